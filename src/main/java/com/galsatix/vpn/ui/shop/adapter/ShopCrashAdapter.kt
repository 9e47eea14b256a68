/*
 * Fills a list of coupons (CrashMo) offered for one shop item. Each row shows the coupon title and
 * discount text. Rows are coloured by whether the coupon is usable, and a check icon marks the row
 * at selectPosition. Usability comes from isCanUse, which treats id -1 as always usable and
 * otherwise asks UserRepository.isCanUseCrash with the shopInfo given at construction.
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
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.repository.UserRepository

import java.util.ArrayList

/**
 * shopInfo is the item that every coupon in data is checked against.
 */
class ShopCrashAdapter(
    private val context: Context,
    private val shopInfo: ShopMo,
    data: ArrayList<CrashMo>
) : BaseAdapter() {
    private val data= data

    /**
     * A value of -1 means no row shows the selected check icon.
     */
    var selectPosition = -1  //选中的位置

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Always returns null, so a row's CrashMo cannot be read back through the adapter.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    fun selectPosition(position: Int){
        selectPosition = position
        this.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_crash, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val data = data[position]
        holder.tv_crash_name.text = data.title
        // The id -1 entry shows no discount text, while every other coupon shows discount_des.
        holder.tv_crash_price.text = if (data.id == -1) "" else data.discount_des

        // A usable row clears its state label and shows the check icon. An unusable row greys all
        // three texts and hides the icon.
        if (isCanUse(data)){
            holder.tv_crash_name.setTextColor(ContextCompat.getColor(context,R.color.color_252525))
            holder.tv_crash_price.setTextColor(ContextCompat.getColor(context,R.color.color_FF615D))
            holder.tv_crash_state.text = ""
            holder.iv_crash_choose.visibility = View.VISIBLE

        }else{
            holder.tv_crash_name.setTextColor(ContextCompat.getColor(context,R.color.color_6F737B))
            holder.tv_crash_price.setTextColor(ContextCompat.getColor(context,R.color.color_6F737B))
            holder.tv_crash_state.setTextColor(ContextCompat.getColor(context,R.color.color_6F737B))

            holder.iv_crash_choose.visibility = View.GONE
            // The label is picked in order: expired, then used, then unavailable, so a coupon that
            // is both expired and used reads "已过期" (expired).
            if (data.isExpire){
                holder.tv_crash_state.text = "已过期"
            }else if (data.isUsed){
                holder.tv_crash_state.text = "已使用"
            }else if (data.isCanUse){
                holder.tv_crash_state.text = "不可用"
            }
        }

        // The check icon's image is picked by selection even on rows where the icon is hidden.
        if (selectPosition == position){
            holder.iv_crash_choose.background = ContextCompat.getDrawable(context,R.mipmap.ic_line_select_pre)
        }else{
            holder.iv_crash_choose.background = ContextCompat.getDrawable(context,R.mipmap.ic_line_select_nor)
        }
        return convertView!!
    }

    /**
     * An id of -1 returns true without consulting the repository. Every other coupon is judged
     * against shopInfo.
     */
    fun isCanUse(crash: CrashMo): Boolean{
        return if (crash.id == -1){
            true
        }else{
            UserRepository.isCanUseCrash(shopInfo,crash)
        }
    }

    inner class ViewHolder(viewgroup: View){
        var tv_crash_name: TextView = viewgroup.findViewById(R.id.tv_crash_name)
        var tv_crash_price: TextView = viewgroup.findViewById(R.id.tv_crash_price)
        var tv_crash_state: TextView = viewgroup.findViewById(R.id.tv_crash_state)
        var iv_crash_choose: ImageView = viewgroup.findViewById(R.id.iv_crash_choose)
    }
}
