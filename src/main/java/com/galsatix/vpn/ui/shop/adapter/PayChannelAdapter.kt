/*
 * Fills a list of payment channels from a PayChannelMo list. Each row shows the channel name with
 * its icon drawn to the left. The single row whose index equals selectPosition gets a different
 * background. The caller picks a row through selectPosition(), which stores the index and redraws
 * every visible row.
 */
package com.galsatix.vpn.ui.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.PayChannelMo

import java.util.ArrayList

class PayChannelAdapter(private val context: Context,data: ArrayList<PayChannelMo>) : BaseAdapter() {
    private val data= data

    /**
     * A value of -1 means no row is highlighted. No index outside the list can match a row.
     */
    var selectPosition = -1  //选中的位置

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Always returns null, so a row's PayChannelMo cannot be read back through the adapter.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * The index is not checked against the list size.
     */
    fun selectPosition(position: Int){
        selectPosition = position
        this.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // Inflates a row only when there is no recycled view, and keeps the looked-up children in
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paychannel, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val data = data[position]
        holder.tv_item_pay_channel.text = data.pay_name
        val drawable =  ContextCompat.getDrawable(context,data.channelIconId)
        // setCompoundDrawables draws the icon using its bounds as they are, so the bounds are set
        // to its natural size first. A null drawable leaves the left slot empty.
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        holder.tv_item_pay_channel.setCompoundDrawables(drawable,null,null,null)

        // Both branches assign a background because recycled rows would otherwise keep the
        // previous row's highlight.
        if (selectPosition == position){
            holder.iv_item_pay_channel_bg.background = ContextCompat.getDrawable(context,R.drawable.back_rect_8_ecf2ff)
        }else{
            holder.iv_item_pay_channel_bg.background = ContextCompat.getDrawable(context,R.drawable.back_rect_8_ededed)
        }
        return convertView!!
    }

    inner class ViewHolder(viewgroup: View){
        var tv_item_pay_channel: TextView = viewgroup.findViewById(R.id.tv_item_pay_channel)
        var iv_item_pay_channel_bg: ImageView = viewgroup.findViewById(R.id.iv_item_pay_channel_bg)
    }
}
