/*
 * Hands a CrashMo chosen through OnChooseCrashListener to outer.fragment's showCouponGroupInfo,
 * keeping its currently selected ShopMo.
 */
package com.galsatix.vpn.ui.shop.fragment

import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.ui.shop.dialog.OnChooseCrashListener

 class  CouponChooseListener(private val outer: CouponDiscountClick) : OnChooseCrashListener {
    override fun onChooseCrash(crash: CrashMo) {
        outer.fragment.showCouponGroupInfo(outer.fragment.cur_shopInfo, crash)
    }
}
