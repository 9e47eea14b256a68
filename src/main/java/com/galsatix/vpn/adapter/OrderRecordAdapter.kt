/*
 * Binds a list of OrderMo records to rows of the item_order_record layout in a RecyclerView.
 * onCreateViewHolder inflates a row and ViewHolder looks up its five TextViews once.
 * onBindViewHolder then fills those views from the record at the given position. The adapter keeps
 * the caller's list itself rather than a copy, so the caller's later changes to it are what
 * getItemCount and binding read.
 */
package com.galsatix.vpn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.OrderMo
import com.galsatix.vpn.ui.util.Utils
import java.util.ArrayList

class OrderRecordAdapter(private val context: Context, private val data: ArrayList<OrderMo>) : RecyclerView.Adapter<OrderRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecordAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_record, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: OrderRecordAdapter.ViewHolder, position: Int) {
        val mo = data[position]
        holder.tvOrderName.text = mo.shop_name
        // Either a null discount_data or a null title shows the fallback text "无".
        holder.tvOrderCrash.text = mo.discount_data?.title ?: "无"
        // datetime is treated as seconds and scaled to milliseconds before formatting, for example
        // 1700000000 becomes 1700000000000.
        holder.tvOrderTime.text = Utils.getDateToString(mo.datetime.toLong() * 1000)
        holder.tvOrderMoney.text = SpanUtils().append("¥").append(Utils.formatNum(mo.total.toFloat())).create()

        // Only status 1 gets the first color and the paid label; every other status value,
        // including 0 or unknown codes, falls to the pending branch.
        val paySpanColor = if (mo.status == 1) {
            "#1AC08E"
        } else {
            "#B0B0B0"
        }
        holder.tvOrderStatus.text = SpanUtils().append(if (mo.status == 1) "已支付" else "待支付").setForegroundColor(Color.parseColor(paySpanColor)).create()
    }


    /**
     * Each holder resolves its views once at creation, so rebinding a recycled row does no further
     * findViewById lookups.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOrderName: TextView = itemView.findViewById(R.id.tv_order_name)
        var tvOrderCrash: TextView = itemView.findViewById(R.id.tv_order_crash)
        var tvOrderTime: TextView = itemView.findViewById(R.id.tv_order_time)
        var tvOrderMoney: TextView = itemView.findViewById(R.id.tv_order_money)
        var tvOrderStatus: TextView = itemView.findViewById(R.id.tv_order_status)
    }
}
