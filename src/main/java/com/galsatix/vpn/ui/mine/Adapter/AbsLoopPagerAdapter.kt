package com.galsatix.vpn.ui.mine.Adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages the real items round and round: the pager holds LOOPS copies of them and, each time the
 * data changes, starts again at the first item of the middle copy, so it can be swiped either way.
 * getView gets the loop position; position % getRealCount() is the item.
 */
abstract class AbsLoopPagerAdapter(private val viewPager: ViewPager) : PagerAdapter() {
    abstract fun getRealCount(): Int
    abstract fun getView(container: ViewGroup, position: Int): View

    override fun getCount() = getRealCount() * LOOPS

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        getView(container, position).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    /** Every page is made again after a change, so none shows an old item. */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        viewPager.setCurrentItem(getRealCount() * (LOOPS / 2), false)
    }

    companion object {
        const val LOOPS = 1000
    }
}
