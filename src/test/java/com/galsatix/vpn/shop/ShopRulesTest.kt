/*
 * Tests ShopFragment's price display and ShopChooseCrashDialog's coupon order, using hand-made
 * plans and coupons instead of server data. The fragment's price comes from showCouponGroupInfo,
 * which combines the plan, a coupon and the balance in userInfo. The wallet button toggles a
 * deduction, and that toggle stays set across later calls. The dialog reads the coupon list that
 * updateCrashs put into UserRepository.
 */
package com.galsatix.vpn.shop

import android.view.View
import android.widget.TextView
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.repository.UserRepository
import com.galsatix.vpn.ui.activity.ShopActivity
import com.galsatix.vpn.ui.shop.dialog.ShopChooseCrashDialog
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.mimevia.jiasu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the shop's price and coupon list rest on. */
@RunWith(RobolectricTestRunner::class)
class ShopRulesTest {
    /**
     * The price is 30 both as the plan price and as show_price in the content.
     */
    private val plan = ShopMo(id = 7, price = "30", type = 1, content = """{"show_price":"30"}""")
    private val fixed = CrashMo(id = 1, title = "fixed", type = 1, discount = 5f, min_money = 20f)

    @Test
    fun priceIsThePlanLessCouponLessWalletUpToTheBalance() {
        AppHost.useStubServer()
        val shop = AppHost.launch(ShopActivity::class.java)
        val f = shop.get().supportFragmentManager.findFragmentById(R.id.fragment_shop) as ShopFragment
        // The three price texts plus walletDiscountMoney and buyMoney, compared as one list.
        fun shown() = listOf(R.id.tv_coupon, R.id.tv_price, R.id.tv_price_discount)
            .map { f.requireView().findViewById<TextView>(it).text.toString() } + listOf(f.walletDiscountMoney, f.buyMoney)
        f.userInfo = UserInfoMo(money = "40")
        f.showCouponGroupInfo(plan, null)
        assertEquals(listOf("无可用优惠券", "¥30", "已优惠¥0", 0f, 30f), shown())
        // A coupon with id -1 is the 不使用优惠 choice: nothing is taken off, but the label differs
        // from the one shown when there is no coupon at all.
        f.showCouponGroupInfo(plan, CrashMo(id = -1, title = "不使用优惠"))
        assertEquals(listOf("未选择优惠券", "¥30", "已优惠¥0", 0f, 30f), shown())
        f.showCouponGroupInfo(plan, fixed)
        assertEquals(listOf("fixed", "¥25", "已优惠¥5", 0f, 25f), shown())
        f.requireView().findViewById<View>(R.id.tv_wallet_discount_click).performClick()
        // The wallet holds 40 but only 25 is owed, so the deduction is 25 and 0 is left to pay.
        assertEquals(listOf("fixed", "¥0", "已优惠¥5", 25f, 0f), shown()) // capped at what is left to pay
        f.userInfo = UserInfoMo(money = "10.5")
        // The toggle stays on through the new call: with 10.5 in the wallet, 25 − 10.5 = 14.5
        // remains.
        f.showCouponGroupInfo(plan, fixed)
        assertEquals(listOf("fixed", "¥14.5", "已优惠¥5", 10.5f, 14.5f), shown()) // capped at the balance
        f.requireView().findViewById<View>(R.id.tv_wallet_discount_click).performClick()
        assertEquals(listOf("fixed", "¥25", "已优惠¥5", 0f, 25f), shown())
        // The activity is closed here by hand, because this class has no @After.
        shop.pause().stop().destroy()
    }

    @Test
    fun couponListIsUsableByDiscountThenNoneThenUnusableByAmountBand() {
        val rate = CrashMo(id = 2, title = "rate", type = 2, discount = 0.8f)
        val over = CrashMo(id = 3, title = "over", type = 3, discount = 120f, is_expire = 1)
        val used60 = CrashMo(id = 4, title = "used60", type = 1, discount = 60f, is_use = 1)
        val min50 = CrashMo(id = 5, title = "min50", type = 1, discount = 30f, min_money = 50f)
        val half = CrashMo(id = 6, title = "half", type = 2, discount = 0.5f, is_use = 1)
        val zero = CrashMo(id = 7, title = "zero", type = 3, discount = 0f, is_expire = 1)
        // The input is shuffled, so the asserted order comes from initCrashList and not from the
        // input list.
        UserRepository.updateCrashs(arrayListOf(over, fixed, used60, min50, rate, half, zero))
        val dialog = ShopChooseCrashDialog(RuntimeEnvironment.getApplication(), plan, -1)
        dialog.initCrashList()
        // Usable coupons come first, larger saving first (rate saves 6, fixed saves 5), then
        // 不使用优惠, then those ruled out: expired, used, or min50, whose minimum of 50 the 30 plan
        // misses.
        assertEquals(listOf("rate", "fixed", "不使用优惠", "zero", "min50", "half", "used60", "over"), dialog.crashList.map { it.title })
    }
}
