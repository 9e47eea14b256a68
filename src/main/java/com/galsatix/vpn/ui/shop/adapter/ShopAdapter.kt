/*
 * Fills a list of shop items from a ShopMo list. Each row shows the name, the display price, an
 * info line, and a discount badge when the item has a tip. A mask overlay marks the one row whose
 * index equals selectPosition. Calling selectPosition() stores the index and redraws every row so
 * the mask moves.
 */
package com.galsatix.vpn.ui.shop.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.ShopMo

import java.util.ArrayList

class ShopAdapter(private val context: Context,data: ArrayList<ShopMo>) : BaseAdapter() {
    private val data= data

    /**
     * A value of -1 means no row shows the selection mask.
     */
    var selectPosition = -1  //选中的位置

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Always returns null, so a row's ShopMo cannot be read back through the adapter.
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
        // Reuses a recycled row and its cached ViewHolder when one is given, and inflates a new
        // one otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val data = data[position]
        val content = data.parsedContent
        holder.tv_shop_name.text = data.name
        // A null show_price shows as empty text instead of "null".
        holder.tv_price_cur.text = data.contentObj.show_price?:""
        holder.tv_price_source.text = ""
        // The strike-through paint is set even though the text is cleared just above, so the field
        // stays styled as a crossed-out original price.
        holder.tv_price_source.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.tv_shop_tips.text = data.info
        // The badge is hidden only when tip equals the empty string. Any other value, null
        // included, shows it.
        holder.tv_discount.visibility = if (data.tip!="") View.VISIBLE else View.GONE
        
        // The mask is set in both cases so recycled rows do not carry an old selection.
        holder.iv_bg_mask.visibility = if (selectPosition == position) View.VISIBLE else View.GONE
        return convertView!!
    }


    inner class ViewHolder(viewgroup: View){
        var tv_shop_name: TextView = viewgroup.findViewById(R.id.tv_shop_name)
        var tv_shop_tips: TextView = viewgroup.findViewById(R.id.tv_shop_tips)
        var tv_price_cur: TextView = viewgroup.findViewById(R.id.tv_price_cur)
        var tv_price_source: TextView = viewgroup.findViewById(R.id.tv_price_source)
        var tv_discount: ImageView = viewgroup.findViewById(R.id.tv_discount)
        var iv_bg_mask: ImageView = viewgroup.findViewById(R.id.iv_bg_mask)
    }
}
