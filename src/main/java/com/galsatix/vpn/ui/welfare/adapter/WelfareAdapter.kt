/*
 * Shows a list of ShopMo items, each row inflated from item_exchange and filled with name, info
 * and the formatted price, with at most one row highlighted. A caller sets the highlighted row
 * through selectPosition(position), which stores the index and asks the list to rebind. getView
 * then shows the mask image only on that row. Rows are recycled through a ViewHolder kept in the
 * view's tag, so each rebind only rewrites the texts and the mask visibility.
 */
package com.galsatix.vpn.ui.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.ui.util.Utils

class WelfareAdapter(private val context: Context, private val data: ArrayList<ShopMo>) : BaseAdapter() {

    /**
     * -1 matches no row, so no mask shows until selectPosition is called; an index at or past
     * data.size also highlights nothing.
     */
    var selectPosition = -1;

    fun selectPosition(position:Int)
    {
        selectPosition = position
        // Rebinds every visible row, so the previously highlighted row hides its mask and the new
        // one shows it.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        // A fresh view gets its holder stored in the tag, so a recycled view can skip the
        // findViewById lookups in the else branch.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exchange, parent, false)
            holder = ViewHolder(view)
            view.setTag(holder)
        } else {
            holder = view.getTag() as ViewHolder
        }
        val mo  = data[position]
        holder.tv_exchange_name.text = mo.name
        holder.tv_exchange_des.text = mo.info
        holder.tv_exchange_money.text = Utils.getNum(mo.price)+"星币"
        // Visibility is set in both branches because a recycled view may still carry the mask from
        // the row it showed before.
        if(selectPosition == position)
        {
            holder.iv_bg_mask.visibility = View.VISIBLE
        }else{
            holder.iv_bg_mask.visibility = View.GONE
        }
        return view!!
    }

    inner class ViewHolder(view: View) {
        var all_exchange: ConstraintLayout = view.findViewById(R.id.all_exchange)
        var tv_exchange_name: TextView = view.findViewById(R.id.tv_exchange_name)
        var tv_exchange_des: TextView = view.findViewById(R.id.tv_exchange_des)
        var tv_exchange_money: TextView = view.findViewById(R.id.tv_exchange_money)
        var iv_bg_mask: ImageView = view.findViewById(R.id.iv_bg_mask)
    }
}
