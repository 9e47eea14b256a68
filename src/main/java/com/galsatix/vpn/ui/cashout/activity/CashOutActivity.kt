/*
 * Runs a withdrawal screen: it shows the cached balance, loads the user's payout accounts from the
 * server into a list, and sends a multipart withdrawal request for the typed amount. onCreate
 * registers event-bus observers, then builds views and state in initView, then fetches accounts
 * with getData. accountList, mAccount and accountAdapter are shared by the row-click callback, the
 * button handler and the network callbacks. mAccount is replaced by the first loaded account or by
 * the tapped row. The confirm button checks the account and amount, asks for confirmation in a
 * dialog, and only the sure button reaches withDrawApply.
 */
package com.galsatix.vpn.ui.cashout.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.activity.OnRecyclerItemClickListener
import com.galsatix.vpn.ui.cashout.adapter.CashOutAccountAdapter
import com.galsatix.vpn.ui.cashout.module.CashOutAccountMo
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.util.UserInfoUtil


import java.math.RoundingMode
import java.text.DecimalFormat

import okhttp3.MultipartBody

/**
 * Handles clicks for the add-account row and the confirm button through onClick; the back arrow
 * has its own listener that just finishes.
 */
class CashOutActivity : BaseActivity(), View.OnClickListener {

    private lateinit var accountAdapter: CashOutAccountAdapter
    /**
     * This same list instance is handed to the adapter, so getData changes it in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var accountList: ArrayList<CashOutAccountMo>
    /**
     * Holds the account the withdrawal is sent to: a freshly built CashOutAccountMo until a load
     * or a tap replaces it with an element of accountList.
     */
    private lateinit var mAccount: CashOutAccountMo

    companion object {
        /**
         * Passes no extras, because the screen reads the balance from PrefersUtil and the accounts
         * from the server.
         */
        fun start(context: Context) {
            val intent = Intent(context, CashOutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashout)
        initEvent()
        initView()
        // getData runs last because its success callback writes accountList, mAccount and
        // accountAdapter, which are lateinit and only assigned in initView.
        getData()
    }

    private fun initView() {
        initMoney()
        setClickListener()
        accountList = ArrayList()
        mAccount = CashOutAccountMo()
        accountAdapter = CashOutAccountAdapter(this,accountList)
        findViewById<RecyclerView>(R.id.rg_cash_out).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rg_cash_out).adapter = accountAdapter
        accountAdapter.setOnItemClickListener(object :OnRecyclerItemClickListener{
            // A tap moves the adapter's highlighted row and makes that row the withdrawal target;
            // the price argument is not used here.
            override fun onClick(position: Int, price: String) {
                accountAdapter.setPosition(position)
                mAccount = accountList[position]
            }
        })
    }

