/*
 * Handles an error thrown by the check request. It resets the fragment the same way the failure
 * reply does and offers a reconnect dialog.
 */
package com.galsatix.vpn.ui.fragment

import android.view.Gravity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.utils.AppDataLoader
import io.reactivex.functions.Consumer

internal class CheckUserLinkErrorConsumer(
    private val fragment: LinkFragment
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        fragment.hideLoading()
        fragment.num = 1
        fragment.refreshConnectionState(4)
        MsgBox.start(fragment.requireContext())
            .setTitle("提示")
            .setContent("网络连接异常中断，点击重连网络")
            .setButtonSure("重连")
            .hideButtonSure2()
            .setButtonCancel(true)
            .setGravity(Gravity.LEFT)
            .setListener(object : OnMsgBoxListener {
                override fun onSureClick() {
                    fragment.showLoading()
                    // Loading is shown before the reload starts; choosing cancel leaves the
                    // fragment in state 4 with loading hidden.
                    AppDataLoader.loadData(1)
                }

                override fun onCancelClick() {
                }

                override fun onLianxiClick() {
                }
            })
    }
}
