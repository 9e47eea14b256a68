/*
 * Backs a list of banner images: each row is inflated from item_welfare_banner, and its single
 * ImageView is filled from BannerMo.banner through the loadImage extension. Views are reused
 * through a ViewHolder kept in the view tag, so a rebind only runs the image load.
 */
package com.galsatix.vpn.ui.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.mimevia.jiasu.R
import com.mimevia.svpn.utils.loadImage
import com.galsatix.vpn.bean.BannerMo

class WelfareBannerAdapter(private val context: Context, private val data: ArrayList<BannerMo>) : BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * Item ids are just positions, so an id follows the slot, not the banner, if data is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_welfare_banner, parent, false)
            holder = ViewHolder(view)
            view.setTag(holder)
        } else {
            holder = view.getTag() as ViewHolder
        }
        val mo  = data[position]
        // The image is loaded on every bind, replacing whatever the reused view showed for its
        // previous position.
        holder.iv_bg.loadImage(mo.banner)
        return view!!
    }

    inner class ViewHolder(view: View) {
        var iv_bg: ImageView = view.findViewById(R.id.iv_bg)
    }
}
