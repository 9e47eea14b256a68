/*
 * Feeds a looping ViewPager adapter base with one full-width image per banner and reports taps on
 * a banner to an optional callback.
 */
package com.galsatix.vpn.ui.mine.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.mimevia.svpn.utils.loadImage
import com.galsatix.vpn.bean.BannerMo

class MineViewPagerAdapter(private val context: Context, private val dataList: ArrayList<BannerMo>, private val viewPager: ViewPager) : AbsLoopPagerAdapter(viewPager) {

    private var mCallback : CallBack? = null
    fun setCallBack(callBack: CallBack) {
        mCallback = callBack
    }

    override fun getRealCount(): Int {
        return dataList.size
    }

    override fun getView(container: ViewGroup, position: Int): View {
        // The incoming position is wrapped onto the data. For example, with 3 banners, position 7
        // maps to index 1. An empty dataList makes this modulo throw ArithmeticException.
        val realPosition = position % getRealCount()
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.loadImage(dataList[realPosition].banner)
        // The callback is read when the tap happens, so one set after the view is created still
        // receives it. With no callback set, taps are ignored.
        imageView.setOnClickListener { mCallback?.onClick(dataList[realPosition]) }
        return imageView
    }

    interface CallBack {
        fun onClick(bannerMo: BannerMo)
    }

}
