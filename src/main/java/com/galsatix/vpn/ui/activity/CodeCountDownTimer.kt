/*
 * Counts down on BindPhoneActivity's get-code button, which getMsg starts with 60000 ms in 1000 ms
 * steps. Each tick shows the remaining seconds and blocks clicks. onFinish restores the label and
 * makes the button clickable again.
 */
package com.galsatix.vpn.ui.activity

import android.os.CountDownTimer

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.util.Utils

import kotlinx.android.synthetic.main.activity_bind_phone.*

class CodeCountDownTimer(
    private val activity: BindPhoneActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms remaining shows as 59.
        activity.btn_get_code.text = activity.getString(
            R.string.left_right,
            Utils.timeFormats(millisUntilFinished / 1000), "s后重获"
        )
        activity.btn_get_code.isClickable = false

    }

    override fun onFinish() {
        activity.btn_get_code.text = "获取验证码"
        activity.btn_get_code.isClickable = true
    }
}
