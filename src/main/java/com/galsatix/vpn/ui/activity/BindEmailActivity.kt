/*
 * Runs a screen that links an email address to the account: the user enters an email, requests a
 * code, then submits the code and the password twice. Clicks on the six wired views all go through
 * onClick, which validates fields in a fixed order and checks connectivity before calling getMsg
 * or bindEmail. Both requests are multipart forms sent through an Rx chain held in
 * compositeDisposable. On success bindEmail posts BIND_SUCCESS and finishes, while getMsg starts a
 * GetMsgCountDownTimer. When offline, a MsgBox is shown whose onLianxiClick waits 1 s and repeats
 * the check through retryBindEmail, retryGetCode or onResume.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.NetworkUtils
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
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener

import io.reactivex.functions.Consumer

import java.util.regex.Pattern

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

class BindEmailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the latest code-request countdown; it is replaced on each successful getMsg and
     * cancelled in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Launches the screen with a plain intent and no extras, so everything it needs comes from
         * user input.
         */
        fun start(context: Context) {
            val intent = Intent(context, BindEmailActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * initUI runs before setClickListener so both password fields start masked with the closed-eye
     * icon, which is the state the eye branches in onClick test for first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_email)
        ShadowsocksApplication.apps.setScreenTracer("bindEmail")
        initUI()
        setClickListener()
    }

    fun initUI() {
        // Sets only the email keyboard variant; the address is still checked by isEmail before any
        // request.
        findViewById<EditText>(R.id.email_input_account).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The singleton from getInstance() is assigned here because onClick toggles by comparing
        // against that same instance; a different masking object would make the first eye tap
        // re-mask instead of reveal.
        findViewById<EditText>(R.id.input_password).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<ImageView>(R.id.iv_password_eye).setBackgroundResource(R.mipmap.ic_public_eye_close)
        findViewById<EditText>(R.id.input_password_again).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<ImageView>(R.id.iv_password_again_eye).setBackgroundResource(R.mipmap.ic_public_eye_close)
    }


    /**
     * The back icon finishes directly; the other six views share this activity as listener and are
     * told apart by id in onClick.
     */
    fun setClickListener() {
        setTextChangeListener()
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.btn_email_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_bind).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_password_error).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_password_again_error).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_password_eye).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_password_again_eye).setOnClickListener(this)
    }

    /**
     * Each watcher ties the visibility of a clear icon to whether its field has text, so the icon
     * appears only when there is something to clear.
     */
    fun setTextChangeListener() {
        findViewById<EditText>(R.id.input_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence throws NullPointerException instead of changing the icon.
                if (null == s) {
                    throw NullPointerException()
                } else {
                    // Example: typing "a" gives length 1 and shows the icon; a tap on it calls
                    // setText("") in onClick, this fires again with length 0 and the icon goes
                    // GONE.
                    if (s.length > 0) {
                        findViewById<ImageView>(R.id.iv_password_error).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_password_error).visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Same rule for the confirm field and its own clear icon.
        findViewById<EditText>(R.id.input_password_again).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (null == s) {
                    throw NullPointerException()
                } else {
                    if (s.length > 0) {
                        findViewById<ImageView>(R.id.iv_password_again_error).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_password_again_error).visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Dispatches on the view id; a null view gives a null id that matches no branch, so nothing
     * happens.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            // Toggles by identity with the masking singleton: masked becomes plain text via
            // HideReturnsTransformationMethod with the open-eye icon, anything else goes back to
            // masked with the closed-eye icon.
            R.id.iv_password_eye -> if (findViewById<EditText>(R.id.input_password).transformationMethod == PasswordTransformationMethod.getInstance()) {
                findViewById<EditText>(R.id.input_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_password_eye).setBackgroundResource(R.mipmap.ic_public_eye_open)
            } else {
                findViewById<EditText>(R.id.input_password).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_password_eye).setBackgroundResource(R.mipmap.ic_public_eye_close)
            }
            // Same toggle for the confirm field, independent of the first, so each field can be
            // revealed on its own.
            R.id.iv_password_again_eye -> if (findViewById<EditText>(R.id.input_password_again).transformationMethod == PasswordTransformationMethod.getInstance()) {
                findViewById<EditText>(R.id.input_password_again).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_password_again_eye).setBackgroundResource(R.mipmap.ic_public_eye_open)
            } else {
                findViewById<EditText>(R.id.input_password_again).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_password_again_eye).setBackgroundResource(R.mipmap.ic_public_eye_close)
            }
            R.id.iv_password_error -> findViewById<EditText>(R.id.input_password).setText("")
            R.id.iv_password_again_error -> findViewById<EditText>(R.id.input_password_again).setText("")
            R.id.btn_bind -> {
                // Checks run in a fixed order and the first failure shows one toast and returns:
                // email format, code, password, confirmation. Only emptiness is tested for the
                // last three; the two passwords are sent as they are, as password and repasswd.
                if (!this.isEmail(findViewById<EditText>(R.id.email_input_account).text.toString())) {
                    Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show()
                    return
                }
                if (findViewById<EditText>(R.id.input_code).text.length == 0) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
                if (findViewById<EditText>(R.id.input_password).text.length == 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
                if (findViewById<EditText>(R.id.input_password_again).text.length == 0) {
                    Toast.makeText(this, "请先确认密码", Toast.LENGTH_SHORT).show()
                    return
                }
                // Connectivity is checked only after validation, so an offline user with bad input
                // sees the format toast, not the dialog.
                if (NetworkUtils.isConnected()) {
                    bindEmail(findViewById<EditText>(R.id.email_input_account).text.toString(),
                            findViewById<EditText>(R.id.input_code).text.toString(),
                            findViewById<EditText>(R.id.input_password).text.toString(),
                            findViewById<EditText>(R.id.input_password_again).text.toString())
                } else {
                    // The retry waits 1 s and then repeats the connectivity check in
                    // retryBindEmail. lifecycleScope cancels the wait if the activity is destroyed.
                    MsgBox.start(this).setTitle("提示").setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。").setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                        override fun onCancelClick() {}
                        override fun onSureClick() {}
                        override fun onLianxiClick() {

                            lifecycleScope.launch {
                                delay(1000)
                                retryBindEmail()
                            }
                        }
                    })
                }
            }
            R.id.btn_email_get_code -> {
                // Only the email is needed to request a code, so the code and password fields are
                // not checked here.
                if (!this.isEmail(findViewById<EditText>(R.id.email_input_account).text.toString())) {
                    Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show()
                    return
                }

                // When offline, the dialog's onLianxiClick reaches retryGetCode after 1 s, which
                // checks again and can show another dialog.
                if (NetworkUtils.isConnected()) {
                    getMsg(findViewById<EditText>(R.id.email_input_account).text.toString())
                } else {
                    MsgBox.start(this).setTitle("提示").setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。").setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                        override fun onCancelClick() {}
                        override fun onSureClick() {}
                        override fun onLianxiClick() {

                            lifecycleScope.launch {
                                delay(1000)
                                retryGetCode()
                            }
                        }
                    })
                }

            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Shows the offline dialog on every resume while there is no connection. Its onLianxiClick
        // waits 1 s in lifecycleScope and then calls onResume itself, which reruns super.onResume
        // and this check, so the dialog appears again until a connection is found.
        if (!NetworkUtils.isConnected()) {
            MsgBox.start(this).setTitle("提示").setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。").setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                override fun onCancelClick() {}
                override fun onSureClick() {}
                override fun onLianxiClick() {

                    lifecycleScope.launch {
                        delay(1000)
                        onResume()

                    }


                }
            })
        }
    }

    fun isEmail(email: String): Boolean {
        val pattern = Pattern.compile("^[A-Za-z0-9_+-]+(\\.[A-Za-z0-9_+-]+)*@([A-Za-z0-9_-]+\\.)+[A-Za-z]{2,}\$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Sends five form fields with type Constants.EmailOperate.bind through ApiManager2, while
     * getMsg uses ApiManager. The showLoading here is matched by hideLoading in each outcome
     * branch below.
     */
    private fun bindEmail(email: String, code: String, pass: String, rePass: String) {
        showLoading()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("emailCode", code)
                .addFormDataPart("type", Constants.EmailOperate.bind.toString())
                .addFormDataPart("password", pass)
                .addFormDataPart("repasswd", rePass).build()
        // With a null compositeDisposable the safe call skips its argument, so the request is
        // neither built nor sent; otherwise the subscription is added there and also passes
        // through bindToLife().
        compositeDisposable?.add(
                ApiManager2.getInstance().getService(UserApiService::class.java).bindEmail(body).compose(RxSchedulers.io_main()).compose(bindToLife())
                        .subscribe(Consumer {
                            // On success true is posted on LiveEventBus under
                            // LEventBus.BIND_SUCCESS for any observer elsewhere, then the screen
                            // closes.
                            if (it.isSuccess) {
                                hideLoading()
                                Toast.makeText(this@BindEmailActivity, "绑定成功", Toast.LENGTH_SHORT).show()
                                LiveEventBus.get().with(LEventBus.BIND_SUCCESS, Boolean::class.java).post(true)
                                finish()
                            } else {
                                hideLoading()
                                // A false isSuccess keeps the screen open and appends the server's
                                // msg to the toast, so the user can correct input and tap bind
                                // again.
                                Toast.makeText(this@BindEmailActivity, "邮箱绑定失败：" + it.msg, Toast.LENGTH_SHORT).show()

                            }
                        }, Consumer {
                            // Transport or parsing errors land here, apart from a false isSuccess.
                            // Only toString() of the error is logged.
                            hideLoading()
                            Toast.makeText(this@BindEmailActivity, "请求失败，检查网络后重试", Toast.LENGTH_SHORT).show()
                            Log.e("tag", it.toString())
                        })
        )
    }


    /**
     * The countdown starts only when isSuccess is true. On a false result or an error the button
     * stays usable at once.
     */
    private fun getMsg(email: String) {
        showLoading()
        // The form carries only the email and the same EmailOperate.bind type that bindEmail
        // sends.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("type", Constants.EmailOperate.bind.toString()).build()
        compositeDisposable?.add(
                ApiManager.getInstance().getService(UserApiService::class.java).sendEmail(body)
                        .compose(RxSchedulers.io_main()).compose(this@BindEmailActivity.bindToLife())
                        .subscribe(Consumer {
                            hideLoading()
                            if (it.isSuccess) {
                                // locks the "get code" button while the countdown runs
                                countDownTimer = GetMsgCountDownTimer(this@BindEmailActivity, 60000, 1000)
                                // 60000 ms in 1000 ms steps: the button shows a count starting
                                // near 60 and dropping by one each second until onFinish restores
                                // it after about a minute.
                                countDownTimer?.start()
                            } else {
                                Toast.makeText(this@BindEmailActivity, it.msg, Toast.LENGTH_SHORT).show()
                            }
                        }, Consumer {
                            hideLoading()
                            Toast.makeText(this@BindEmailActivity, "获取失败", Toast.LENGTH_SHORT).show()
                        })
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so GetMsgCountDownTimer no longer calls findViewById on the
        // destroyed activity it holds.
        countDownTimer?.cancel()
    }


    /**
     * Rereads the four fields at retry time and sends them without repeating the checks from
     * onClick, so text edited while offline goes out as it stands. Still offline, it shows the
     * dialog again and reschedules itself.
     */
    fun retryBindEmail() {
        if (NetworkUtils.isConnected()) {
            bindEmail(findViewById<EditText>(R.id.email_input_account).text.toString(),
                    findViewById<EditText>(R.id.input_code).text.toString(),
                    findViewById<EditText>(R.id.input_password).text.toString(),
                    findViewById<EditText>(R.id.input_password_again).text.toString())
        } else {
            MsgBox.start(this).setTitle("提示").setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。").setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                override fun onCancelClick() {}
                override fun onSureClick() {}
                override fun onLianxiClick() {

                    lifecycleScope.launch {
                        delay(1000)
                        retryBindEmail()
                    }
                }
            })
        }
    }

    /**
     * Same loop as retryBindEmail for the code request; the current email text is used without
     * calling isEmail again.
     */
    fun retryGetCode() {
        if (NetworkUtils.isConnected()) {
            getMsg(findViewById<EditText>(R.id.email_input_account).text.toString())

        } else {
            MsgBox.start(this).setTitle("提示").setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。").setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                override fun onCancelClick() {}
                override fun onSureClick() {}
                override fun onLianxiClick() {

                    lifecycleScope.launch {
                        delay(1000)
                        retryGetCode()
                    }


                }
            })
        }
    }

}
