/*
 * Lets the user enter an invite code, send it to the server, and see the result in a tip banner.
 * onClick either clears the input, or sends non-empty text to bindInviteCode, which shows a
 * loading indicator and calls the bind endpoint. On success it posts true on the LiveEventBus
 * BIND_INVITE_CODE_SUCCESS channel so other observers can react, and then closes the screen.
 * showMsg and its delayed hide task share the show flag, so only one hide is pending at a time.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.eventBus.LEventBus

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_invite_code.*

class InviteCodeActivity : BaseActivity(), View.OnClickListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InviteCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_code)
        ShadowsocksApplication.apps.setScreenTracer("inviteCode")
        initUI()
        setClickListener()
    }

    fun setClickListener() {
        tv_toolbar_return.setOnClickListener {
            finish()
        }

        tv_invite_delete.setOnClickListener(this)
        btn_invite_sure.setOnClickListener(this)
    }

    fun initUI() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_invite_delete -> {
                invite_input_code.setText("")
            }
            R.id.btn_invite_sure -> {
                // Empty input shows a failure tip and skips the network call.
                if (invite_input_code.text.length == 0) {
                    showMsg(false, "\u9080\u8bf7\u7801\u4e0d\u80fd\u4e3a\u7a7a")
                    return
                }
                bindInviteCode(invite_input_code.text.toString())
            }
        }
    }

    private fun bindInviteCode(code: String) {
        showLoading()
        compositeDisposable?.let {
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.bindInviteCode(code)
                ?.compose(RxSchedulers.io_main())
                ?.compose(
                    this.bindToLife<BaseMo<Any>>()
                )
                ?.subscribe(Consumer { mo ->
                    if (mo.isSuccess()) {
                        // Each outcome, whether success, server failure or error, hides the
                        // loading indicator that was shown before the request.
                        hideLoading()
                        showMsg(true, "\u586b\u5199\u9080\u8bf7\u7801\u6210\u529f")
                        // The event is posted before finish, so observers are told even though
                        // this screen then closes.
                        LiveEventBus.get().with(LEventBus.BIND_INVITE_CODE_SUCCESS, Boolean::class.java).post(true)
                        finish()
                    } else {
                        hideLoading()
                        // On a server-side failure the screen stays open and shows the server's
                        // own message.
                        showMsg(false,"${mo.getMsg()}")
                    }

                }, Consumer { e ->
                    hideLoading()
                    // A network or parsing error is only logged, and no tip is shown to the user.
                    Log.e("tag", e.toString())
                })
                .let { disposable -> it.add(disposable!!) }
        }
    }

    // This is true while a delayed hide of the banner is pending.
    var show: Boolean = false
    fun showMsg(
        success: Boolean,
        msg: String
    ) {
        // The text and icon are replaced on every call, even while the banner is already showing.
        tv_invite_tips.text = msg
        val left: Drawable?
        if (success) {
            left = ContextCompat.getDrawable(this, R.mipmap.ic_invite_right)
        } else {
            left = ContextCompat.getDrawable(this, R.mipmap.ic_invite_error)
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used.
        left?.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        tv_invite_tips.setCompoundDrawables(left, null, null, null)
        vs_invite.visibility = View.VISIBLE
        // Index 0 selects the first child of the banner switcher.
        vs_invite.displayedChild = 0
        // Only the first call in a burst schedules a hide. If one message appears at 0 ms and a
        // second at 1500 ms, the banner still hides at 2000 ms, only 500 ms after the second
        // message.
        if (show) return
        show = true
        Handler().postDelayed(Runnable {
            vs_invite.visibility = View.GONE
            show = false
        }, 2000)
    }
}
