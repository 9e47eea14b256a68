/*
 * Shows the user's wallet balance and three record pages (earnings, withdrawals, usage) in a
 * ViewPager that stays in step with a tab strip. onCreate registers an event observer, builds the
 * views and pages, then requests the money-change list. The record lists belong to the activity
 * and are handed to the page fragments, so network callbacks clear and refill them in place, then
 * tell the adapter or fragment to redraw. Withdrawal records load the first time page 1 is
 * selected, and again whenever a user-info change event carries true.
 */
package com.galsatix.vpn.ui.wallet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.cashout.activity.CashOutActivity
import com.galsatix.vpn.ui.cashout.fragment.CashOutRecordFragment
import com.galsatix.vpn.ui.cashout.module.CashOutRecordMo
import com.galsatix.vpn.ui.wallet.adapter.WalletRecordFragmentAdapter
import com.galsatix.vpn.ui.wallet.bean.RecordType
import com.galsatix.vpn.ui.wallet.bean.WalletRecordMo
import com.galsatix.vpn.ui.wallet.fragment.WalletRecordFragment

import kotlinx.android.synthetic.main.activity_wallet.*

/*
我的钱包
 */
class WalletActivity : BaseActivity(),View.OnClickListener{
    private lateinit var fragmentList:ArrayList<Fragment>
    // These lists are shared by reference with the page fragments, so they must be cleared and
    // refilled, never reassigned, or the pages would keep showing the old list objects.
    private lateinit var getList:ArrayList<WalletRecordMo>
    private lateinit var outList:ArrayList<CashOutRecordMo>
    private lateinit var useList:ArrayList<WalletRecordMo>
    private lateinit var fragmentAdapter:WalletRecordFragmentAdapter
    private lateinit var cashOutRecordFragment: CashOutRecordFragment
    // Guards only the page-selection fetch of withdrawals; the event path in initEvent calls
    // withdrawList regardless of this flag.
    private var isFirstWithdrawRequest =true
    override fun onCreate(savedInstanceState: Bundle?) {
        // No saved fragments are restored: the record pages take this screen's lists in their
        // constructors, so initRecords builds them anew and getRecords fills them again.
        super.onCreate(null)
        setContentView(R.layout.activity_wallet)
        initEvent()
        initView()
        // Must run after initView, because its success callback fills lists and calls
        // fragmentAdapter, which initRecords creates.
        getRecords()
    }

    fun initView(){
        initMoney()
        initRecords()
        initTabLine()
        setClickListener()
    }

    fun initEvent(){
        // The observer is bound to this activity's lifecycle. A true value refreshes both the
        // balance and the withdrawal page, while false is ignored.
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE,Boolean::class.java).observe(this, Observer { b->
            if(b){
                initMoney()
                withdrawList()
            }
        })
    }

    fun initMoney(){
        val userInfoMo = PrefersUtil.getUserInfo()
        // The balance comes from stored user info, not from the network, with a yuan sign in
        // front: money 12.5 shows as "¥12.5".
        findViewById<TextView>(R.id.tv_wallet_money).text = "¥${userInfoMo.money}"
    }
    fun setClickListener(){
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.tv_wallet_cash_out).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Clicks from any other view id fall through and do nothing.
            R.id.tv_wallet_cash_out -> CashOutActivity.start(this)

        }
    }

    private fun initRecords(){
        fragmentList = ArrayList<Fragment>()
        getList = ArrayList<WalletRecordMo>()
        outList = ArrayList<CashOutRecordMo>()
        useList = ArrayList<WalletRecordMo>()
        // Page order must match the tab titles in initTabLine: 0 earnings, 1 withdrawals, 2 usage.
        fragmentList.add(WalletRecordFragment(0,getList))
        cashOutRecordFragment = CashOutRecordFragment(1,outList)
        fragmentList.add(cashOutRecordFragment)
        fragmentList.add(WalletRecordFragment(2,useList))
        fragmentAdapter = WalletRecordFragmentAdapter(supportFragmentManager,fragmentList)
        viewpager_records.adapter = fragmentAdapter
        viewpager_records.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step with swipes; onTabSelect in initTabLine does the
                // reverse.
                tab_wallet_line.setCurrentTab(position)
                // For example, the first swipe or tab tap to page 1 fetches withdrawals and clears
                // the flag, so later visits to page 1 reuse the list already loaded.
                if(position ==1&& isFirstWithdrawRequest){
                    withdrawList()
                    isFirstWithdrawRequest = false
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        viewpager_records.setCurrentItem(0)
    }

    //底部tap栏
    private fun initTabLine(){
        tab_wallet_line.setTabData(arrayOf("获得记录", "提现记录","使用记录"))
        tab_wallet_line.setOnTabSelectListener(object: OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Selecting a tab moves the pager, and onPageSelected then runs the same
                // first-visit withdrawal check as a swipe.
                viewpager_records.setCurrentItem(position)
            }
            override fun onTabReselect(position: Int) {
            }
        })
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
            context.startActivity(intent)
        }
    }
    private fun getRecords(){
        showLoading()
        // The subscription goes into compositeDisposable and is bound with bindToLife. The loading
        // indicator shown above is hidden on success, on an unsuccessful response and on error.
        compositeDisposable?.add(  ApiManager2.getInstance().getService(UserApiService::class.java)
            ?.getMoneyChangeList()
            ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
            ?.subscribe({
                Log.e("tags",it.toString())
                if(it.isSuccess){
                    // updateList splits the records into the earnings and usage lists, and
                    // notifyDataSetChanged then redraws the pages built on them.
                    updateList(it.data!!)
                    fragmentAdapter.notifyDataSetChanged()
                    hideLoading()
                }else{
                    hideLoading()
                }
            },{
                Log.e("tags",it.toString())
                hideLoading()
            })!!
        )
    }
    private fun withdrawList(){
        compositeDisposable?.add(  ApiManager2.getInstance().getService(UserApiService::class.java)
            ?.withdrawList(-1)
            ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
            ?.subscribe({
                Log.e("tags",it.toString())
                if(it.isSuccess){
                    outList.clear()
                    outList.addAll(it.data!!)
                    cashOutRecordFragment.updateList()
                }
            },{
                Log.e("tags",it.toString())
                hideLoading()
            })!!
        )
    }

    // Sorts each record by comparing its type with entries of RecordType.recordTypes. Indices 1,
    // 2, 3, 5, 6 and 8 go to earnings and 7 goes to usage; 4 and any other type are dropped,
    // because withdrawals come from withdrawList. For example, records of types [2], [4] and [7]
    // give one earning, nothing, and one usage entry. Both lists are cleared first, so repeated
    // calls do not duplicate entries.
    fun updateList(recordList: ArrayList<WalletRecordMo>) {
        getList.clear()
        useList.clear()
        for(mo in recordList){
            if(mo.type==RecordType.recordTypes[1]||
                mo.type==RecordType.recordTypes[2]||
                mo.type==RecordType.recordTypes[3]||
                mo.type==RecordType.recordTypes[5]||
                mo.type==RecordType.recordTypes[6]||
                mo.type==RecordType.recordTypes[8]
            ){ //获得列表
                getList.add(mo)
            }else if(mo.type==RecordType.recordTypes[4]){//提现列表

            }else if (mo.type==RecordType.recordTypes[7]){
                useList.add(mo)
            }
        }
    }
}
