/*
 * Drives the shop screens end to end against the stub server that AppHost starts, checking both
 * what the views show and what the server's User records. Each test runs start() first, which
 * launches the splash screen until the device's tourist is signed in and the data is loaded, and
 * keeps the server-side user for later checks. shop() then opens the shop and waits for plans and
 * coupons. UserRepository's coupon list outlives a single test, so it is emptied before each one.
 * Screens, dialogs and toasts are found through Robolectric's records of started activities, shown
 * dialogs and toasts.
 */
package com.galsatix.vpn.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.repository.AppRepository
import com.galsatix.vpn.repository.UserRepository
import com.galsatix.vpn.ui.activity.CrashActivity
import com.galsatix.vpn.ui.activity.MainActivity
import com.galsatix.vpn.ui.activity.OrderRecordActivity
import com.galsatix.vpn.ui.activity.ShopActivity
import com.galsatix.vpn.ui.activity.SplashActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.shop.dialog.ShopChooseCrashDialog
import com.galsatix.vpn.ui.shop.dialog.ShopChooseWayDialog
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.User
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/** The shop's jobs on the stub server: plans, coupons, wallet, web and Google pay, coupons and orders screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the coupon rows all on screen
class ShopJobsTest {
    /**
     * Set by start(); these are lateinit, so a test that reads them without calling start()
     * throws.
     */
    private lateinit var server: StubServer
    private lateinit var user: User
    /**
     * A base URL whose requests the tests below expect to fail at the connection level.
     */
    private val dead = "http://127.0.0.1:1/"

    @Before
    fun newProcess() {
        // shop() waits for a non-empty coupon list, and coupons left over from an earlier test
        // would end that wait before this test's own load arrives.
        UserRepository.updateCrashs(arrayListOf()) // a new process holds no coupons yet
    }

    @After
    fun closeScreens() = AppHost.closeAll()

    /**
     * Returns the created activity, not its controller; screens opened this way are left for
     * closeScreens.
     */
    private fun <T : Activity> launch(cls: Class<T>): T = AppHost.launch(cls).get()

    /** The app's start on a new device; [money] put in the tourist's wallet is fetched by a second start. */
    private fun start(money: String? = null) {
        server = AppHost.useStubServer()
        launch(SplashActivity::class.java)
        // Waits until both the user info is stored and the loader reports Complete. The server's
        // user is then looked up by the device's unique id.
        assertTrue(AppHost.waitFor { PrefersUtil.getUserInfo() != null && AppDataLoader.dataState.value == LoadState.Complete })
        // Later asserts read vipLevel, money and classExpire from this object after the app has
        // acted, and they see the server's changes.
        user = server.userByDevice(Utils.getUniqueId(RuntimeEnvironment.getApplication()))
        if (money == null) return
        server.giveMoney(user.id, money)
        // A second splash launch fetches the user info again. The wait ends once the stored
        // balance is no longer "0.00", for example "50.00" after giveMoney(…, "50").
        launch(SplashActivity::class.java)
        assertTrue(AppHost.waitFor { PrefersUtil.getUserInfo().money != "0.00" })
    }

    private fun shop(): ShopFragment {
        val f = launch(ShopActivity::class.java).supportFragmentManager.findFragmentById(R.id.fragment_shop) as ShopFragment
        // Key 1 holds the type-1 plans. Waiting for the coupons as well means tapPlan can pick a
        // best coupon right away.
        assertTrue(AppHost.waitFor { f.shopListMap[1]!!.isNotEmpty() && UserRepository.getCrashs().isNotEmpty() })
        return f
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun texts(f: ShopFragment, vararg ids: Int) = ids.map { text(f.requireView(), it) }
    private fun click(f: ShopFragment, id: Int) = f.requireView().findViewById<View>(id).performClick()
    /**
     * Passes the list itself as the clicked view, with 0 as the id.
     */
    private fun tap(list: AdapterView<*>, position: Int) = list.performItemClick(list, position, 0)
    /**
     * Always taps the first plan in the given grid.
     */
    private fun tapPlan(f: ShopFragment, grid: Int) = tap(f.requireView().findViewById(grid), 0)
    /** The page the app asked a browser to open, passing over the other screens it started. */
    private fun browserPage(f: ShopFragment) = generateSequence { shadowOf(f.requireActivity()).nextStartedActivity }
        .firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString
    /**
     * The last shown dialog of that class; throws if none has been shown.
     */
    private inline fun <reified T> dialog() = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()
    /**
     * Builds the expected expiry text in the JVM's default time zone.
     */
    private fun date(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

    /** Opens the pay channels for the selected plan and taps the one named [name]. */
    private fun payWith(f: ShopFragment, name: String) {
        click(f, R.id.tv_buy)
        val list = dialog<ShopChooseWayDialog>().findViewById<AdapterView<*>>(R.id.lv_channels)
        // The channel rows load after the dialog opens and three are expected; first throws if no
        // row carries [name].
        assertTrue(AppHost.waitFor { list.childCount == 3 })
        tap(list, (0 until 3).first { text(list.getChildAt(it), R.id.tv_item_pay_channel) == name })
    }

    /** The texts [ids] of each row of [list], once it shows [n] rows. */
    private fun rows(list: View, n: Int, vararg ids: Int): List<List<String>> {
        val group = list as android.view.ViewGroup
        // The count must equal n exactly, so the wait fails on too many rows as well as too few.
        assertTrue(AppHost.waitFor { group.childCount == n })
        return (0 until n).map { i -> ids.map { text(group.getChildAt(i), it) } }
    }

    /** app/buy through the app's own client: an order made before the screen is opened. */
    private fun order(shop: Int, coupon: Int?, payServer: String?, money: String?): String {
        // Optional parts are left out when null, so order(2, null, "alipay", null) sends only shop
        // and pay_server.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("shop", "$shop")
        coupon?.let { form.addFormDataPart("discount_id", "$it") }
        payServer?.let { form.addFormDataPart("pay_server", it) }
        money?.let { form.addFormDataPart("money", it) }
        // Blocks on the first response and returns its message, for example "购买成功" for a plan paid
        // in full from the wallet. The !! operators throw if the service or the message is null.
        return ApiManager2.getInstance().getService(UserApiService::class.java)!!.buy(form.build()).blockingFirst().msg!!
    }

    @Test
    fun shopTabListsTheTypeOnePlansAndTheUser() {
        start()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_main_shop).performClick()
        // The fragment is looked up only after the wait has seen it added to the activity.
        assertTrue(AppHost.waitFor { main.supportFragmentManager.fragments.any { it is ShopFragment } })
        val f = main.supportFragmentManager.fragments.first { it is ShopFragment } as ShopFragment
        val plan = intArrayOf(R.id.tv_shop_name, R.id.tv_price_cur)
        // Each grid holds a single plan: 25.00 in the normal grid and 45.00 in the senior grid.
        // Only the senior plan shows the discount badge.
        assertEquals(listOf(listOf("月度普通会员", "25.00")), rows(f.requireView().findViewById(R.id.gv_normal), 1, *plan))
        assertEquals(listOf(listOf("月度高级会员", "45.00")), rows(f.requireView().findViewById(R.id.gv_senior), 1, *plan))
        val badge = { grid: Int -> (f.requireView().findViewById<android.view.ViewGroup>(grid)).getChildAt(0).findViewById<View>(R.id.tv_discount).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(badge(R.id.gv_normal), badge(R.id.gv_senior)))
        // A fresh tourist: free line, the server's expiry date, free membership and an empty
        // wallet.
        assertEquals(listOf("免费线路", "会员到期时间:" + date(user.classExpire), "免费会员", "当前余额：0.00元"),
            texts(f, R.id.tv_line_type, R.id.tv_line_time, R.id.tv_vip_type, R.id.tv_wallet_money))
    }

    @Test
    fun selectingAPlanPicksTheBestCouponAndTheDialogChangesIt() {
        start()
        val f = shop()
        tapPlan(f, R.id.gv_normal)
        // On the 25 plan the 10元券 saves 10, more than 满20减5 or 8折券 (25 × 0.2 = 5), so it is picked
        // and the price is 25 − 10 = 15.
        assertEquals(listOf("10元券", "-¥10", "¥15"), texts(f, R.id.tv_coupon, R.id.tv_coupon_discount, R.id.tv_price))
        click(f, R.id.tv_coupon_discount_click)
        val choice = dialog<ShopChooseCrashDialog>()
        val grid = choice.findViewById<AdapterView<*>>(R.id.gv_crashs)
        // The four coupons are followed by the 不使用优惠 entry. Because the wait needs exactly four
        // rows, it also checks that nothing else is listed.
        assertEquals(listOf("10元券", "满20减5", "8折券", "不使用优惠"), rows(grid, 4, R.id.tv_crash_name).map { it[0] })
        // Position 2 is the 8折券: 25 × 0.2 = 5 off, which leaves 20.
        tap(grid, 2)
        assertEquals(listOf("8折券", "-¥5", "¥20"), texts(f, R.id.tv_coupon, R.id.tv_coupon_discount, R.id.tv_price))
    }

    @Test
    fun webChannelSendsThePayPageToTheBrowserAndNothingOwedIsPaidAtOnce() {
        start(money = "50")
        val f = shop()
        // The expiry is read before paying, to show later that the web order granted nothing.
        val expire = user.classExpire
        tapPlan(f, R.id.gv_normal) // 25 less the 10元券
        payWith(f, "支付宝")
        var page: String? = null
        // browserPage uses up the started-activity queue, so the page is saved inside the wait
        // condition on the one call that sees it.
        assertTrue(AppHost.waitFor { browserPage(f)?.also { page = it } != null })
        URL(page).readText() // the browser's part: it opens the pay page, which takes no payment
        val tip = dialog<MsgBox>()
        assertEquals("是否完成订单支付", text(tip.window!!.decorView, R.id.tv_dialog_content))
        tip.findViewById<View>(R.id.tv_btn_sure).performClick()
        val orders = launch(OrderRecordActivity::class.java).findViewById<View>(R.id.order_recycle)
        assertEquals(listOf(listOf("月度普通会员", "¥15", "待支付")), rows(orders, 1, R.id.tv_order_name, R.id.tv_order_money, R.id.tv_order_status))
        // Line, expiry and wallet are all unchanged, because nothing was paid.
        assertEquals(listOf("免费线路", "会员到期时间:" + date(expire), "当前余额：50.00元"),
            texts(f, R.id.tv_line_type, R.id.tv_line_time, R.id.tv_wallet_money))

        tapPlan(f, R.id.gv_senior) // 45 at 8折 is 36, all from the wallet
        // The wallet covers the whole 36, so nothing is left owed and the buy completes without a
        // channel dialog.
        click(f, R.id.tv_wallet_discount_click)
        assertEquals("¥0", texts(f, R.id.tv_price)[0])
        click(f, R.id.tv_buy)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "购买成功" })
        assertNull(browserPage(f))
        // The senior plan grants level 4, and the wallet falls from 50 to 50 − 36 = 14.
        assertEquals(listOf(4, 14.0), listOf(user.vipLevel, user.money.toDouble()))
        // buy again on the still-selected plan: 45 less the 满20减5 left is owed, so the channels open
        assertEquals("¥40", texts(f, R.id.tv_price)[0])
        // The first channel dialog stays in the shown-dialogs record, so a count of two means a
        // second one opened.
        click(f, R.id.tv_buy)
        assertEquals(2, ShadowDialog.getShownDialogs().filterIsInstance<ShopChooseWayDialog>().size)
    }

    @Test
    fun aPlanIsPricedWithoutAUserInfo() {
        start()
        PrefersUtil.remove("user_info") // as a logout leaves it while the device signs in again
        val f = shop()
        tapPlan(f, R.id.gv_normal)
        // The price and best coupon match those computed with a stored user: 25 − 10 = 15.
        assertEquals(listOf("10元券", "¥15"), texts(f, R.id.tv_coupon, R.id.tv_price))
    }

    @Test
    fun aFailedPlanRequestEndsTheSession() {
        start()
        AppRepository.seturl(dead)
        launch(ShopActivity::class.java)
        // The failed plan request is detected by the token cookie becoming empty. After the base
        // URL is restored, the server answers the user-info request with 未登录, so the session did
        // not survive.
        assertTrue(AppHost.waitFor { SaveCookiesInterceptor.getCookies("cookie")["token"] == "" })
        AppRepository.seturl(server.baseUrl())
        assertEquals("未登录", ApiManager2.getInstance().getService(UserApiService::class.java)!!.userInfo().blockingFirst().msg)
    }

    @Test
    fun aRefusedPlanRequestKeepsTheSession() {
        start()
        // Port 0 lets the system pick a free port, which is read back from refusing.address.port.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var asked = 0
        // Every path gets the same ret 0 answer with a message; only app/shop requests are
        // counted.
        refusing.createContext("/") { x ->
            if (x.requestURI.path.endsWith("app/shop")) asked++
            val body = """{"ret":0,"msg":"维护中"}""".toByteArray()
            x.sendResponseHeaders(200, body.size.toLong())
            x.responseBody.use { it.write(body) }
        }
        refusing.start()
        AppRepository.seturl("http://127.0.0.1:${refusing.address.port}/")
        launch(ShopActivity::class.java)
        assertTrue(AppHost.waitFor { asked > 0 })
        // Gives the refusal time to be handled before the check. A token that is still set shows
        // that an answered but refused request keeps the session, unlike a failed one.
        AppHost.pass(500)
        refusing.stop(0)
        AppRepository.seturl(server.baseUrl())
        assertTrue(SaveCookiesInterceptor.getCookies("cookie")["token"]!!.isNotEmpty())
    }

    @Test
    fun reconnectAfterAFailedChannelRequestSignsTheDeviceInAgain() {
        start()
        val f = shop()
        tapPlan(f, R.id.gv_normal)
        // From here on the base URL fails, so the channel request started by the buy button errors
        // out and a MsgBox offers to reconnect.
        AppRepository.seturl(dead)
        click(f, R.id.tv_buy)
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog() is MsgBox })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_btn_sure).performClick() // 重连
        // Done once the cookies are back and the loader reports Complete again.
        assertTrue(AppHost.waitFor { SaveCookiesInterceptor.getCookies("cookie").isNotEmpty() && AppDataLoader.dataState.value == LoadState.Complete })
    }

    @Test
    fun googleChannelSaysItCannotBuyHereAndGrantsNothing() {
        start()
        val f = shop()
        val expire = user.classExpire
        tapPlan(f, R.id.gv_normal)
        payWith(f, "Google Pay")
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "购买不可用" })
        // After the pause, no browser page has been opened and the level and expiry are unchanged.
        AppHost.pass(1000)
        assertNull(browserPage(f))
        assertEquals(1, user.vipLevel)
        assertEquals(expire, user.classExpire)
    }

    @Test
    fun couponsScreenMarksUsedAndExpiredAndUseOpensTheShop() {
        start()
        // The flag chooses the mark: as the assertion below reads, true is shown as 已使用 and false
        // as 已过期.
        server.endCoupon(user.id, "满20减5", true)
        server.endCoupon(user.id, "8折券", false)
        val crash = launch(CrashActivity::class.java)
        val list = crash.findViewById<RecyclerView>(R.id.crash_recycle)
        // For each row, the coupon name plus the text of whichever of its two buttons is shown;
        // isShown drops the hidden one.
        val marks = rows(list, 3, R.id.tv_crash_name).mapIndexed { i, row ->
            row + listOf(R.id.btn_crash_used, R.id.btn_crash_use).map { list.getChildAt(i).findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        }
        // Used coupon first, expired second, and the usable 10元券 last with its 去使用 button.
        assertEquals(listOf(listOf("满20减5", "已使用"), listOf("8折券", "已过期"), listOf("10元券", "去使用")), marks)
        list.getChildAt(2).findViewById<View>(R.id.btn_crash_use).performClick()
        // any searches every started intent for the shop screen.
        assertTrue(generateSequence { shadowOf(crash).nextStartedActivity }.any { it.component!!.className == ShopActivity::class.java.name })
    }

    @Test
    fun ordersScreenShowsPaidAndPendingOrders() {
        start()
        // 20 in the wallet pays exactly 25 − 5 for plan 1 with 满20减5.
        server.giveMoney(user.id, "20")
        assertEquals("购买成功", order(1, 1, null, "20.00")) // plan 1 at 25 less coupon kind 1 (满20减5), from the wallet
        // Plan 2 through alipay, with no wallet money, is left unpaid.
        order(2, null, "alipay", null)
        val list = launch(OrderRecordActivity::class.java).findViewById<View>(R.id.order_recycle)
        // Newest order first: the pending senior plan, then the paid normal one; 无 marks an order
        // with no coupon.
        val rows = rows(list, 2, R.id.tv_order_name, R.id.tv_order_crash, R.id.tv_order_money, R.id.tv_order_status, R.id.tv_order_time)
        assertEquals(listOf("月度高级会员", "无", "¥45", "待支付"), rows[0].take(4))
        assertEquals(listOf("月度普通会员", "满20减5", "¥20", "已支付"), rows[1].take(4))
        // Order times start with today's yyyy-MM-dd, the form LocalDate.toString produces.
        assertTrue(rows.all { it[4].startsWith(LocalDate.now().toString()) })
    }
}
