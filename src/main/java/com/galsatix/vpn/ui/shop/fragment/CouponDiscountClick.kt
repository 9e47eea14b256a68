package com.galsatix.vpn.ui.shop.fragment

import android.view.View
import com.galsatix.vpn.ui.shop.dialog.ShopChooseCrashDialog

/** Opens the coupon choice for the selected plan, marking the coupon chosen now (-1 for none). */
class CouponDiscountClick(val fragment: ShopFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.cur_shopInfo?.let {
            ShopChooseCrashDialog.start(fragment.requireContext(), it, fragment.cur_crashInfo?.id ?: -1)
                .setOnChooseCrashListener(CouponChooseListener(this))
        }
    }
}
