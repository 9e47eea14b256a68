/*
 * Lets a user reset a forgotten password by email in two network steps: a code request and a reset
 * submit. Clicks arrive through the activity's single onClick, which validates the email field
 * (non-empty, then isEmail), checks connectivity, and calls getMsg for a code or resetPassword
 * with all four fields. Both requests are sent as multipart forms through UserApiService, and
 * their subscriptions are added to the inherited compositeDisposable. showLoading precedes each
 * request, and each result branch calls hideLoading. When offline, a MsgBox is built whose
 * onLianxiClick waits one second and reruns the check through retryGetCode, retryResetPassword or
 * onResume.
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
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.NetworkUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.util.Utils

import io.reactivex.functions.Consumer

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_forget_psd.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

/**
 * Serves as the click listener for the six views registered in setClick. The toolbar return view
 * gets its own listener instead.
 */
class ForgetPsdActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set by getMsg only after the server reports success, so it stays null if no code was ever
     * sent. onDestroy cancels whatever timer it holds at that point.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The kotlinx synthetic accessors, such as input_forget_account, resolve views from the
        // layout set here. This call must therefore come before initUI and setClick touch any of
        // them.
        setContentView(
            R.layout.activity_forget_psd
        )

        initUI(
        )

        // initEvent has an empty body, so this call currently does nothing.
        initEvent(
        )

        setClick(
        )
    }

    fun initUI(
    ) {
        // The email input type only shapes the keyboard and validates nothing; isEmail does the
        // format check when a button is clicked.
        input_forget_account.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Both password fields start masked with the shared PasswordTransformationMethod instance.
        // The eye toggles in onClick compare against that same instance, so the first tap on
        // either eye reveals the text.
        input_forget_new_pass.transformationMethod = PasswordTransformationMethod.getInstance()
        input_forget_sure_pass.transformationMethod = PasswordTransformationMethod.getInstance()

    }

    fun setClick(
    ) {
        btn_forget_get_code.setOnClickListener(
            this
        )
        tv_new_password_clean.setOnClickListener(
            this
        )

        tv_sure_password_clean.setOnClickListener(
            this
        )

        tv_new_password_eye.setOnClickListener(
            this
        )

        tv_sure_password_eye.setOnClickListener(
            this
        )

        btn_sure.setOnClickListener(
            this
        )
        setTextChangeListener(
        )
        // The return view bypasses onClick and simply finishes the activity, without reading or
        // checking any field.
        tv_toolbar_return.setOnClickListener(
            object :
                View.OnClickListener {

                override fun onClick(
                    v: View?
                ) {
                    finish(
                    )
                }
            }
        )
    }

    /**
     * Each password field gets a watcher that keeps its clean button visible only while the field
     * holds text. Of the three callbacks, only onTextChanged does any work.
     */
    fun setTextChangeListener(
    ) {
        input_forget_new_pass.addTextChangedListener(
            object :
                TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // s is the field's whole current text, not the changed span, so visibility
                    // tracks whether anything is left after each edit.
                    if (s!!.isNotEmpty(
                        )) {
                        tv_new_password_clean.visibility = View.VISIBLE
                    } else {
                        tv_new_password_clean.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(
                    s: Editable?
                ) {
                }
            }
        )

        // Mirrors the watcher above for the confirm field and its tv_sure_password_clean button.
        input_forget_sure_pass.addTextChangedListener(
            object :
                TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s!!.isNotEmpty(
                        )) {
                        tv_sure_password_clean.visibility = View.VISIBLE
                    } else {
                        tv_sure_password_clean.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(
                    s: Editable?
                ) {
                }
            }
        )
    }

    fun initEvent(
    ) {
    }


    /**
     * Dispatches by view id. A null view yields a null id, which matches no branch, so nothing
     * happens.
     */
    override fun onClick(
        v: View?
    ) {
        when (v?.id) {
            /**
             * 获取验证码
             * */
            R.id.btn_forget_get_code -> {
                // The checks run in order, empty and then format, and each returns after its
                // toast. Only the first failed rule is therefore reported.
                if (input_forget_account.text.isEmpty(
                    )) {
                    var toast = Toast.makeText(
                        this@ForgetPsdActivity,
                        "邮箱不能为空",
                        Toast.LENGTH_SHORT
                    )
                    toast.show(
                    )
                    return
                }

                if (!isEmail(
                        input_forget_account.text.toString(
                        )
                    )) {
                    var toast = Toast.makeText(
                        this@ForgetPsdActivity,
                        "邮箱格式不正确",
                        Toast.LENGTH_SHORT
                    )
                    toast.show(
                    )
                    return
                }
                // 网络请求是否开启
                var isOpen = NetworkUtils.isConnected(
                )
                // The send is skipped while offline. onCancelClick and onSureClick have empty
                // bodies, so only onLianxiClick leads to another attempt.
                if (!isOpen) {
                    MsgBox.start(
                        this
                    ).setTitle(
                        "提示"
                    ).setContent(
                        "当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。"
                    ).setGravity(
                        Gravity.LEFT
                    ).setListener(
                        object :
                            OnMsgBoxListener {

                            override fun onLianxiClick(
                            ) {

                                // lifecycleScope launches on the main dispatcher, so retryGetCode
                                // runs on the main thread after the delay and can touch the views.
                                lifecycleScope.launch {
                                    delay(
                                        1000
                                    )
                                    // retryGetCode checks the network again. It shows this dialog
                                    // once more if still offline, otherwise it requests the code.
                                    retryGetCode(
                                    )
                                }
                            }

                            override fun onCancelClick(
                            ) {
                            }

                            override fun onSureClick(
                            ) {
                            }
                        }
                    )
                    return
                }

                // The account text is read again at send time and passed as a plain String. getMsg
                // pairs it with the forgetPass type.
                getMsg(
                    input_forget_account.text.toString(
                    )
                )
            }
            /**
             * 清空新密码
             * */
            R.id.tv_new_password_clean -> {
                // Setting empty text fires this field's TextWatcher with length zero, which hides
                // this clean button as well.
                input_forget_new_pass.setText(
                    ""
                )
            }
            /**
             * 清空确定新密码
             * */
            R.id.tv_sure_password_clean -> {
                input_forget_sure_pass.setText(
                    ""
                )
            }

            /**
             * 隐藏/展示 确定新密码
             * */
            R.id.tv_sure_password_eye -> {
                // The state is read from the field itself rather than stored. If the current
                // method is the shared mask instance, the tap reveals the text and swaps the icon
                // to open. Any other method goes back to masked with the closed icon.
                if (input_forget_sure_pass.transformationMethod == PasswordTransformationMethod.getInstance(
                    )) {
                    input_forget_sure_pass.transformationMethod = HideReturnsTransformationMethod.getInstance(
                    )
                    tv_sure_password_eye.setBackgroundResource(
                        R.mipmap.ic_public_eye_open
                    )
                } else {
                    input_forget_sure_pass.transformationMethod = PasswordTransformationMethod.getInstance(
                    )
                    tv_sure_password_eye.setBackgroundResource(
                        R.mipmap.ic_public_eye_close
                    )
                }
            }
            /**
             * 隐藏/展示 新密码
             * */
            R.id.tv_new_password_eye -> {
                // The same toggle for the new-password field and its own eye view.
                if (input_forget_new_pass.transformationMethod == PasswordTransformationMethod.getInstance(
                    )) {
                    input_forget_new_pass.transformationMethod = HideReturnsTransformationMethod.getInstance(
                    )
                    tv_new_password_eye.setBackgroundResource(
                        R.mipmap.ic_public_eye_open
                    )
                } else {
                    input_forget_new_pass.transformationMethod = PasswordTransformationMethod.getInstance(
                    )
                    tv_new_password_eye.setBackgroundResource(
                        R.mipmap.ic_public_eye_close
                    )
                }
            }

            /**
             * 确定
             * */
            R.id.btn_sure -> {
                // The reset repeats the two email checks from the code branch and adds a non-empty
                // check on the code. The password and confirm values go to resetPassword as typed.
                if (input_forget_account.text.isEmpty(
                    )) {
                    var toast = Toast.makeText(
                        this@ForgetPsdActivity,
                        "邮箱不能为空",
                        Toast.LENGTH_SHORT
                    )
                    toast.show(
                    )
                    return
                }

                if (!isEmail(
                        input_forget_account.text.toString(
                        )
                    )) {
                    var toast = Toast.makeText(
                        this@ForgetPsdActivity,
                        "邮箱格式不正确",
                        Toast.LENGTH_SHORT
                    )
                    toast.show(
                    )
                    return
                }
                // Only emptiness is checked for the code; whether it is correct is decided by the
                // server's response.
                if (input_forget_code.text.isEmpty(
                    )) {
                    var toast = Toast.makeText(
                        this@ForgetPsdActivity,
                        "验证码不能为空",
                        Toast.LENGTH_SHORT
                    )
                    toast.show(
                    )
                    return
                }

                // 网络请求是否开启
                var isOpen = NetworkUtils.isConnected(
                )
                // This is the same offline dialog as the code branch; the return keeps
                // resetPassword from running while the device has no connection.
                if (!isOpen) {
                    MsgBox.start(
                        this
                    ).setTitle(
                        "提示"
                    ).setContent(
                        "当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。"
                    ).setGravity(
                        Gravity.LEFT
                    ).setListener(
                        object :
                            OnMsgBoxListener {

                            override fun onLianxiClick(
                            ) {

                                lifecycleScope.launch {
                                    delay(
                                        1000
                                    )
                                    // retryResetPassword repeats the connectivity check and
                                    // then submits the reset with whatever the fields hold at
                                    // that moment.
                                    retryResetPassword(
                                    )
                                }
                            }

                            override fun onCancelClick(
                            ) {
                            }

                            override fun onSureClick(
                            ) {
                            }
                        }
                    )
                    return
                }
                // All four values are captured as Strings here, so edits made after this tap do
                // not change the request already sent.
                val email = input_forget_account.text.toString(
                )
                val emailCode = input_forget_code.text.toString(
                )
                val password = input_forget_new_pass.text.toString(
                )
                val rePassword = input_forget_sure_pass.text.toString(
                )

                resetPassword(
                    email, emailCode, password, rePassword
                )
            }
        }
    }

    /**
     * 判断email格式是否正确
     *
     */
    fun isEmail(
        email: String
    ): Boolean {
        // The local part is runs of letters, digits, underscore, plus or hyphen joined by single
        // dots, so a leading, trailing or doubled dot fails. The domain needs at least one label
        // followed by a dot, then two or more letters at the end. A local part a.b with domain
        // mail.co passes. A domain with no dot, a one-letter final label, or a final label
        // containing a digit fails.
        val str =
            "^[A-Za-z0-9_+-]+(\\.[A-Za-z0-9_+-]+)*@([A-Za-z0-9_-]+\\.)+[A-Za-z]{2,}$"

        // The pattern is compiled on every call. matches() must consume the whole input, which the
        // anchors also demand.
        val p = Pattern.compile(
            str
        )

        val m: Matcher = p.matcher(
            email
        )

        return m.matches(
        )
    }

    /**
     * 请求重置密码
     *
     * @param email 邮箱
     * @param emailCode 邮箱验证码
     * @param password 新密码
     * @param rePassword 再次输入的密码
     */
    private fun resetPassword(
        email: String,
        emailCode: String,
        password: String,
        rePassword: String
    ) {
        // showLoading runs before the body is built. All three outcomes below call hideLoading:
        // success, server refusal and thrown error.
        showLoading(
        )

        // A form with five parts: email, emailCode, type (forgetPass as text), password and
        // repasswd. Both password strings are sent exactly as entered.
        val body = MultipartBody.Builder(
        ).setType(
            MultipartBody.FORM
        ).addFormDataPart(
            "email", email
        ).addFormDataPart(
            "emailCode", emailCode
        ).addFormDataPart(
            "type", Constants.EmailOperate.forgetPass.toString(
            )
        ).addFormDataPart(
            "password", password
        ).addFormDataPart(
            "repasswd", rePassword
        ).build(
        )

        // This request uses ApiManager2, while getMsg uses ApiManager. The returned Disposable
        // joins the inherited compositeDisposable.
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(
                UserApiService::class.java
            )?.emailReset(
                body
            )?.compose(
                RxSchedulers.io_main()
            )?.compose(
                this.bindToLife()
            )?.subscribe(
                Consumer<BaseMo<Any>> {
                    // isSuccess picks the branch. On refusal the server's msg is shown and the
                    // activity stays open, so the user can change the input and resend.
                    if (it.isSuccess(
                        )) {
                        hideLoading(
                        )
                        Toast.makeText(
                            this,
                            "重置成功",
                            Toast.LENGTH_SHORT
                        ).show(
                        )
                        // Posts true on the RESET_PASSWORD_SUCCESS key before finishing, so
                        // observers of that key learn that the reset went through.
                        LiveEventBus.get(
                        ).with(
                            LEventBus.RESET_PASSWORD_SUCCESS,
                            Boolean::class.java
                        ).post(
                            true
                        )
                        finish(
                        )
                    } else {
                        hideLoading(
                        )
                        Toast.makeText(
                            this,
                            it.msg.toString(
                            ),
                            Toast.LENGTH_SHORT
                        ).show(
                        )
                    }
                },
                Consumer<Throwable> {
                    // Unlike the refusal branch, the user sees a fixed failure text here, and the
                    // throwable's text goes only to the log.
                    hideLoading(
                    )
                    Toast.makeText(
                        this,
                        "请求失败，检查网络后重试",
                        Toast.LENGTH_SHORT
                    ).show(
                    )
                    Log.e(
                        "tag",
                        it.toString(
                        )
                    )
                }
            )!!
        )
    }


    /**
     * Requests an emailed code for the given address. On success it locks the code button for 60
     * seconds through countDownTimer.
     */
    private fun getMsg(
        email: String
    ) {

        showLoading(
        )

        // The form has only email and type. The type value is the same forgetPass constant that
        // resetPassword sends.
        val body = MultipartBody.Builder(
        ).setType(
            MultipartBody.FORM
        ).addFormDataPart(
            "email",
            email
        ).addFormDataPart(
            "type",
            Constants.EmailOperate.forgetPass.toString(
            )
        ).build(
        )

        compositeDisposable?.add(
            ApiManager.getInstance(
            ).getService(
                UserApiService::class.java
            )?.sendEmail(
                body
            )?.compose(
                RxSchedulers.io_main()
            )?.compose(
                this.bindToLife()
            )?.subscribe(
                Consumer<BaseMo<Any>> {
                    // hideLoading is called once before branching, so both success and server
                    // refusal clear the indicator.
                    hideLoading(
                    )
                    if (it.isSuccess(
                        )) {
                        // 发送成功后获取验证码按钮进入倒计时
                        countDownTimer = object : CountDownTimer(
                            60000L, 1000L
                        ) {
                            // Fires about once per second over 60000 ms. millisUntilFinished /
                            // 1000 is integer division, so 59400 ms left becomes 59 before
                            // Utils.timeFormats and the left_right string build the label.
                            override fun onTick(
                                millisUntilFinished: Long
                            ) {
                                btn_forget_get_code.text = getString(
                                    R.string.left_right,
                                    Utils.timeFormats(
                                        millisUntilFinished / 1000
                                    ),
                                    "s后重获"
                                )
                                // Setting this on every tick keeps the button from taking taps for
                                // the whole countdown.
                                btn_forget_get_code.isClickable = false
                            }

                            override fun onFinish(
                            ) {
                                // After the 60 seconds the label and clickability are restored, so
                                // another code can be requested.
                                btn_forget_get_code.text = "获取验证码"
                                btn_forget_get_code.isClickable = true
                            }
                        }.start(
                        )
                    } else {
                        // A server refusal shows its msg and starts no timer, so the code button
                        // stays usable.
                        Toast.makeText(
                            this,
                            it.msg.toString(
                            ),
                            Toast.LENGTH_SHORT
                        ).show(
                        )
                    }
                },
                Consumer<Throwable> {
                    // Network or parse errors clear the spinner and say so. The button stays
                    // clickable and no countdown starts, so the user can try again straight away.
                    hideLoading(
                    )
                    Toast.makeText(
                        this,
                        "获取失败",
                        Toast.LENGTH_SHORT
                    ).show(
                    )
                }
            )!!
        )
    }

    override fun onDestroy(
    ) {
        super.onDestroy(
        )
        // Stops further ticks, which reach into this activity's views.
        countDownTimer?.cancel(
        )
    }

    //region ========================网络部分========================
    override fun onResume(
    ) {
        // The connectivity check runs each time the activity comes to the foreground, including
        // right after onCreate.
        super.onResume(
        )
        // 网络请求是否开启
        val isOpen = NetworkUtils.isConnected(
        )
        // When offline this only builds the dialog and sends nothing. onLianxiClick calls onResume
        // again after the delay, which reruns this check and builds another dialog if the device
        // is still offline.
        if (!isOpen) {
            MsgBox.start(
                this
            ).setTitle(
                "提示"
            ).setContent(
                "当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。"
            ).setGravity(
                Gravity.LEFT
            ).setListener(
                object :
                    OnMsgBoxListener {

                    override fun onLianxiClick(
                    ) {

                        // lifecycleScope is cancelled when the activity is destroyed, so a pending
                        // delay never reaches onResume after that.
                        lifecycleScope.launch {
                            delay(
                                1000
                            )
                            onResume(
                            )
                        }
                    }

                    override fun onCancelClick(
                    ) {
                    }

                    override fun onSureClick(
                    ) {
                    }
                }
            )
        }
    }

    /**
     * This is the retry target for the reset branch and for its own dialog. Each offline pass
     * builds a new MsgBox whose onLianxiClick schedules this method again after one second, so
     * retries continue only while the user keeps choosing that option.
     */
    fun retryResetPassword(
    ) {
        // 网络请求是否开启
        var isOpen = NetworkUtils.isConnected(
        )
        if (!isOpen) {
            MsgBox.start(
                this
            ).setTitle(
                "提示"
            ).setContent(
                "当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。"
            ).setGravity(
                Gravity.LEFT
            ).setListener(
                object :
                    OnMsgBoxListener {

                    override fun onLianxiClick(
                    ) {

                        lifecycleScope.launch {
                            delay(
                                1000
                            )
                            retryResetPassword(
                            )
                        }
                    }

                    override fun onCancelClick(
                    ) {
                    }

                    override fun onSureClick(
                    ) {
                    }
                }
            )
        } else {
            val email = input_forget_account.text.toString(
            )
            val emailCode = input_forget_code.text.toString(
            )
            val password = input_forget_new_pass.text.toString(
            )
            val rePassword = input_forget_sure_pass.text.toString(
            )

            resetPassword(
                email, emailCode, password, rePassword
            )
        }
    }


    /**
     * Retry path for the code request. It behaves like retryResetPassword but ends in getMsg.
     */
    fun retryGetCode(
    ) {
        // 网络请求是否开启
        var isOpen = NetworkUtils.isConnected(
        )
        if (!isOpen) {
            MsgBox.start(
                this
            ).setTitle(
                "提示"
            ).setContent(
                "当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。"
            ).setGravity(
                Gravity.LEFT
            ).setListener(
                object :
                    OnMsgBoxListener {

                    override fun onLianxiClick(
                    ) {

                        lifecycleScope.launch {
                            delay(
                                1000
                            )
                            retryGetCode(
                            )
                        }
                    }

                    override fun onCancelClick(
                    ) {
                    }

                    override fun onSureClick(
                    ) {
                    }
                }
            )
        } else {
            getMsg(
                input_forget_account.text.toString(
                )
            )
        }
    }

    //endregion ========================网络部分========================

    companion object {

        //region ========================启动方式区域========================
        fun start(
            context: Context
        ) {
            // The intent carries no extras, and onCreate reads none, so callers need only a
            // Context.
            val intent =
                Intent(
                    context,
                    ForgetPsdActivity::class.java
                )
            context.startActivity(
                intent
            )
        }
        //endregion ========================启动方式区域========================
    }
}
