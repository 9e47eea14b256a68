/*
 * Shows a dialog with a caller-supplied title and text that offers two ways onward. The left
 * button opens WelfareActivity and the right opens ShopActivity, each then dismissing the dialog.
 * start builds and shows it in one call.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.activity.ShopActivity
import com.galsatix.vpn.ui.welfare.WelfareActivity

class VipTimeOutDialog(context: Context, val title: String, val content: String) :
    Dialog(
        context, R.style.dialog
    ) {
    companion object {
        fun start(context: Context, title: String, content: String) {
            VipTimeOutDialog(context, title, content).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_time_out)
        // Lets the back key close the dialog, alongside the close icon.
        setCancelable(true)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        // Navigation goes through each activity's start helper, using this dialog's context.
        findViewById<TextView>(R.id.tv_btn_left).setOnClickListener {
            WelfareActivity.start(context)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_btn_right).setOnClickListener {
            ShopActivity.start(context)
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }

    }
}
