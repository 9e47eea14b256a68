/*
 * One page of the wallet records screen: a header row and a list of records for one tab. The tab
 * index and the record list are fixed at construction. initView sets the three column headings
 * from RecordType.recordTypeTitle, then attaches a WalletRecordAdapter over that same list to
 * record_recycle.
 */
package com.galsatix.vpn.ui.wallet.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.ui.wallet.adapter.WalletRecordAdapter
import com.galsatix.vpn.ui.wallet.bean.RecordType
import com.galsatix.vpn.ui.wallet.bean.WalletRecordMo

class WalletRecordFragment : BaseFragment {
    lateinit var wRecordAdapter: WalletRecordAdapter
    lateinit var list:ArrayList<WalletRecordMo>
    private val recordList:ArrayList<WalletRecordMo>
    val type:Int
    constructor(type: Int,recordList:ArrayList<WalletRecordMo>){
        this.type = type
        this.recordList = recordList
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_records
    }

    override fun initView(view: View) {
        // initTitle calls requireView, which throws if the fragment has no view yet, so it must
        // run from initView or later.
        initTitle()
        list =  arrayListOf<WalletRecordMo>()

        // The adapter gets recordList, not the empty list field, so records the caller adds to
        // that list show once the adapter is notified.
        wRecordAdapter = WalletRecordAdapter(context!!,recordList)
        requireView().findViewById<RecyclerView>(R.id.record_recycle).layoutManager = LinearLayoutManager(context!!);
        requireView().findViewById<RecyclerView>(R.id.record_recycle).adapter = wRecordAdapter
    }

    fun initTitle(){
        // The type selects a heading row; only 0 to 2 exist, and any other value throws.
        val titleList = RecordType.recordTypeTitle[type]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_use).text = titleList[0]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_get).text = titleList[1]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_money).text = titleList[2]
    }

    override fun initData() {

    }

    override fun initEvent() {

    }


}
