package com.galsatix.vpn.ui.wallet.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WalletRecordFragmentAdapter:FragmentPagerAdapter {
    private val fm: FragmentManager
    private val fragmentList:ArrayList<Fragment>

    /**
     * Page order follows fragmentList; getCount and getItem both read it.
     */
    constructor(fm: FragmentManager,fragmentList:ArrayList<Fragment>) : super(fm) {
        this.fm = fm
        this.fragmentList = fragmentList
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance each time; FragmentPagerAdapter calls this only when no
        // fragment exists yet for the position.
        return fragmentList[position]
    }

    // Each page is built again on notifyDataSetChanged, so it shows its record list as filled since.
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
