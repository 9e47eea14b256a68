/*
 * Serves an ArrayList of BannerMo to a list-style widget: count, item and id are read straight
 * from that list, and getView turns one banner into one row of item_link_banner, reusing a
 * recycled row when one is passed in.
 */
package com.galsatix.vpn.ui.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.mimevia.jiasu.databinding.ItemLinkBannerBinding
import com.mimevia.svpn.utils.loadImage
import com.galsatix.vpn.bean.BannerMo

/** The banners of the connect screen: each its image and title, in item_link_banner. */
class LinkBannerAdapter(private val context: Context, private val data: ArrayList<BannerMo>) : BaseAdapter() {

    override fun getCount() = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * The position is the id, so ids shift whenever the list changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is rebound, not inflated again, so each call only resets the image and
        // title; attachToRoot false leaves adding the row to the parent.
        val binding = if (convertView == null) {
            ItemLinkBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemLinkBannerBinding.bind(convertView)
        }
        val mo = data[position]
        binding.ivBg.loadImage(mo.banner)
        binding.tvTitle.text = mo.title
        return binding.root
    }
}
