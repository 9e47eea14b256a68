/*
 * Checks UserRepository's coupon arithmetic using fixed CrashMo coupons and a ShopMo plan whose
 * price is a string. getDiscountNum gives the saving a coupon makes on a plan, and isCanUseCrash
 * decides whether the coupon applies at all. getTheBestCrash and getCanUseCrashs read the list
 * last passed to updateCrashs, so every test that calls them sets that list first.
 */
package com.galsatix.vpn.repository

import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.ShopMo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coupon rules the shop's price rests on. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    /**
     * Type 1 takes a flat amount off and needs at least min_money: 5 off a 30 plan, but -1 on a 10
     * plan, which is below the 20 minimum.
     */
    private val fixed = CrashMo(id = 1, type = 1, discount = 5f, min_money = 20f)
    /**
     * Type 2 keeps a share of the price, so the saving is the rest: 30 × (1 − 0.8) = 6.
     */
    private val rate = CrashMo(id = 2, type = 2, discount = 0.8f)
    /**
     * Type 3 saves its amount up to the plan's price: 50 on a 30 plan saves 30.
     */
    private val capped = CrashMo(id = 3, type = 3, discount = 50f)
    /**
     * Both coupons here outsize every other one, yet neither is ever picked, because is_use or
     * is_expire rules them out.
     */
    private val used = CrashMo(id = 4, type = 1, discount = 40f, is_use = 1)
    private val expired = CrashMo(id = 5, type = 3, discount = 99f, is_expire = 1)

    private fun plan(price: String) = ShopMo(id = 7, price = price, type = 1)

    @Test
    fun discountOfEachCouponType() {
        val plan = plan("30")
        assertEquals(5f, UserRepository.getDiscountNum(fixed, plan), 0.001f)
        assertEquals(6f, UserRepository.getDiscountNum(rate, plan), 0.001f)
        assertEquals(30f, UserRepository.getDiscountNum(capped, plan), 0.001f)
        assertEquals(-1f, UserRepository.getDiscountNum(fixed, plan("10")), 0.001f)
        // A type outside 1 to 3 gives -1, the same as a missed minimum.
        assertEquals(-1f, UserRepository.getDiscountNum(CrashMo(type = 9, discount = 1f), plan), 0.001f)
    }

    @Test
    fun usedExpiredAndTooSmallOrdersRuleCouponsOut() {
        assertFalse(UserRepository.isCanUseCrash(plan("30"), used))
        assertFalse(UserRepository.isCanUseCrash(plan("30"), expired))
        assertFalse(UserRepository.isCanUseCrash(plan("19.99"), fixed))
        // The minimum is inclusive: exactly 20 passes, while 19.99 fails.
        assertTrue(UserRepository.isCanUseCrash(plan("20"), fixed))
        assertTrue(UserRepository.isCanUseCrash(plan("1"), rate))
    }

    @Test
    fun bestCouponIsTheLargestUsableSaving() {
        UserRepository.updateCrashs(arrayListOf(fixed, rate, used, expired))
        assertEquals(2, UserRepository.getTheBestCrash(plan("30"))!!.id)
        UserRepository.updateCrashs(arrayListOf(fixed, rate, capped, used, expired))
        assertEquals(3, UserRepository.getTheBestCrash(plan("30"))!!.id)
        // Usable coupons keep the order they were given in; used and expired ones are dropped.
        assertEquals(listOf(1, 2, 3), UserRepository.getCanUseCrashs().map { it.id })
        UserRepository.updateCrashs(arrayListOf(used, expired))
        assertNull(UserRepository.getTheBestCrash(plan("30")))
    }
}
