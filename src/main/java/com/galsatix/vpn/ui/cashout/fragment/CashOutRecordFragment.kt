/*
 * Shows a list of cash-out records in a RecyclerView, with three column titles picked by the
 * record type. The caller owns recordList and passes it in, and the adapter is built on that same
 * list, so after the caller changes it, updateList redraws the rows. Tapping a row opens a message
 * box with that record's remark, but only when the remark is not empty.
 */
package com.galsatix.vpn.ui.cashout.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.ui.cashout.adapter.CashOutRecordAdapter
import com.galsatix.vpn.ui.cashout.module.CashOutRecordMo
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.wallet.bean.RecordType
import com.galsatix.vpn.ui.wallet.bean.WalletRecordMo

/**
 * type is used as an index into RecordType.recordTypeTitle, so it must be a valid index there.
 */
class CashOutRecordFragment(val type: Int, private val recordList: ArrayList<CashOutRecordMo>) : BaseFragment() {
    lateinit var list: ArrayList<WalletRecordMo>
    lateinit var cashOutAdapter: CashOutRecordAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_records
    }

    override fun initView(view: View?) {
        initTitle()
        list = ArrayList<WalletRecordMo>()
        cashOutAdapter = CashOutRecordAdapter(context!!, recordList)
        requireView().findViewById<RecyclerView>(R.id.record_recycle).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.record_recycle).adapter = cashOutAdapter
        cashOutAdapter.setOnItemClickListener(object : CashOutRecordAdapter.IItemClickListener {
            override fun onItemClickListener(position: Int) {
                // The adapter position is used directly as an index into recordList, because the
                // adapter was given this same list.
                val remark = recordList[position].remark
                if (remark.isNotEmpty()) {
                    MsgBox.start(context!!).setTitle("详情").setContent(remark).setButtonSure("确定")
                }
            }
        })
    }

    private fun initTitle() {
        // The chosen entry must hold at least three titles, one for each column.
        val titleList = RecordType.recordTypeTitle[type]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_use).text = titleList[0]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_get).text = titleList[1]
        requireView().findViewById<TextView>(R.id.tv_wallet_record_title_money).text = titleList[2]
    }

    /**
     * initView must run first, since cashOutAdapter is lateinit and would throw if it has not been
     * set.
     */
    fun updateList() {
        cashOutAdapter.notifyDataSetChanged()
    }

    override fun initData() {
    }


    override fun initEvent() {
    }
}
