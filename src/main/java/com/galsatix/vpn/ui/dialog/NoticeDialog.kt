/*
 * Shows a dialog that renders an HTML string as styled, link-clickable text and notifies a
 * callback whenever it is dismissed. The caller passes the content at construction. The caller
 * must call setCallBack before the dialog can be dismissed, because dismiss reads the lateinit
 * callback.
 */
package com.galsatix.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import com.mimevia.jiasu.R

class NoticeDialog(context: Context, var content : String) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        initView()
    }
    /**
     * Unset until setCallBack runs; reading it in dismiss before then throws.
     */
    lateinit var noticeCallBack: NoticeCallBack
    fun setCallBack(noticeCallBack: NoticeCallBack){
        this.noticeCallBack = noticeCallBack
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_notice_dialog_content).setMovementMethod(ScrollingMovementMethod.getInstance())
        findViewById<TextView>(R.id.tv_btn_left).setOnClickListener {
            dismiss()
        }
        // The flags overload of Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_notice_dialog_content).setText(
                Html.fromHtml(
                    content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_notice_dialog_content).setText(
                Html.fromHtml(
                    content
                )
            )
        }
        // Replaces the scrolling method set earlier so links in the HTML respond to taps;
        // LinkMovementMethod still scrolls.
        findViewById<TextView>(R.id.tv_notice_dialog_content).setMovementMethod(LinkMovementMethod.getInstance())
    }
    override fun dismiss() {
        super.dismiss()
        noticeCallBack.onClose()
    }

    interface NoticeCallBack {
        fun onClose()
    }
}
