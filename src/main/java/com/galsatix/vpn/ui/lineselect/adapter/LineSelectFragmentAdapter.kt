package com.galsatix.vpn.ui.lineselect.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LineSelectFragmentAdapter(
    private val fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList.get(position)
    }

    // Every page is taken anew after setFragmentList.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    // Removed rather than detached, so that the page's next fragment comes from getItem.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fm.beginTransaction().remove(`object` as Fragment).commitNowAllowingStateLoss()
    }

    /**
     * Replaces the contents in place, so the list given to the constructor changes too.
     * notifyDataSetChanged makes the pager re-read getCount and show the new fragments.
     */
    fun setFragmentList(fragmentList: ArrayList<Fragment>) {
        this.fragmentList.clear()
        this.fragmentList.addAll(fragmentList)
        notifyDataSetChanged()
    }
}