    fun initEvent() {
        LiveEventBus.get()
            .with(LEventBus.BANK_ADD_SUCCESS, Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean?) {
                    // A true value on BANK_ADD_SUCCESS reloads the list, so an account added in
                    // AccountAddActivity appears here.
                    if (aBoolean!!) {
                        getData()
                    }
                }
            })

        LiveEventBus.get()
            .with(LEventBus.USER_INFO_CHANGE, Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean?) {
                    // A true value on USER_INFO_CHANGE redraws the balance and also clears the
                    // amount field.
                    if (aBoolean!!) {
                        initMoney()
                    }
                }
            })
    }

    private fun initMoney() {
        // The balance comes from locally stored user info, not from a server call.
        val usermo = PrefersUtil.getUserInfo()
        findViewById<TextView>(R.id.tv_cash_out_money).setText("¥${usermo.money}元")
        // Clearing the field drops any amount typed against an older balance; the watcher returns
        // early on the empty text.
        findViewById<EditText>(R.id.et_cash_out_money).setText("")
    }


    fun setClickListener() {
        findViewById<ImageView>(R.id.tv_cashout_toolbar_return).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<LinearLayout>(R.id.ll_cash_out_add_account).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cash_out_button).setOnClickListener(this)
        // Keeps the typed amount at or below the balance as the user types. For example, with a
        // balance of 300, typing "350" replaces the text with "300".
        findViewById<EditText>(R.id.et_cash_out_money).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val usermo = PrefersUtil.getUserInfo()
                if(findViewById<EditText>(R.id.et_cash_out_money).text.toString() == ""){
                    return
                }
                // The watcher's own setText fires onTextChanged again, but the new text never
                // exceeds the balance, so it stops there. The clamp drops the fraction: a balance
                // of 250.75 becomes "250". A lone "." is no number and is left as is.
                if((findViewById<EditText>(R.id.et_cash_out_money).text.toString().toDoubleOrNull() ?: 0.0) > usermo.money.toDouble()){
                    val string = "${usermo.money.toDouble().toInt()}"
                    findViewById<EditText>(R.id.et_cash_out_money).setText("${string}")
                    // Moves the cursor to the end of the replaced text so further typing appends
                    // rather than inserts at the start.
                    findViewById<EditText>(R.id.et_cash_out_money).setSelection(string.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //跳转到添加账号
            R.id.ll_cash_out_add_account -> {
                AccountAddActivity.start(this)
            }

            //确认提现事件
            R.id.tv_cash_out_button -> {
                //检查有无提现账户
                if (mAccount.account == "") {
                    // Shown when no account has been selected, for example before any account has
                    // loaded.
                    MsgBox.start(this).setTitle("提示").setContent("请先选择提现账号！")
                        .setButtonSure("确定")
                    return
                }
                var money = findViewById<EditText>(R.id.et_cash_out_money).text.toString()
                // An empty field, or one that is no number such as a lone ".", counts as under 200.
                // Amounts under 200 are refused.
                if(money.length == 0 || (money.toFloatOrNull() ?: 0f) < 200){
                    MsgBox.start(this).setTitle("提示").setContent("提现金额不足200元,不能提现！")
                        .setButtonSure("确定")
                }else{
                    // Both checks above have passed, so the text parses here. The dialog shows the
                    // amount floored to at most two decimals with no trailing zeros: "250.567"
                    // shows as "250.56" and "200" as "200". withDrawApply sends the raw field
                    // text, not this formatted value.
                    val amount = money.toFloat()
                    val format = DecimalFormat("0.##")
                    format.roundingMode = RoundingMode.FLOOR
                    MsgBox.start(this)
                        .setTitle("提示")
                        .setContentNew(
                            SpanUtils()
                                .append("您确定将")
                                .append("${format.format(amount)}")
                                .setFontSize(17,true)
                                .setForegroundColor(Color.parseColor("#FF615E"))
                                .append("元提现至\n${mAccount.bankName} ${mAccount.account}")
                                .create()
                        )
                        .setButtonSure("确定")
                        .hideButtonSure2().setListener(object : OnMsgBoxListener {
                            // Only the sure button sends the request; cancel and the other button
                            // do nothing.
                            override fun onSureClick() {
                                withDrawApply()
                            }
                            override fun onCancelClick() {}
                            override fun onLianxiClick() {}
                        })
                }
            }
        }
    }

    /**
     * Shows the loading indicator, builds the form from the field text and mAccount, and posts it.
     * If compositeDisposable is null, the safe call skips the whole request.
     */
    private fun withDrawApply() {
        showLoading()
        // The amount is read from the field again at send time, so the request carries whatever
        // text the field holds when sure is pressed.
        val requestData = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("money", findViewById<EditText>(R.id.et_cash_out_money).text.toString())
            .addFormDataPart("type", mAccount.type.toString())
            .addFormDataPart("account", mAccount.account)
            .addFormDataPart("name", mAccount.name)
            .addFormDataPart("phone", mAccount.phone)
            .addFormDataPart("bank_id", mAccount.id.toString())
            .apply {
                // bank_name is only added for bank accounts; other account types send the form
                // without it.
                if(mAccount.isBank) addFormDataPart("bank_name",mAccount.bank_name)
            }
            .build()
        compositeDisposable
            ?.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    ?.withDrawApply(requestData)
                    ?.compose(RxSchedulers.io_main())
                    ?.compose(bindToLife<BaseMo<String>>())
                    ?.subscribe(
                        { baseMo ->
                            Log.e("tags", baseMo.toString())
                            if (baseMo.isSuccess) {
                                // On success the user info is refreshed through UserInfoUtil and
                                // WEB_CHANGE is posted with true, so other listeners can react to
                                // the new state.
                                UserInfoUtil.getUserInfoInActivity(this,false,false)
                                LiveEventBus.get().with(LEventBus.WEB_CHANGE,Boolean::class.java)
                                    .post(true)
                                Toast.makeText(this,baseMo.msg.toString(), Toast.LENGTH_SHORT).show()
                            } else {
                                // A refused request shows the server message and hides the loading
                                // indicator so the user can try again.
                                Toast.makeText(this,baseMo.msg.toString(), Toast.LENGTH_SHORT).show()
                                hideLoading()
                            }
                        },
                        {
                            // A network or parse error hides the loading indicator and only logs
                            // the throwable.
                            hideLoading()
                            Log.e("tags", it.toString())
                        }
                    )!!
            )
    }

    /**
     * 获取提现账号列表
     */
    private fun getData(){
        // Loads the payout accounts and refills accountList on the main thread through
        // RxSchedulers.io_main.
        compositeDisposable
            ?.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    ?.bankReport()
                    ?.compose(RxSchedulers.io_main())
                    ?.compose(bindToLife<BaseMo<ArrayList<CashOutAccountMo>>>())
                    ?.subscribe(
                        { baseMo ->
                            Log.e("tags", baseMo.toString())
                            if (baseMo.isSuccess) {
                                accountList.clear()
                                accountList.addAll(baseMo.data!!)
                                // The first account becomes the selection after each successful
                                // load. If the new list is empty, mAccount keeps whatever it held
                                // before.
                                if(accountList.size > 0){
                                    mAccount = accountList.get(0)
                                    accountAdapter.setPosition(0)
                                }
                                // The full redraw comes after setPosition, so the rebuilt rows
                                // show row 0 as selected.
                                accountAdapter.notifyDataSetChanged()
                            } else {
                                Toast.makeText(this,baseMo.msg.toString(), Toast.LENGTH_SHORT).show()
                            }
                        },
                        {
                            // On error the list keeps its previous contents; only the loading
                            // indicator is hidden and the error is logged.
                            hideLoading()
                            Log.e("tags", it.toString())
                        }
                    )!!
            )
    }

}
