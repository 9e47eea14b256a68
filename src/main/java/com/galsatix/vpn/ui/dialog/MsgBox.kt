/*
 * Shows a message dialog with a title, content, two buttons and a close icon, kept through one
 * shared companion reference. start creates the dialog if none is held, shows it if it is hidden,
 * and returns it. The chained setters then fill in text and visibility and return the same dialog.
 * Each of the three controls reports to the listener, dismisses the dialog and clears the shared
 * reference.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mimevia.jiasu.R

class MsgBox(context: Context) : Dialog(context, R.style.dialog) {
    var listener: OnMsgBoxListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_msg_box)
        findViewById<TextView>(R.id.tv_btn_sure).setOnClickListener {
            // After onStop the listener is null, so the safe call skips the report.
            listener?.onSureClick()
            this@MsgBox.dismiss()
            // Clearing the shared reference makes the next start build a fresh dialog, on the
            // screen that asks for it.
            msgBox = null
        }
        findViewById<TextView>(R.id.tv_btn_sure2).setOnClickListener {
            listener?.onLianxiClick()
            this@MsgBox.dismiss()
            msgBox = null
        }
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            listener?.onCancelClick()
            this@MsgBox.dismiss()
            msgBox = null
        }
    }
    /**
     * This and the other setters look up views from the layout set in onCreate. They work only
     * after show has run, which start does before returning.
     */
    fun setTitle(title: String): MsgBox {
        val view = findViewById<TextView>(R.id.tv_title)
        view.text = title
        return this
    }

    fun setContent(content: String): MsgBox {
        val view = findViewById<TextView>(R.id.tv_dialog_content)
        view.text = content
        return this
    }
    fun setContentNew(content: SpannableStringBuilder): MsgBox {
        val view = findViewById<TextView>(R.id.tv_dialog_content)
        view.text = content
        return this
    }

    fun setButtonSure(text: String, state: Boolean = true): MsgBox {
        val view = findViewById<TextView>(R.id.tv_btn_sure)
        view.text = text
        return this
    }
    fun setButtonSure2(text: String, state: Boolean = true): MsgBox {
        val view = findViewById<TextView>(R.id.tv_btn_sure2)
        view.text = text
        return this
    }

    /**
     * GONE also removes the button's space from the layout.
     */
    fun hideButtonSure2(): MsgBox {
        val view = findViewById<TextView>(R.id.tv_btn_sure2)
        view.visibility = View.GONE
        return this
    }

    fun setGravity(gravity: Int): MsgBox {
        val view = findViewById<TextView>(R.id.tv_dialog_content)
        view.gravity = gravity
        return this
    }

    /**
     * true makes the close icon visible, and false removes it from the layout.
     */
    fun setButtonCancel(state: Boolean = true): MsgBox {
        if (state) {
            val view = findViewById<ImageView>(R.id.iv_dialog_close)
            view.visibility = View.VISIBLE
        } else {
            val view = findViewById<ImageView>(R.id.iv_dialog_close)
            view.visibility = View.GONE
        }
        return this
    }
    fun setListener(listener: OnMsgBoxListener): MsgBox {
        this.listener = listener
        return this
    }

    /**
     * Dropping the listener here means a reused instance needs setListener again before its
     * buttons report clicks.
     */
    override fun onStop() {
        super.onStop()
        listener = null
    }
    companion object {
        /**
         * Holds at most one dialog at a time, bound to the context of whichever screen called
         * start first, until a control clears it.
         */
        private var msgBox: MsgBox? = null
        fun start(context: Context): MsgBox {
            if (msgBox == null) {
                msgBox = MsgBox(context)
                // Back presses cannot dismiss it, so msgBox is cleared only through its buttons
                // and close icon.
                msgBox?.setCancelable(false)
            }
            // A second start while the dialog is showing returns that same dialog without showing
            // it again, so the later caller's setters and listener replace the earlier ones.
            if (msgBox != null && !msgBox!!.isShowing) {
                msgBox?.show()
            }
            // If the reference is null here, the caller gets a new dialog that has not been shown.
            return msgBox?:MsgBox(context)
        }
    }
}
