/*
 * Shows a static share tutorial dialog built from its layout. The only control wired here is the
 * close icon, which dismisses it.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.mimevia.jiasu.R

//分享教程弹窗
class ShareHelpDialog(context: Context) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_help)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_share_dialog_close).setOnClickListener {
            dismiss()
        }
    }
}
