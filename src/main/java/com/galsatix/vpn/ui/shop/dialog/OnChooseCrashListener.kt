/*
 * Callback that receives the coupon the user picks in the shop coupon dialog.
 */
package com.galsatix.vpn.ui.shop.dialog

import com.galsatix.vpn.bean.CrashMo

interface OnChooseCrashListener {
    fun onChooseCrash(crash: CrashMo)
}
