/*
 * Counts down the code-request cooldown on the bind-email screen: each tick writes the remaining
 * seconds into btn_email_get_code and keeps it unclickable, and the finish restores its label and
 * clickability.
 */
package com.galsatix.vpn.ui.activity

import android.os.CountDownTimer
import android.widget.TextView

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.util.Utils

//因为CountDownTimer是个抽象类，所以我们创建一个新的类继承它
//构造方法中后两个参数：
//第一个为总时间millisInFuture(毫秒为单位)
//第二个为countDownInterval(任务间隔的时间)
class GetMsgCountDownTimer(private val activity: BindEmailActivity, millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        //每个一段时间要执行的方法
        activity.findViewById<TextView>(R.id.btn_email_get_code).text = activity.getString(
                R.string.left_right, Utils.timeFormats(millisUntilFinished / 1000),"s后重获")
        activity.findViewById<TextView>(R.id.btn_email_get_code).isClickable = false
    }


    override fun onFinish() {
//        当时间结束的时候的执行的方法

        activity.findViewById<TextView>(R.id.btn_email_get_code).text ="获取验证码"
        activity.findViewById<TextView>(R.id.btn_email_get_code).isClickable = true
    }
}
