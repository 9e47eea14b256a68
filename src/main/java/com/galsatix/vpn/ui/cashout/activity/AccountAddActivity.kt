/*
 * Lets the user add a payout account of one of three kinds, chosen by tabs 0, 1 and 2, and sends
 * it to the server as a multipart form. On create, the tabs are wired and tab 0 is selected. The
 * bank picker is filled first from the local Banks.banks list and then from the server list. The
 * selected tab, held in mIndex, decides which rows are shown, which inputs are checked in onClick
 * and which form parts addBank sends. The SMS code request drives a 60-second countdown on the
 * code button. A successful add posts BANK_ADD_SUCCESS and closes the screen.
 */
package com.galsatix.vpn.ui.cashout.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.cashout.module.Banks
import com.galsatix.vpn.ui.cashout.module.CashOutBankMo
import com.galsatix.vpn.ui.util.Utils

import kotlinx.android.synthetic.main.activity_account_add.*

import okhttp3.MultipartBody

import java.util.regex.Pattern

class AccountAddActivity : BaseActivity(), View.OnClickListener {

    /**
     * Index of the selected tab (0, 1 or 2). It starts at -1 so the first selectTab(0) call gets
     * past the same-tab guard. It is read again by onClick for validation and by addBank, which
     * sends it plus one as "type".
     */
    private var mIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_add)

        initView()
        getData()
    }

    /**
     * Listeners are attached before selectTab(0), so tab 0 is the starting state and its labels,
     * hints and input types are applied on first display.
     */
    fun initView() {
        setClickListener()
        selectTab(0)
    }

    fun setClickListener() {
        tv_accountAdd_toolbar_return.setOnClickListener {
            finish()
        }
        iv_account_add_tap_bank.setOnClickListener(this)
        iv_account_add_tap_zfb.setOnClickListener(this)
        iv_account_add_tap_sz.setOnClickListener(this)
        tv_account_add_button.setOnClickListener(this)
        tv_account_add_code.setOnClickListener(this)
    }


    /**
     * Switching tabs clears all four inputs so a value typed for one account kind is never
     * submitted under another. Tab 2 also hides the phone and code rows, shows the tip and locks
     * the account field.
     */
    private fun selectTab(index: Int) {
        // 如果当前选择的页面和之前选择的页面相同则直接返回
        if (mIndex == index) {
            return
        }
        mIndex = index
        et_account_add_account.setText("")//账号
        et_account_add_name.setText("")//名字
        et_account_add_phone.setText("")//手机号
        et_account_add_code.setText("")//验证码

        // One visibility value serves both the phone and code rows, since only tab 2 drops them.
        val v = if (mIndex == 2) {
            View.GONE
        } else {
            View.VISIBLE
        }

        ll_phone.visibility = v
        ll_code.visibility = v
        tv_sz_tip.visibility = if (mIndex == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The account field is locked only on tab 2, where its content is preset below rather than
        // typed.
        et_account_add_account.isEnabled = mIndex != 2

        when (index) {
            0 -> {
                iv_account_add_tap_bank_choose.visibility = View.VISIBLE
                iv_account_add_tap_zfb_choose.visibility = View.GONE
                iv_account_add_tap_sz_choose.visibility = View.GONE
                ll_account_add_bank_info.visibility = View.VISIBLE
                tv_account_add_account.text = "银行账号："
                tv_account_add_name.text = "开户姓名："
                tv_account_add_phone.text = "开户手机："
                et_account_add_account.hint = "请输银行卡账号"
                et_account_add_name.hint = "请输姓名"
                et_account_add_phone.hint = "请输手机号"
                et_account_add_account.inputType = InputType.TYPE_CLASS_NUMBER
                et_account_add_name.inputType = InputType.TYPE_CLASS_TEXT
            }
            1 -> {
                iv_account_add_tap_zfb_choose.visibility = View.VISIBLE
                iv_account_add_tap_bank_choose.visibility = View.GONE
                iv_account_add_tap_sz_choose.visibility = View.GONE
                ll_account_add_bank_info.visibility = View.GONE
                tv_account_add_account.text = "支付宝账号："
                tv_account_add_name.text = "开户姓名："
                tv_account_add_phone.text = "手机号码："
                et_account_add_account.hint = "请输支付宝账号"
                et_account_add_name.hint = "请输入姓名"
                et_account_add_phone.hint = "请输手机号"
                et_account_add_account.inputType = InputType.TYPE_CLASS_TEXT
                et_account_add_name.inputType = InputType.TYPE_CLASS_TEXT
            }
            2 -> {
                iv_account_add_tap_sz_choose.visibility = View.VISIBLE
                iv_account_add_tap_bank_choose.visibility = View.GONE
                iv_account_add_tap_zfb_choose.visibility = View.GONE
                ll_account_add_bank_info.visibility = View.GONE
                tv_account_add_account.text = "数字货币类型："
                tv_account_add_name.text = "钱包地址："
                et_account_add_account.hint = "USDT(ERC20/TRC20)"
                // This runs after the clearing at the top of selectTab, so the preset text stays
                // in the field and satisfies the non-empty check in onClick.
                et_account_add_account.setText("USDT(ERC20/TRC20)")
                et_account_add_name.hint = "请输入ERC20或TRC20账号"
                et_account_add_account.inputType = InputType.TYPE_CLASS_TEXT
                // On this tab the name field holds the address that addBank later sends as
                // "account".
                et_account_add_name.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }
    }

    /**
     * The local list gives the picker entries at once. getBankList replaces them only if the
     * server call succeeds.
     */
    private fun getData() {
        sptv_account_add_phone_num.dataList = Banks.banks
        getBankList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_account_add_tap_bank -> {
                selectTab(0)
            }
            R.id.iv_account_add_tap_zfb -> {
                selectTab(1)
            }
            R.id.iv_account_add_tap_sz -> {
                selectTab(2)
            }
            R.id.tv_account_add_code -> {
                // Only emptiness is checked before the SMS request. The phone format itself is not
                // tested here.
                if (et_account_add_phone.text.isEmpty()) {
                    Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show()
                    return
                }
                getMsg(et_account_add_phone.text.toString())
            }
            R.id.tv_account_add_button -> {
                // Tab 2 needs just the account and name fields filled. Phone and code are never
                // checked because those rows are hidden.
                if (mIndex == 2) {
                    if (et_account_add_account.text.isEmpty()) {
                        Toast.makeText(this, "请输入数字货币类型", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (et_account_add_name.text.isEmpty()) {
                        Toast.makeText(this, "请输入账户地址", Toast.LENGTH_SHORT).show()
                        return
                    }
                } else {
                    if (mIndex == 0) {
                        // No bank chosen is detected by the picker still showing its placeholder
                        // text.
                        if (sptv_account_add_phone_num.text == "选择开户银行") {
                            Toast.makeText(this, "请选择开户银行", Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (et_account_add_account.text.isEmpty()) {
                            Toast.makeText(this, "请输银行卡账号", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // These checks run for both tab 0 and tab 1. For tab 0 the account check
                    // repeats the one above, so a bank account that passed there passes here too.
                    if (et_account_add_account.text.isEmpty()) {
                        Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (et_account_add_name.text.isEmpty()) {
                        Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (et_account_add_phone.text.isEmpty()) {
                        Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (et_account_add_code.text.isEmpty()) {
                        Toast.makeText(this, "请输验证码", Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                addBank()
            }
        }

    }

    // 正则表达式校验邮箱格式
    fun isEmail(email: String): Boolean {
        val pattern = Pattern.compile("^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Each returned CashOutBankMo contributes its bank_name, in server order, to a new list that
     * replaces the picker's data. On a failed response the server message is shown and the local
     * list stays.
     */
    private fun getBankList() {
        val subscribe: (BaseMo<ArrayList<CashOutBankMo>>) -> Unit = {
            Log.e("tags", it.toString())
            if (it.isSuccess) {
                val list = ArrayList<String>()

                it.data!!.forEach {
                    list.add(it.bank_name)
                }

                sptv_account_add_phone_num.dataList = list
            } else {
                Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        val error: (Throwable) -> Unit = {
            hideLoading()
            Log.e("tags", it.toString())
        }

        // The subscription is added to compositeDisposable and bound with bindToLife, so it can be
        // disposed with the activity.
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.bank
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe(subscribe, error)!!
        )
    }

    private fun addBank() {
        // "type" is the tab index plus one, for example tab 0 sends "1" and tab 2 sends "3".
        val rb = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("type", (mIndex + 1).toString())

        // Only the bank tab sends bank_name, taken from the picker's displayed text.
        if (mIndex == 0) {
            rb.addFormDataPart("bank_name", sptv_account_add_phone_num.text.toString())
        }

        // Tabs 0 and 1 send account, name, phone and the SMS code, with code_type fixed at "4".
        if (mIndex != 2) {
            rb.addFormDataPart("account", et_account_add_account.text.toString())
                .addFormDataPart("name", et_account_add_name.text.toString())
                .addFormDataPart("code_type", "4")
                .addFormDataPart("phone", et_account_add_phone.text.toString())
                .addFormDataPart("phoneCode", et_account_add_code.text.toString())
        } else {
            // Tab 2 sends only the address from the name field as "account". The preset currency
            // text is not included.
            rb.addFormDataPart("account", et_account_add_name.text.toString())
        }

        val mRequestBody = rb.build()

        //网络框架调用写在这。。。。。

        val subscribe: (BaseMo<String>) -> Unit = {
            Log.e("tags", it.toString())
            if (it.isSuccess) {
                // The event is posted before finish() so observers of BANK_ADD_SUCCESS can react
                // to the new account.
                LiveEventBus
                    .get()
                    .with(LEventBus.BANK_ADD_SUCCESS, Boolean::class.java)
                    .post(true)
                finish()
                Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        val error: (Throwable) -> Unit = {
            hideLoading()
            Log.e("tags", it.toString())
        }

        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.addBank(mRequestBody)
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe(subscribe, error)!!
        )

    }

    private fun getMsg(tel: String) {
        // The loading indicator shown here is hidden on success, on a failed response and on a
        // network error.
        showLoading()

        // "type" comes from Constants.PhoneOperate.addbank so the server knows which operation the
        // code is for.
        val mRequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("phone", tel)
            .addFormDataPart("type", Constants.PhoneOperate.addbank.toString())
            .build()


        val subscribe: (BaseMo<Any>) -> Unit = {
            if (it.isSuccess) {
                hideLoading()
                // The timer is built only once and reused, so later successful sends restart the
                // same 60-second countdown.
                if (countDownTimer == null) {
                    // The timer runs for 60000 ms with a tick every 1000 ms. For example, 59400 ms
                    // left gives 59, which goes through Utils.timeFormats and is shown with the
                    // "s后重获" suffix. The button stays unclickable until onFinish.
                    countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            tv_account_add_code.text =
                                getString(R.string.left_right, Utils.timeFormats(millisUntilFinished / 1000), "s后重获")
                            tv_account_add_code.isClickable = false
                        }

                        // When the countdown ends, the original label is restored and taps are
                        // accepted again.
                        override fun onFinish() {
                            tv_account_add_code.text = "获取验证码"
                            tv_account_add_code.isClickable = true
                        }
                    }
                }
                countDownTimer!!.start()
            } else {
                hideLoading()
                Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        val error: (Throwable) -> Unit = {
            hideLoading()
        }

        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.sendSms(mRequestBody)
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe(subscribe, error)!!
        )
    }


    /**
     * Stays null until the first successful SMS send and is shared by getMsg and onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the button's views after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }


    companion object {
        /**
         * Launches the screen with no extras, since it needs no input from the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountAddActivity::class.java))
        }
    }
}
