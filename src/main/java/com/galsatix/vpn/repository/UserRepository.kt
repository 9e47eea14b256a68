/*
 * Keeps the current user info and a list of CrashMo discount entries in memory and picks the entry
 * giving the largest saving on a ShopMo. updateCrashs replaces the list, isCanUseCrash filters it,
 * getDiscountNum turns an entry into a saving, and getTheBestCrash keeps the highest. Nothing here
 * is persisted.
 */
package com.galsatix.vpn.repository

import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo

object UserRepository {
    private var userInfo: UserInfoMo? = null
    private val crashList = arrayListOf<CrashMo>()

    fun getUserInfo() = userInfo

    fun setUserInfo(userInfoMo: UserInfoMo) {
        userInfo = userInfoMo
    }

    fun updateCrashs(list: ArrayList<CrashMo>) {
        crashList.clear()
        list.forEach {
            crashList.add(it)
        }
    }

    /**
     * Checks only the isCanUse flag, not the minimum spend that isCanUseCrash applies to type 1.
     */
    fun getCanUseCrashs() = arrayListOf<CrashMo>().apply {
        addAll(crashList.filter { it.isCanUse })
    }

    fun getCanUseCrashs(shopInfo: ShopMo) = arrayListOf<CrashMo>().apply {
        addAll(crashList.filter { isCanUseCrash(shopInfo, it) })
    }

    /**
     * Returns the live list, so changes by the caller affect later lookups.
     */
    fun getCrashs() = crashList


    fun getTheBestCrash(shopInfo: ShopMo): CrashMo? {
        val canUseCrashs = getCanUseCrashs(shopInfo)
        if (canUseCrashs.size == 0) {
            return null
        }
        // Starting at 0 means entries with zero or negative savings never win, so null can come
        // back for a non-empty list; ties keep the earlier entry.
        var discount = 0f
        var bestDiscount: CrashMo? = null
        canUseCrashs.forEach {
            val tempDiscount = getDiscountNum(it, shopInfo)
            if (tempDiscount > discount) {
                bestDiscount = it
                discount = tempDiscount
            }
        }
        return bestDiscount
    }

    fun getDiscountNum(crashMo: CrashMo, shopInfo: ShopMo): Float {
        if (!isCanUseCrash(shopInfo, crashMo)) return -1f
        val cutPrice = shopInfo.price_fen
        // Type 2 example: price_fen 1000 with discount 0.8 gives 1000 * 0.2 / 100 = 2.0.
        return when (crashMo.type) {
            // 满减
            1 -> crashMo.discount
            // 打折
            2 -> cutPrice * (1 - crashMo.discount) / 100
            // 满几块几
            3 -> {
                // 小于满几块
                if (crashMo.discount_fen < cutPrice) {
                    crashMo.discount
                } else {
                    // The saving is capped at the whole price, e.g. price_fen 500 with
                    // discount_fen 800 gives 5.0.
                    cutPrice / 100f
                }
            }
            else -> -1f
        }
    }

    fun isCanUseCrash(shopInfo: ShopMo, crashMo: CrashMo): Boolean {
        if (!crashMo.isCanUse) {
            return false
        } else if (crashMo.type != 1) {
            return true
        }
        return shopInfo.price_fen >= crashMo.min_money_fen
    }
}
