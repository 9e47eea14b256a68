/*
 * Lets the user pick between two modes stored through PrefersUtil. On opening, the dialog reads
 * the saved mode and checks the matching radio button. Each button click sets autoMode to 0 or 3.
 * The confirm text saves autoMode and posts false on LEventBus.QUICK_CHANGE before closing, while
 * the cancel icon closes without saving.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.eventBus.LEventBus

class AllQukDialog(context: Context) : Dialog(
    context, R.style.dialog) {
    /**
     * 0 stands for the all-quick button and 3 for the intelligence button. The value stays local
     * until confirm writes it.
     */
    var autoMode = 0
    /**
     * It is built on the first showLineChange call and reused after that.
     */
    var lineChange: LineChangeDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookups in initView and below need this layout set first.
        setContentView(R.layout.dialog_all_quk)
        initView()
        // autoMode keeps the saved value, so confirming without clicking a button writes back that
        // same value. Any saved value other than 0, such as 3, checks the intelligence button.
        autoMode = PrefersUtil.getAutoMode()
        if (autoMode == 0) {
            findViewById<RadioButton>(R.id.btn_all_quk).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.btn_intelligence).isChecked = true
        }
    }






    private fun initView() {
        findViewById<ImageView>(R.id.tv_all_quick_cancel).setOnClickListener { v: View? -> dismiss() }
        findViewById<RadioButton>(R.id.btn_all_quk).setOnClickListener { v: View? ->
            autoMode = 0
            findViewById<RadioButton>(R.id.btn_all_quk).isChecked = true
        }
        findViewById<RadioButton>(R.id.btn_intelligence).setOnClickListener { v: View? ->
            autoMode = 3
            findViewById<RadioButton>(R.id.btn_intelligence).isChecked = true
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickListener { v: View? ->
            PrefersUtil.setAutoMode(autoMode)
            LiveEventBus.get().with(LEventBus.QUICK_CHANGE, Boolean::class.java).post(false)
            dismiss()
        }
    }

    /**
     * Shows the same LineChangeDialog instance on every call after the first.
     */
    private fun showLineChange() {
        if (lineChange == null) {
            lineChange = if (context != null) {
                LineChangeDialog(context)
            } else {
                null
            }
            lineChange!!.show()
        } else {
            lineChange!!.show()
        }
    }

}
