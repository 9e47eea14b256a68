/*
 * Decides what the connect flow does next from the server's reply about the user's link. A
 * successful reply does one of three things: shows an expiry dialog, calls func at once, or
 * fetches the link list behind a timed progress dialog, whose close picks between func and a
 * line-change dialog. A failed reply resets the fragment and offers only an exit.
 */
package com.galsatix.vpn.ui.fragment

import android.util.Log
import android.view.Gravity
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.CheckUserLinkMo
import com.galsatix.vpn.ui.dialog.LineChangeDialog
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.dialog.ProgressDialog
import com.galsatix.vpn.ui.dialog.VipTimeOutDialog
import io.reactivex.functions.Consumer

/**
 * func carries the connection forward; it runs either immediately or after the progress dialog
 * closes with is_ok set to "1".
 */
internal class CheckUserLinkConsumer(
    private val fragment: LinkFragment, private val func: () -> Unit
) : Consumer<BaseMo<CheckUserLinkMo?>> {
    override fun accept(mo: BaseMo<CheckUserLinkMo?>) {
        if (mo.isSuccess) {
                                        fragment.num = 1
                                        val linkMo = mo.data!!
                    Log.d(
                        "CheckUserLink is_expire",
                        java.lang.Boolean.toString(linkMo.is_expire)
                    )
                    if (linkMo.is_expire) {
                        fragment.hideLoading()
                        fragment.refreshConnectionState(4)
                        VipTimeOutDialog.start(
                            fragment.requireContext(),
                            "会员到期提示",
                            "    会员已于" + fragment.userInfoMo!!.class_expire + "到期，如需续期VIP和兑换月卡，请前往个人中心进行兑换和购买"
                        )
                    } else {
                        val isFirst =
                            PrefersUtil.getString("is_firstspend")
                        // Skip the loading dialog once the config list has been loaded before
                        if (linkMo.need_time <= 0 && isFirst.isNotEmpty()) {
                            func.invoke()
                            return
                        }
                        // Reached on a first run or when need_time is positive; on a first run a
                        // zero becomes 50, while a negative need_time is passed on unchanged.
                        if (linkMo.need_time == 0) {
                            linkMo.need_time = 50
                        }
                        // With this flag set, a later reply with need_time at or below zero takes
                        // the early return above.
                        PrefersUtil.save("is_firstspend", "yes")
                        val userInfo = PrefersUtil.getUserInfo()
                        // The link request starts before the dialog appears, so loading runs while
                        // the dialog counts down.
                        fragment.requestLinks(userInfo.subLink!!.ssr)
                                            Log.d("CheckUserLink need_time",
                            linkMo.need_time.toString()
                        )
                        fragment.progressDialog =
                            ProgressDialog.start(
                                fragment.requireContext(),
                                "提示",
                                "初次连接需要加载配置列表",
                                linkMo.need_time
                            )
                        fragment.progressDialog?.setListener(object : ProgressDialog.ProgressListener {
                            override fun onClose() {
                                // is_ok is read only when the dialog closes; any value other than
                                // "1" offers a line change, and confirming it runs checkUserLink
                                // again.
                                if ("1" == PrefersUtil.getString("is_ok")) {
                                    func.invoke()
                                } else {
                                    // With no attached activity, no dialog is created and the
                                    // close does nothing further.
                                    val lineDialog = fragment.activity?.let { LineChangeDialog(it) }
                                    lineDialog?.show()
                                    lineDialog?.setOnLineChangeListener(object :
                                        LineChangeDialog.OnLineChangeListener {
                                        override fun onLineChangeConfirmed() {
                                            fragment.checkUserLink()
                                        }
                                    })
                                }
                            }
                        })
                        fragment.progressDialog?.setCancelable(false)
                    }
                }
        else {
            // A reply without isSuccess resets the connection state and offers only an exit.
            fragment.hideLoading()
                    Log.d("CheckUserLink error", mo.msg!!)
            // is_first is emptied on failure, while is_firstspend is written only on the success
            // path.
            PrefersUtil.save("is_first", "")
            fragment.num = 1
            fragment.refreshConnectionState(4)
            MsgBox.start(fragment.requireContext())
                .setTitle("提示")
                .setContent("发生未知错误，请重新启动软件")
                .setButtonSure("立即退出")
                .setGravity(Gravity.LEFT)
                .hideButtonSure2()
                .setListener(object : OnMsgBoxListener {
                    override fun onSureClick() {
                        // Ends the whole process with status 0 rather than just closing the
                        // fragment.
                        System.exit(0)
                    }

                    override fun onCancelClick() {
                    }

                    override fun onLianxiClick() {
                    }
                })
        }
    }
}
