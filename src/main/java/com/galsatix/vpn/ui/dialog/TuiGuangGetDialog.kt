/*
 * Shows a promotion reward dialog. The right button and the close icon only dismiss it. The left
 * button opens a web page at the promotion URL read from stored config, then dismisses.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.ui.activity.WebActivity

class TuiGuangGetDialog(context: Context) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tuiguang_red_get)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_btn_right).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_btn_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_btn_left).setOnClickListener {
            // Both the config and its promotion_url must be non-null here, or the click throws
            // before the page opens.
            val config = PrefersUtil.getConfig()
            WebActivity.start(context, "推广有奖", config!!.promotion_url!!)
            dismiss()
        }
    }
}
