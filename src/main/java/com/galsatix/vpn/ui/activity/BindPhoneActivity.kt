/*
 * Binds a phone number in two steps: request an SMS code, then submit the number with that code.
 * getMsg and bindPhone each build a multipart form whose type field is PhoneOperate.bind. Each
 * shows the loading indicator, applies io_main and bindToLife, and adds its subscription to
 * compositeDisposable. Each callback hides the loading indicator again. A successful code request
 * starts a CodeCountDownTimer stored in countDownTimer, which onDestroy cancels. A successful bind
 * posts BIND_SUCCESS and finishes the activity.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.Log
import android.widget.Toast

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus

import kotlinx.android.synthetic.main.activity_bind_phone.*

import okhttp3.MultipartBody

class BindPhoneActivity : BaseActivity() {

    /**
     * Null until the first successful code request; a later successful request replaces the
     * reference with a new timer.
     */
    var countDownTimer: CountDownTimer? = null


    companion object {

        fun start(context: Context) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        ShadowsocksApplication.apps.setScreenTracer("bindPhone")

        initUI()
        setClickListener()
    }

    fun initUI() {
        // Brings up a phone keypad but sets no length limit, so the click handlers check length
        // themselves.
        phone_input_account.inputType = InputType.TYPE_CLASS_PHONE
    }

    fun setClickListener() {
        tv_toolbar_return.setOnClickListener {
            finish()
        }
        btn_get_code.setOnClickListener {
            // Requesting a code needs exactly 11 characters: a 10-character entry gets the toast,
            // an 11-character one is sent. An empty field already fails the length test.
            if (phone_input_account.text.isEmpty() || phone_input_account.text.length != 11) {
                Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show()
            } else {
                getMsg(phone_input_account.text.toString())
            }

        }
        btn_login.setOnClickListener {
            // Submitting accepts any length from 1 to 11, so this check is looser than the code
            // button's.
            if (phone_input_account.text.isEmpty() || phone_input_account.text.length > 11) {
                Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show()
            } else if (input_code.text.isEmpty()) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            } else {
                bindPhone(phone_input_account.text.toString(), input_code.text.toString())
            }
        }
    }


    private fun bindPhone(tel: String, code: String) {

        showLoading()
        // Sends the fields phone, phoneCode and type, with type given as the string form of
        // PhoneOperate.bind.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("phone", tel)
            .addFormDataPart("phoneCode", code)
            .addFormDataPart("type", Constants.PhoneOperate.bind.toString())
            .build()
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.bindPhone(body)
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe(
                    { mo ->

                        if (mo.isSuccess) {
                            hideLoading()
                            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()
                            // Posts true before finish so observers elsewhere learn of the binding
                            // once this screen closes.
                            LiveEventBus.get().with(LEventBus.BIND_SUCCESS, Boolean::class.java).post(true)
                            finish()
                        } else {
                            hideLoading()
                            // On a server-side failure the screen stays open with the server's
                            // message, so the user can correct the code and retry.
                            Toast.makeText(this, "${mo.msg}", Toast.LENGTH_SHORT).show()
                        }
                    },
                    { t: Throwable? ->
                        hideLoading()
                        // Reached when the request itself errors rather than returning a result;
                        // the throwable is logged as well.
                        Toast.makeText(this, "请求失败，检查网络后重试", Toast.LENGTH_SHORT).show()
                        Log.e("tag", t.toString())
                    }
                )!!
        )
    }

    private fun getMsg(tel: String) {
        showLoading()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("phone", tel)
            .addFormDataPart("type", Constants.PhoneOperate.bind.toString())
            .build()
        // Sends the code request through ApiManager, while bindPhone uses ApiManager2.
        compositeDisposable?.add(
            ApiManager.getInstance().getService(UserApiService::class.java)
                ?.sendSms(body)
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe(
                    { mo ->
                        hideLoading()
                        if (mo.isSuccess) {
                            // lock the resend button while the countdown runs
                            countDownTimer = CodeCountDownTimer(this, 60 * 1000L, 1000L).start()
                        } else {
                            // No timer is started on failure, so the button stays clickable for an
                            // immediate retry.
                            Toast.makeText(this, "${mo.msg}", Toast.LENGTH_SHORT).show()
                        }
                    },
                    { t: Throwable? ->
                        hideLoading()
                        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show()
                    }
                )!!
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, because onTick writes to this activity's button after it has been
        // destroyed.
        countDownTimer?.cancel()
    }
}
