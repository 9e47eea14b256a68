/*
 * Shows a list of wallet records in a RecyclerView, one item_wallet_record row per record.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its three TextViews once.
 * onBindViewHolder fills those views with the record's creation time, a label taken from
 * RecordType.recordTypeDes by its type, and the amount. The list is kept by reference, so edits to
 * it appear only after the caller notifies the adapter.
 */
package com.galsatix.vpn.ui.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.wallet.bean.RecordType
import com.galsatix.vpn.ui.wallet.bean.WalletRecordMo

class WalletRecordAdapter : RecyclerView.Adapter<WalletRecordAdapter.ViewHolder> {
    private val context: Context
    private val list: ArrayList<WalletRecordMo>

    constructor(context: Context, list: ArrayList<WalletRecordMo>){
        this.context = context
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The parent is passed so the row gets its layout params; attachToRoot stays false because
        // RecyclerView adds the view itself.
        return ViewHolder(inflater.inflate(R.layout.item_wallet_record,parent,false));
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    override fun onBindViewHolder(holder: WalletRecordAdapter.ViewHolder, position: Int) {
        val wRecord = list[position]
        // The row shows created_at, not the record's time field.
        holder.recordUse.text = wRecord.created_at
        // The type is used directly as an index, so any type outside 0 to 8 throws
        // IndexOutOfBoundsException while binding.
        holder.recordGet.text = RecordType.recordTypeDes[wRecord.type]
        // Type 7 is a deduction, so no "+" sign is shown
        holder.recordMoney.text = (if (wRecord.type == 7) "" else "+") + wRecord.money + "元"
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        var recordUse: TextView
        var recordGet: TextView
        var recordMoney: TextView

        constructor(itemView: View) : super(itemView) {
            recordUse = itemView.findViewById(R.id.tv_wallet_record_use)
            recordGet = itemView.findViewById(R.id.tv_wallet_record_get)
            recordMoney = itemView.findViewById(R.id.tv_wallet_record_money)
        }
    }

}
