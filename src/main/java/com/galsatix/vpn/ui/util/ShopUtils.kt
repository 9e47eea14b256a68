package com.galsatix.vpn.ui.util

import com.galsatix.vpn.bean.ShopMo

object ShopUtils {
    /** Orders the list in place by ShopMo.sort, lowest first. */
    fun sortShopList(list: MutableList<ShopMo>) {
        list.sortBy { it.sort }
    }
}
