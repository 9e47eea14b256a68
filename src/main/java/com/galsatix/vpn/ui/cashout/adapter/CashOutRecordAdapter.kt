/*
 * Shows cash-out records as rows with a creation time, an amount followed by 元, and a status
 * description coloured by status code. Taps report the row position through IItemClickListener.
 * Each bind first clears any underline left by an earlier bind, then may set it again for the
 * current record.
 */
package com.galsatix.vpn.ui.cashout.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.cashout.module.CashOutRecordMo

class CashOutRecordAdapter(
    private val context: Context,
    private val list: ArrayList<CashOutRecordMo>
) : RecyclerView.Adapter<CashOutRecordAdapter.ViewHolder>() {

    private var itemClickListener: IItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashOutRecordAdapter.ViewHolder {

        val root =
            LayoutInflater.from(context).inflate(R.layout.item_wallet_record, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val mo = list[position]
        holder.recordUse.text = mo.created_at
        // The money value is shown with the 元 character appended.
        holder.recordGet.text = "${mo.money}元"

        val jumpSign: String
        // A recycled row may still carry the underline of a status 2 or 5 record.
        holder.recordMoney.paint.flags = holder.recordMoney.paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
        // Status 4 gives green, 2 or 5 gives red with ">>" appended and an underline, and any
        // other status gives grey. For example, status 5 with description "A" shows "A>>" in red.
        val statusColor = when (mo.status) {
            4 -> {
                jumpSign = ""
                "#33CC33"
            }
            2, 5 -> {
                // This assigns the whole flag set instead of adding one flag. Underline is then
                // the only flag on this paint until the next bind clears it.
                holder.recordMoney.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                jumpSign = ">>"
                "#FF0000"

            }
            else -> {
                jumpSign = ""
                "#999999"
            }
        }
        // SpanUtils builds a spanned string with the parsed hex colour applied to all of the text.
        holder.recordMoney.text = SpanUtils().append("${mo.status_description}$jumpSign")
            .setForegroundColor(Color.parseColor(statusColor)).create()

        // The position is the value captured when this row was bound.
        holder.itemView.setOnClickListener {
            // setOnItemClickListener must be called before any tap, or the non-null
            // assertion throws here.
            itemClickListener!!.onItemClickListener(position)
        }

    }

    fun setOnItemClickListener(itemClickListener: IItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recordUse: TextView = itemView.findViewById(R.id.tv_wallet_record_use)
        var recordGet: TextView = itemView.findViewById(R.id.tv_wallet_record_get)
        var recordMoney: TextView = itemView.findViewById(R.id.tv_wallet_record_money)
    }

    /**
     * This is the callback that receives the index of the tapped record row.
     */
    interface IItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
