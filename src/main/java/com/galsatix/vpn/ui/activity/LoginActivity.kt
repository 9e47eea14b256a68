/*
 * Runs the sign-in screen, which has two modes: a phone number with an SMS code, and an email with
 * a password. switchUI rebuilds the whole form from isPhoneLogin. onClick checks the input and
 * then calls getMsg, phoneLogin or getLoginData. A successful login leads to getUserInfo, which
 * saves the user info; when the subscription link is present, it posts the LOGIN event and closes
 * the screen. Every request is an RxJava chain composed with RxSchedulers.io_main and bindToLife
 * and added to the base class's compositeDisposable. When compositeDisposable is null, no request
 * is built.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.NetworkUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.util.Utils

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

/**
 * Handles most buttons through this one onClick, which the class gets by implementing
 * View.OnClickListener; only the toolbar back arrow has its own lambda.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * True selects phone and SMS-code mode, false selects email and password mode. It is read by
     * switchUI, by the password text watcher and by onClick. The initial true is overwritten in
     * onCreate before the first switchUI.
     */
    var isPhoneLogin = true
    /**
     * Created the first time an SMS send succeeds, then kept and restarted for later sends, and
     * cancelled in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ShadowsocksApplication.apps.screenTracer = "login"
        // Registers the password text watcher before switchUI runs, so the field clearing in
        // switchUI already passes through the watcher and hides the clear button.
        setClickListener()
        // Opens the screen in email mode; switchUI has to run after this assignment for the form
        // to match the flag.
        isPhoneLogin = false
        switchUI()
        // The spinner's visibility is set by switchUI; this call only attaches the prefix adapter,
        // whose first item is selected by default.
        initSpinner()
        // initEvent has an empty body.
        initEvent()
    }

    fun setClickListener() {
        listOf(
            R.id.tv_login_type_phone,
            R.id.tv_login_type_email,
            R.id.tv_login_logout,
            R.id.btn_login
        ).forEach {
            // Looks up each of these four ids as a TextView and points it at this activity's
            // onClick.
            findViewById<TextView>(it).setOnClickListener(this)
        }
        // Closes the screen without setting a result and without posting any event.
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            this@LoginActivity.finish()
        }
        findViewById<TextView>(R.id.btn_login_get_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_password_eye).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_password_clean).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forget_pass).setOnClickListener(this)
        setTextChangeListener()
    }

    fun setTextChangeListener() {
        findViewById<EditText>(R.id.input_pass).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Shows the clear button only when the password field has text and the screen is
                // in email mode. For example, "a" in email mode shows it, while any text in phone
                // mode keeps it hidden.
                if (!(s.isNotEmpty() && !isPhoneLogin)) {
                    findViewById<ImageView>(R.id.tv_password_clean).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.tv_password_clean).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login_get_code -> {
                // A phone number needs at least 11 characters, not counting the spinner's prefix.
                // Longer input is accepted.
                if (findViewById<EditText>(R.id.input_account).text?.isEmpty()!!
                    || findViewById<EditText>(R.id.input_account).text?.length!! < 11
                ) {
                    // Returns before getMsg, so no request is sent and no loading indicator
                    // appears.
                    Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show()
                    return
                }
                // phoneNumber joins the selected spinner prefix to the typed digits before the SMS
                // request is built.
                getMsg(phoneNumber())
            }
            R.id.tv_password_eye -> {
                // Compares against the shared singleton instance, so any other transformation
                // counts as "shown". switchUI sets the password singleton in email mode, so the
                // first tap reveals the text and swaps in the open-eye icon.
                if (findViewById<EditText>(R.id.input_pass).transformationMethod == PasswordTransformationMethod.getInstance()) {
                    findViewById<EditText>(R.id.input_pass).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.tv_password_eye).setBackgroundResource(R.mipmap.ic_public_eye_open)
                } else {
                    findViewById<EditText>(R.id.input_pass).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    findViewById<ImageView>(R.id.tv_password_eye).setBackgroundResource(R.mipmap.ic_public_eye_close)
                }
            }
            R.id.tv_password_clean -> {
                // Clearing the text fires the watcher with an empty sequence, which also hides
                // this clear button.
                findViewById<EditText>(R.id.input_pass).setText("")
            }

            R.id.tv_forget_pass -> {
                ForgetPsdActivity.start(this)
            }

            R.id.btn_login -> {
                // Phone mode needs the account to be at least 11 characters and the code at least
                // 6 characters. For example, the code "12345" is rejected here, and no request is
                // made.
                if (isPhoneLogin) {
                    if (findViewById<EditText>(R.id.input_account).text?.isEmpty()!!
                        || findViewById<EditText>(R.id.input_account).text?.length!! < 11
                    ) {
                        Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show()
                        return
                    } else if (findViewById<EditText>(R.id.input_pass).text.isNullOrEmpty() || findViewById<EditText>(
                            R.id.input_pass
                        ).text?.length!! < 6
                    ) {
                        Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show()
                        return
                    }
                    //保存当前cookie
                    SaveCookiesInterceptor().saveCookie("cookie","cookie","")
                    // Sends the prefixed number, the code exactly as typed with no trimming, and
                    // this device's id from Utils.getUniqueId.
                    phoneLogin(
                        phoneNumber(),
                        findViewById<EditText>(R.id.input_pass).text.toString(),
                        Utils.getUniqueId(this)
                    )
                } else {
                    // Email mode only checks that the fields are not empty, with no format check.
                    // An account of only spaces passes this test and reaches getLoginData as an
                    // empty string after the trim below.
                    if (findViewById<EditText>(R.id.input_account).text?.isEmpty()!!
                    ) {
                        Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show()
                        return
                    } else if (findViewById<EditText>(R.id.input_pass).text.isNullOrEmpty()) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    //进行登录操作
                    if(!NetworkUtils.isConnected()){
                        // When offline, nothing is sent. The sure and cancel callbacks do nothing,
                        // and only the contact button leads to another attempt.
                        MsgBox.start(this).setTitle("提示")
                            .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                            .setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                                override fun onSureClick() {

                                }

                                override fun onCancelClick() {

                                }

                                // After the contact button is tapped, wait one second and then
                                // call retryLogin. It checks connectivity again and shows this same
                                // box while still offline.
                                override fun onLianxiClick() { lifecycleScope.launch {
                                    delay(1000)
                                    retryLogin()
                                }

                                }
                            })
                    }else {
                        // Both values are trimmed before sending, so leading or trailing spaces in
                        // the password are dropped.
                        getLoginData(
                            findViewById<EditText>(R.id.input_account).text.toString().trim(),
                            findViewById<EditText>(R.id.input_pass).text.toString().trim()
                        )
                    }

                }

            }
            //切换成手机号
            R.id.tv_login_type_phone -> {
                // switchUI also empties both fields, so switching modes discards whatever was
                // typed.
                isPhoneLogin = true
                switchUI()
            }
            //切换成邮箱
            R.id.tv_login_type_email -> {
                // Same as the phone tab: switchUI rebuilds the form and clears both fields.
                isPhoneLogin = false
                switchUI()
            }
            //注销账号
            R.id.tv_login_logout -> {
                // Only the sure button acts. It posts true on LEventBus.LOG_OUT and closes this
                // screen; the logout itself is left to whatever listens on that event.
                MsgBox.start(this).setTitle("提示").setContent("注销账号将断开VPN连接")
                    .setButtonSure("确定")
                    .hideButtonSure2().setListener(object : OnMsgBoxListener {
                        // Posts before finish so the event is out while this activity still
                        // exists.
                        override fun onSureClick() {
                            //去app界面进行注销操作
                            LiveEventBus.get().with(LEventBus.LOG_OUT, Boolean::class.java)
                                .post(true)
                            finish()
                        }

                        override fun onCancelClick() {

                        }

                        override fun onLianxiClick() {

                        }
                    })
            }
        }
    }


    /**
     * 切换登录界面样式
     */
    private fun switchUI() {
        // Clears both fields first so an SMS code is not carried over as a password or the
        // reverse. Setting empty text also runs the watcher, which hides the clear button.
        findViewById<EditText>(R.id.input_pass).setText("")
        findViewById<EditText>(R.id.input_account).setText("")
        val phoneModeVisibility = if (isPhoneLogin) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.iv_toolbar_title).text =
            if (isPhoneLogin) "手机登录" else "邮箱登录"
        findViewById<EditText>(R.id.input_account).hint =
            if (isPhoneLogin) "请输入手机号码" else "请输入邮箱登录"
        findViewById<EditText>(R.id.input_pass).hint =
            if (isPhoneLogin) "请输入验证码" else "请输入密码"
        // This assignment replaces the paint's whole flag set with only the underline flag.
        findViewById<TextView>(R.id.tv_forget_pass).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        //手机号前缀
        findViewById<Spinner>(R.id.sp_login_phone_num).visibility = phoneModeVisibility
        findViewById<View>(R.id.v_phone_line).visibility = phoneModeVisibility
        //获取验证码
        findViewById<TextView>(R.id.btn_login_get_code).visibility = phoneModeVisibility
        findViewById<View>(R.id.v_phone_line).visibility = phoneModeVisibility
        //忘记密码
        findViewById<TextView>(R.id.tv_forget_pass).visibility =
            if (isPhoneLogin) View.GONE else View.VISIBLE

        // The logout button is hidden only when saved user info has a non-empty device that equals
        // this device's unique id, compared case-sensitively (ignoreCase is false). With no saved
        // info, an empty device, or a different id such as a case variant, the button shows.
        val userInfo = PrefersUtil.getUserInfo()
        //注销按钮
        findViewById<TextView>(R.id.tv_login_logout).visibility =
            if (userInfo?.device != null && !userInfo.device.isNullOrEmpty() && userInfo.device.equals(
                    Utils.getUniqueId(this), false
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        //手机号登录
        run {
            // The tab for the active mode gets the "_1" icon and the other tab gets "_0".
            // setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, does not size the drawable, and a drawable with no bounds is not drawn.
            val drawable: Drawable? = ContextCompat.getDrawable(
                this, if (isPhoneLogin) {
                    R.mipmap.ic_login_type_phone_1
                } else {
                    R.mipmap.ic_login_type_phone_0
                }
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            // The drawable goes in the top slot, so the icon sits above the tab label.
            findViewById<TextView>(R.id.tv_login_type_phone).setCompoundDrawables(
                null,
                drawable,
                null,
                null
            )
        }
        //邮箱登录
        run {
            // Mirrors the phone tab: in email mode this tab gets the "_1" icon.
            val drawable: Drawable? = ContextCompat.getDrawable(
                this, if (isPhoneLogin) {
                    R.mipmap.ic_login_type_email_0
                } else {
                    R.mipmap.ic_login_type_email_1
                }
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            findViewById<TextView>(R.id.tv_login_type_email).setCompoundDrawables(
                null,
                drawable,
                null,
                null
            )
        }
        //账号输入框输入类型
        findViewById<EditText>(R.id.input_account).inputType =
            if (isPhoneLogin) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        //密码输入框隐藏
        val inputType: TransformationMethod =
            if (isPhoneLogin) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Phone mode shows the code as plain text; email mode masks the password. Each mode switch
        // therefore resets the eye toggle to the masked state in email mode.
        findViewById<EditText>(R.id.input_pass).transformationMethod = inputType
        // The eye toggle exists only in email mode, matching the clear button rule in the text
        // watcher.
        findViewById<ImageView>(R.id.tv_password_eye).visibility =
            if (!isPhoneLogin) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_user).setBackgroundResource(if (isPhoneLogin) R.mipmap.ic_login_input_phone else R.mipmap.ic_login_email_email)
        findViewById<ImageView>(R.id.iv_pass).setBackgroundResource(if (isPhoneLogin) R.mipmap.ic_login_input_code else R.mipmap.ic_login_email_lock)
    }

    private fun initSpinner() {
        // The spinner items come from the phone_num_prefix string array, in resource order;
        // phoneNumber relies on that order through selectedItemPosition.
        val spinner = findViewById<Spinner>(R.id.sp_login_phone_num)
        val prefixes = resources.getStringArray(R.array.phone_num_prefix)
//定义适配器，即数据源
        val prefixAdapter = ArrayAdapter(
            this,
            R.layout.spinner_login_phone_num, prefixes
        )
//设置下拉列表出现的样式
        prefixAdapter.setDropDownViewResource(R.layout.spinner_login_drop_down_item)
//添加适配器
        spinner.adapter = prefixAdapter
    }

    /**
     * The number in the account field with the prefix chosen in the spinner. The first prefix,
     * +86, is left off, so those numbers go out bare, as BindPhoneActivity sends them.
     */
    private fun phoneNumber(): String {
        val spinner = findViewById<Spinner>(R.id.sp_login_phone_num)
        val number = findViewById<EditText>(R.id.input_account).text.toString()
        // The prefix text is joined with no separator. For example, if the item at position 2 has
        // text P and the field holds 5551234, the result is P5551234.
        return if (spinner.selectedItemPosition > 0) spinner.selectedItem.toString() + number else number
    }

    override fun onResume() {
        // Forces portrait unless the activity is already set to landscape.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()
        // Runs on every resume, so returning to the screen while offline brings up the offline box
        // again.
        if(!NetworkUtils.isConnected()){
            MsgBox.start(this).setTitle("提示")
                .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                .setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                    override fun onSureClick() {

                    }

                    override fun onCancelClick() {

                    }

                    override fun onLianxiClick() { lifecycleScope.launch {
                        delay(1000)
                        // Calls onResume directly, which repeats the orientation and connectivity
                        // checks; a new box appears if the device is still offline.
                        onResume()
                    }

                    }
                })
        }
    }

    /**
     * 发送邮箱账号数据  接口返回后关闭页面
     */
    private fun getLoginData(number: String, psd: String) {
        // Shows loading before building the form. Loading is hidden only inside the subscribe
        // callbacks. The fields are named "email" and "passwd".
        showLoading()
        val mSubscription: Disposable?
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "email",
                number
            ).addFormDataPart(
                "passwd",
                psd
            )
        val mRequestBody = builder.build()
        val mCompositeDisposable = compositeDisposable
        if (mCompositeDisposable != null) {
            mSubscription = ApiManager.getInstance()
                .getService(UserApiService::class.java)?.emailLogin(mRequestBody)
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(
                    { it ->
                        if (it.ret == 1) {
                            // Success here is ret == 1. getConfig and getUserInfo are started
                            // together, not chained, so the config may be saved before or after
                            // the user info arrives.
                            hideLoading()
                            //拉取配置信息
                            getConfig()
                            getUserInfo()
                        } else {
                            hideLoading()
                            MsgBox.start(this).setTitle("出错")
                                .setContent("登录失败,账号或密码错误")
                                .setButtonSure("确定").show()
                        }
                    },
                    {
                        // Any error from the stream, not only a timeout, produces the "network
                        // timeout" message box.
                        hideLoading()
                        MsgBox.start(this).setTitle("出错")
                            .setContent("登录失败,网络超时，请检查网络")
                            .setButtonSure("确定").show()
                    }
                )
            // Added to the base class's composite disposable so it is disposed along with the
            // activity's other subscriptions.
            mCompositeDisposable.add(mSubscription!!)
        }
    }

    /**
     * 使用手机登录
     */
    private fun phoneLogin(tel: String, code: String, device: String) {
        // Sends phone, phoneCode, device and type. The type is Constants.PhoneOperate.login as a
        // string, the same value getMsg sends when it requests the code.
        showLoading()
        val mSubscription: Disposable?
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "phone",
                tel
            ).addFormDataPart(
                "phoneCode",
                code
            ).addFormDataPart(
                "device",
                device
            ).addFormDataPart(
                "type",
                Constants.PhoneOperate.login.toString()
            )
        val mRequestBody = builder.build()
        val mCompositeDisposable = compositeDisposable
        if (mCompositeDisposable != null) {
            mSubscription = ApiManager.getInstance()
                .getService(UserApiService::class.java)?.phoneLogin(mRequestBody)
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(
                    { it ->
                        if (it.isSuccess) {
                            // Loading stays visible on success; getUserInfo either closes the
                            // screen or hides it. Unlike the email path, this path does not call
                            // getConfig.
                            getUserInfo()
                        } else {
                            hideLoading()
                            // Shows the server's msg through toString, so a null msg appears as
                            // "null".
                            Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show()
                        hideLoading()
                    }
                )
            mCompositeDisposable.add(mSubscription!!)
        }
    }

    /**
     * 获取到用户数据后返回到app界面
     */
    private fun getUserInfo() {
        // Uses ApiManager2 rather than ApiManager, the same client getConfig uses.
        val mCompositeDisposable = compositeDisposable
        val mSubscription: Disposable?
        if (mCompositeDisposable != null) {
            mSubscription = ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.userInfo()
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(
                    { it ->
                        if (it.isSuccess) {
                            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                            // User info is saved before the check below. It stays stored even when
                            // the screen stays open. The screen closes and posts LOGIN only when
                            // data.subLink.ssr is non-empty; else only the loading is hidden.
                            PrefersUtil.saveUserInfo(it.data)
                            //关闭页面返回到app界面
                            if (!it.data?.subLink?.ssr.isNullOrEmpty()) {
                                //返回到app界面
                                LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java).post(true)
                                // Closes the screen right after posting LOGIN; the success toast
                                // was already shown before saving.
                                finish()
                            } else {
                                hideLoading()
                            }
                        } else {
                            hideLoading()
                            // A failed response is only logged; the user sees no message beyond
                            // the loading indicator being hidden.
                            Log.e("tagUser", it.toString())
                        }
                    },
                    {
                        hideLoading()
                        Log.e("tagUser", it.toString())
                    }
                )
            mCompositeDisposable.add(mSubscription!!)
        }
    }

    /**
     * 待获取应用配置完成说取到账号数据后执行
     */
    private fun getConfig() {
        // Sends this device's unique id and saves the returned data only on success. Errors are
        // ignored, and no loading state is touched, so this call never blocks the login flow.
        val mSubscription: Disposable?
        val mCompositeDisposable = compositeDisposable
        if (mCompositeDisposable != null) {
            mSubscription = ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.config(
                    Utils.getUniqueId(this)
                )
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(
                    { it ->
                        if (it.isSuccess) {
                            //保存配置信息
                            PrefersUtil.saveConfig(it.data)
                        }
                    }, { }
                )
            mCompositeDisposable.add(mSubscription!!)
        }
    }

    /**
     * 获取短信验证码
     */
    private fun getMsg(tel: String) {
        // Loading is hidden in every callback path. The countdown only starts after the server
        // reports success.
        showLoading()
        val mSubscription: Disposable?
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "phone",
                tel
            ).addFormDataPart(
                "type",
                Constants.PhoneOperate.login.toString()
            )
        val mRequestBody = builder.build()
        val mCompositeDisposable = compositeDisposable
        if (mCompositeDisposable != null) {
            mSubscription = ApiManager.getInstance()
                .getService(UserApiService::class.java)?.sendSms(mRequestBody)
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(
                    { it ->
                        Log.e("tag", it.msg!!)
                        if (it.isSuccess) {
                            hideLoading()
                            // The timer object is built once. Later successful sends call start on
                            // the same instance, which runs the 60-second count again.
                            if (countDownTimer == null) {
                                // Runs 60000 ms in total with a tick every 1000 ms. With 45300 ms
                                // left, integer division gives 45, which is passed to
                                // Utils.timeFormats and joined with the suffix through
                                // R.string.left_right.
                                countDownTimer = object : CountDownTimer(60000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        findViewById<TextView>(R.id.btn_login_get_code).text =
                                            getString(
                                                R.string.left_right,
                                                Utils.timeFormats(millisUntilFinished / 1000),
                                                "s后重获"
                                            )
                                        // Turns off clicks on every tick so a new code cannot be
                                        // requested during the countdown; onFinish restores the
                                        // label and clickability.
                                        findViewById<TextView>(R.id.btn_login_get_code).isClickable =
                                            false
                                    }

                                    override fun onFinish() {
                                        findViewById<TextView>(R.id.btn_login_get_code).text =
                                            "获取验证码"
                                        findViewById<TextView>(R.id.btn_login_get_code).isClickable =
                                            true
                                    }

                                }
                            }
                            countDownTimer?.start()
                        } else {
                            hideLoading()
                            Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show()
                        hideLoading()
                    }
                )
            mCompositeDisposable.add(mSubscription!!)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no ticks try to update views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    /**
     * Empty; called at the end of onCreate.
     */
    fun initEvent() {
    }

    /**
     * Unlike the login button path, this skips the empty-field checks and sends the trimmed fields
     * straight to getLoginData. While offline, each further attempt needs another tap on the
     * contact button.
     */
    fun retryLogin() {
        if (!NetworkUtils.isConnected()) {
            MsgBox.start(this).setTitle("提示")
                .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                .setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                    override fun onSureClick() {

                    }

                    override fun onCancelClick() {

                    }

                    override fun onLianxiClick() { lifecycleScope.launch {
                        delay(1000)
                        retryLogin()
                    }

                    }
                })
            return
        }
        getLoginData(
            findViewById<EditText>(R.id.input_account).text.toString().trim(),
            findViewById<EditText>(R.id.input_pass).text.toString().trim()
        )
    }

    /**
     * Same flow as retryLogin, except the one-second retry calls chognshi2 again.
     */
    fun chognshi2() {
        // As with retryLogin, another attempt happens only when the contact button is tapped, not
        // on a timer.
        if (!NetworkUtils.isConnected()) {
            MsgBox.start(this).setTitle("提示")
                .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                .setGravity(Gravity.LEFT).setListener(object : OnMsgBoxListener {
                    override fun onSureClick() {

                    }

                    override fun onCancelClick() {

                    }

                    override fun onLianxiClick() { lifecycleScope.launch {
                        delay(1000)
                        chognshi2()
                    }

                    }
                })
            return
        }
        getLoginData(
            findViewById<EditText>(R.id.input_account).text.toString().trim(),
            findViewById<EditText>(R.id.input_pass).text.toString().trim()
        )
    }

    companion object {
        /**
         * Starts the screen with no extras, and onCreate always opens it in email mode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
