/*
 * Shows one confirm button. Pressing it calls the registered OnLineChangeListener, if one is set,
 * and then closes the dialog. The listener is read only at click time, so it can be set before or
 * after show.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.mimevia.jiasu.R

class LineChangeDialog(context: Context) : Dialog(
    context, R.style.dialog) {
    private var lineChangeListener: OnLineChangeListener? = null
    fun setOnLineChangeListener(listener: OnLineChangeListener) {
        lineChangeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_line_change)
        initView()
    }

    private fun initView() {
        // With no listener set, this button only closes the dialog.
        findViewById<TextView>(R.id.tv_line_change_ok).setOnClickListener { v ->
            if (lineChangeListener != null) {
                lineChangeListener!!.onLineChangeConfirmed()
            }
            dismiss()
        }
    }

    /**
     * The callback runs before dismiss, while the dialog is still showing.
     */
    interface OnLineChangeListener {
        fun onLineChangeConfirmed()
    }


}
