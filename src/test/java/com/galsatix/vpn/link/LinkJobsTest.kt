/*
 * Runs the link tab, the line screen and the local SOCKS proxy under Robolectric against AppHost's
 * stub server. start() creates the real ShadowsocksVpnService and registers its binder so that the
 * app's bindService reaches it. It keeps an IShadowsocksService on that binder for reading
 * vpn.state, runs the start-up load and opens MainActivity. The Tunnel shadow makes
 * VpnService.Builder.establish return one end of a pipe. Activities opened through open are
 * recorded in screens and torn down after each test. consented records the one-time VPN consent.
 */
package com.galsatix.vpn.link

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.bean.BannerMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.activity.MainActivity
import com.galsatix.vpn.ui.activity.NavigationActivity
import com.galsatix.vpn.ui.activity.ShopActivity
import com.galsatix.vpn.ui.activity.SplashActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.dialog.AllQukDialog
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.VipTimeOutDialog
import com.galsatix.vpn.ui.fragment.LinkFragment
import com.galsatix.vpn.ui.lineselect.activity.LineSelectActivity
import com.galsatix.vpn.ui.lineselect.fragment.LineSelectFragment
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.welfare.WelfareActivity
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.galsatix.vpn.utils.cesus.SSRConfig
import com.galsatix.vpn.utils.cesus.SSRProxyServer
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.IShadowsocksService
import com.mimevia.svpn.ShadowsocksApplication
import com.mimevia.svpn.ShadowsocksVpnService
import com.mimevia.svpn.database.Profile
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

/**
 * The connection jobs of the link tab and the line screen, each from the start on the stub server,
 * whose lines are listeners on 127.0.0.1. Android's part is played here: it binds the app's VPN
 * service and hands over the device's tunnel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkJobsTest.Tunnel::class], qualifiers = "h900dp")
class LinkJobsTest {
    /** The device's tunnel that VpnService.Builder.establish() hands over (a pipe here). */
    @Implements(VpnService.Builder::class)
    class Tunnel {
        /**
         * Each call makes a new pipe and hands over its read end. The write end is not kept.
         */
        @Implementation
        fun establish(): ParcelFileDescriptor = ParcelFileDescriptor.createPipe()[0]
    }

    private val server = AppHost.server
    /**
     * Every controller opened by this test, in the order opened, so the after hook can close them.
     */
    private val screens = arrayListOf<ActivityController<*>>()
    /**
     * Set only by start(). The SOCKS test never calls start and never touches these fields.
     */
    private lateinit var vpn: IShadowsocksService
    private lateinit var main: MainActivity
    private lateinit var link: LinkFragment
    /**
     * JUnit makes a new instance for each test, so the consent is given again in each test that
     * starts the VPN.
     */
    private var consented = false

    /**
     * Closes the most recent screen first. runCatching keeps one controller that fails to close
     * from stopping the rest.
     */
    @After
    fun closeScreens() = screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    private fun <T : Activity> open(c: ActivityController<T>): T = c.also { screens.add(it) }.get()

    /** The link tab after this new device's start-up load, once it takes connect taps (1.5 s after it opens). */
    private fun start() {
        AppHost.useStubServer()
        val app = RuntimeEnvironment.getApplication()
        // onBind is called with ACTION_BIND, so the binder handed back is the one the app's own
        // bind asks for.
        val binder = Robolectric.buildService(ShadowsocksVpnService::class.java).create().get()
            .onBind(Intent().setAction(ShadowsocksVpnService.ACTION_BIND))
        // Registering the binder for this component lets the app's bindService connect to the
        // service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ShadowsocksVpnService::class.java), binder)
        vpn = IShadowsocksService.Stub.asInterface(binder)
        AppDataLoader.loadData(0)
        assertTrue(AppHost.waitFor { PrefersUtil.getString("V2ray_link").isNotEmpty() && AppDataLoader.dataState.value == LoadState.Complete })
        main = open(AppHost.launch(MainActivity::class.java))
        link = main.supportFragmentManager.fragments.filterIsInstance<LinkFragment>().single()
        assertTrue(AppHost.waitFor { link.tapReady == 1 })
    }

    /**
     * Looked up on every use, from the server's user for this device.
     */
    private val userId get() = server.userByDevice(Utils.getUniqueId(main)).id
    private fun reports() = server.reports(userId, Utils.getUniqueId(main)).toList()
    private fun view(id: Int): View = link.requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Only a showing dialog of the plain Dialog class counts as loading, so a MsgBox or a
     * VipTimeOutDialog does not.
     */
    private val loading get() = ShadowDialog.getShownDialogs().any { it.isShowing && it.javaClass == Dialog::class.java }
    /**
     * Fails the test through !! if the app has no profile under its current profile id.
     */
    private fun profile() = ShadowsocksApplication.apps.profileManager.getProfile(ShadowsocksApplication.apps.profileId())!!

    /** Taps connect; the first time, Android asks for the VPN consent, which the user gives. */
    private fun connect() {
        view(R.id.tv_connect).performClick()
        consent()
        // State 2, together with the label checked here, is what every test treats as connected.
        assertTrue(AppHost.waitFor { vpn.state == 2 && text(R.id.tv_connect) == "点击断开" && !loading })
    }

    /** The first start of the VPN asks for the consent, which the user gives. */
    private fun consent() {
        if (consented) return
        // The consent request arrives as an activity started for a result.
        assertTrue(AppHost.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        // A null prepare result makes later VpnService.prepare calls report that no consent is
        // needed.
        ShadowVpnService.setPrepareResult(null)
        // Returns RESULT_OK with the same intent, as a user accepting the dialog would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        consented = true
    }

    private fun lineScreen(): LineSelectActivity {
        view(R.id.ll_line_change).performClick()
        val screen = open(AppHost.follow(main, LineSelectActivity::class.java))
        // is_cesu turns to "yes" when a line test run ends, so the screen is returned only after
        // every line is measured.
        assertTrue(AppHost.waitFor { PrefersUtil.getString("is_cesu") == "yes" })
        return screen
    }

    /**
     * Depth-first and in child order. The cast throws if a matching id is found on a view that is
     * not a TextView.
     */
    private fun find(v: View, id: Int, text: String): View? = when {
        v.id == id && (v as TextView).text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), id, text) }
        else -> null
    }

    /**
     * Starts at v itself and climbs through parents. first() throws if no ancestor has the id.
     */
    private fun up(v: View, id: Int) = generateSequence(v) { it.parent as? View }.first { it.id == id }

    /** The page of the line's tab. */
    private fun page(screen: LineSelectActivity, p: Profile) = screen.supportFragmentManager.fragments
        .filterIsInstance<LineSelectFragment>().first { it.type == if (p.node_class < 4) 1 else 2 }.requireView()

    /** The line's row, its country opened first where it is closed. */
    private fun row(screen: LineSelectActivity, p: Profile): View {
        // No row with the name means its country section is collapsed, so the section's header is
        // tapped to open it.
        if (find(page(screen, p), R.id.tv_name, p.ssr_name) == null) {
            up(find(page(screen, p), R.id.tv_country_name, p.ssr_country)!!, R.id.line_all_c).performClick()
            AppHost.pass(100)
        }
        return up(find(page(screen, p), R.id.tv_name, p.ssr_name)!!, R.id.root)
    }

    @Test
    fun lineScreenListsTheLinesAndTakesAnAllowedOne() {
        start()
        val cur = LineRepository.curLine
        // The first line must be one the new device's tourist level allows.
        assertTrue(cur.node_class <= 1)
        assertEquals(cur.ssr_name, text(R.id.tv_line_text))
        val screen = lineScreen()
        assertTrue(screen.findViewById<View>(R.id.tab_line).isShown)
        val header = find(page(screen, cur), R.id.tv_country_name, "日本")!!
        // The Japan header on the current line's page shows the Japan flag.
        assertEquals(R.mipmap.ic_country_japan, shadowOf(up(header, R.id.line_all_c).findViewById<ImageView>(R.id.iv_country).drawable).createdFromResId)
        assertEquals(R.mipmap.ic_line_select_pre, shadowOf(row(screen, cur).findViewById<View>(R.id.iv_ro).background).createdFromResId)
        // above the user's level: the upgrade prompt, whose button opens the shop
        row(screen, LineRepository.allLines.first { it.node_class == 4 }).performClick()
        val box = ShadowDialog.getLatestDialog() as MsgBox
        assertEquals("您当前会员等级不足，购买高级会员套餐可以使用更高级的线路", box.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        box.findViewById<View>(R.id.tv_btn_sure).performClick()
        assertEquals(ShopActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // an allowed line becomes current and the link tab connects to it
        val other = LineRepository.allLines.first { it.node_class <= 1 && it.name != cur.name }
        row(screen, other).performClick()
        // This is the first VPN start in this test, so consent is asked for here.
        consent()
        assertTrue(AppHost.waitFor { screen.isFinishing && text(R.id.tv_line_text) == other.ssr_name && vpn.state == 2 && text(R.id.tv_connect) == "点击断开" })
        // The profile the VPN runs must be the chosen line.
        assertEquals(other.name, profile().name)
    }

    @Test
    fun lineChangeRefusedByTheServerLeavesTheVpnStopped() {
        start()
        val screen = lineScreen()
        // An expiry one second in the past makes the server refuse the switch.
        server.editUser(userId) { it.classExpire = System.currentTimeMillis() - 1000 }
        row(screen, LineRepository.allLines.first { it.node_class <= 1 && it.name != LineRepository.curLine.name }).performClick()
        // The label changes to the connecting text synchronously on the tap, before the server
        // answers.
        assertEquals("加速中", text(R.id.tv_connect))
        assertTrue(AppHost.waitFor { text(R.id.tv_connect) == "点击加速" && !loading })
        // State 4 is the same state a disconnect leaves behind.
        assertEquals(4, vpn.state)
    }

    @Test
    fun refreshRefetchesAndRetestsTheLines() {
        start()
        val screen = lineScreen()
        // The pages as they were before any refresh, compared at the end.
        val pages = screen.supportFragmentManager.fragments.toList()
        // the refresh button, then a pull on the list
        for (refresh in listOf({ screen.findViewById<View>(R.id.tv_refresh).performClick() }, { screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh() })) {
            val before = LineRepository.allLines.toList()
            // Clearing the flag means the wait below sees this refresh's test run, not the earlier
            // one.
            PrefersUtil.save("is_cesu", "")
            refresh()
            assertTrue(AppHost.waitFor { PrefersUtil.getString("is_cesu") == "yes" })
            // Each refresh must give six lines, none equal to an earlier one, all measured between
            // 1 and 9999 ms.
            assertTrue(LineRepository.allLines.size == 6 && LineRepository.allLines.none { it in before } && LineRepository.allLines.all { it.elapsed in 1..9999 })
            AppHost.pass(1500) // the speeds are saved a second later
        }
        // the pages are made anew for the new lines
        assertTrue(screen.supportFragmentManager.fragments.none { it in pages })
        val cur = LineRepository.curLine
        // The current line is found again by name, because refreshing replaces the objects.
        val shown = row(screen, LineRepository.allLines.first { it.name == cur.name }).findViewById<TextView>(R.id.tv_rtts).text.toString()
        assertEquals("${LineRepository.allLines.first { it.name == cur.name }.elapsed}ms", shown)
    }

    @Test
    fun autoTakesTheBestLineForTheLevel() {
        start()
        val screen = lineScreen()
        screen.findViewById<View>(R.id.tv_auto).performClick()
        // Either outcome passes: the screen closes on a better line, or a toast says the current
        // line is already the best.
        assertTrue(AppHost.waitFor { screen.isFinishing || ShadowToast.showedToast("当前已选择最优线路!") })
        val cur = LineRepository.curLine
        // Either way, the current line is within the tourist's level and measured under 200 ms.
        assertTrue(cur.node_class <= 1 && cur.elapsed in 1..199)
        // Only a switch starts the VPN, and only a switch needs the consent.
        if (screen.isFinishing) {
            consent()
            assertTrue(AppHost.waitFor { text(R.id.tv_line_text) == cur.ssr_name && vpn.state == 2 })
        }
    }

    @Test
    fun failedLineListIsFetchedAgainLaterNotAtOnce() {
        start()
        val user = PrefersUtil.getUserInfo()!!
        // Port 1 on loopback makes the fetch of the subscription fail.
        PrefersUtil.saveUserInfo(user.copy(subLink = user.subLink!!.copy(ssr = "http://127.0.0.1:1/sub")))
        // Posting LOGIN makes the app fetch the lines again, from the address that fails.
        LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java).post(true)
        // Counts the log entries for failed fetches.
        fun failures() = ShadowLog.getLogsForTag(SplashActivity.TAG).count { "getLinks->failed" in it.msg }
        assertTrue(AppHost.waitFor { failures() >= 1 })
        AppHost.pass(1000)
        // One more second with still one failure shows the app did not retry straight away.
        assertEquals(1, failures())
    }

    @Test
    fun lineScreenComesBackWhenAndroidRecreatesIt() {
        start()
        lineScreen()
        AppHost.pass(1500) // the speeds are saved a second later
        // recreate keeps the controller but builds a new activity, which must restore its pages.
        val screen = screens.last().recreate().get() as LineSelectActivity
        val cur = LineRepository.curLine
        // The current line keeps its selected background after the rebuild.
        assertEquals(R.mipmap.ic_line_select_pre, shadowOf(row(screen, cur).findViewById<View>(R.id.iv_ro).background).createdFromResId)
    }

    @Test
    fun lineListThatCannotBeFetchedEndsTheLoading() {
        start()
        val screen = lineScreen()
        PrefersUtil.save("V2ray_link", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/") // nothing listens there
        screen.findViewById<View>(R.id.tv_refresh).performClick()
        // The loading dialog is shown synchronously on the tap.
        assertTrue(loading)
        assertTrue(AppHost.waitFor { !loading })
        // Once the failed fetch ends, the refresh button takes taps again.
        assertTrue(screen.findViewById<View>(R.id.tv_refresh).isClickable)
    }

    @Test
    fun testRunWhoseNodesAllFailStillEnds() {
        start()
        val screen = lineScreen()
        PrefersUtil.save("is_cesu", "")
        LineRepository.allLines.forEach { it.remotePort = 70000 } // out of range: every node test throws
        // The test run is called directly, so the loading dialog is shown by hand, just as the
        // screen would show it.
        screen.showLoading()
        screen.testSSRNodeWithThreadPool()
        assertTrue(AppHost.waitFor { PrefersUtil.getString("is_cesu") == "yes" && !loading })
        // A node whose test fails is recorded at 10000 ms, the value the choice rules treat as
        // slow.
        assertTrue(LineRepository.allLines.all { it.elapsed == 10000L })
    }

    @Test
    fun connectRunsTheCurrentLineAndReports() {
        start()
        server.editUser(userId) { it.vipLevel = 2 } // made a trial member since the stored user info
        connect()
        val line = LineRepository.curLine
        assertEquals(line.name, profile().name)
        assertEquals("all", profile().route)
        // reports()[0] must equal the current line's node_id, reports()[1] must equal 1 and
        // reports()[2] must be at least 1.
        assertTrue(AppHost.waitFor { reports().let { it[0] == line.node_id && it[1] == 1 && it[2] >= 1 } })
        // the first line picker tap after the consent opens one line screen
        view(R.id.ll_line_change).performClick()
        AppHost.pass(500)
        // generateSequence drains every queued start until it returns null, so duplicate starts
        // would be counted.
        assertEquals(1, generateSequence { shadowOf(main).nextStartedActivity }.count { it.component?.className == LineSelectActivity::class.java.name })
    }

    @Test
    fun connectShowsConnectedOnlyOnceTheVpnIsAllowed() {
        start()
        view(R.id.tv_connect).performClick()
        assertTrue(AppHost.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        // Even half a second after the consent request, the label still shows the connecting text.
        AppHost.pass(500)
        assertEquals("加速中", text(R.id.tv_connect))
        consent()
        assertTrue(AppHost.waitFor { vpn.state == 2 && text(R.id.tv_connect) == "点击断开" })
    }

    @Test
    fun failedUserInfoOnConnectEndsStopped() {
        start()
        server.editUser(userId) { it.money = null } // the server now fails on app/userInfo
        view(R.id.tv_connect).performClick()
        assertEquals("加速中", text(R.id.tv_connect))
        assertTrue(AppHost.waitFor { text(R.id.tv_connect) == "点击加速" && !loading })
        assertEquals(4, vpn.state)
    }

    @Test
    fun refusedOrOutOfTrafficConnectEndsStopped() {
        start()
        server.editUser(userId) { it.classExpire = System.currentTimeMillis() - 1000 }
        view(R.id.tv_connect).performClick()
        assertEquals("加速中", text(R.id.tv_connect))
        assertTrue(AppHost.waitFor { text(R.id.tv_connect) == "点击加速" && !loading })
        // The expiry moves a day ahead (86,400,000 ms), and u is set one above transferEnable.
        server.editUser(userId) { it.classExpire = System.currentTimeMillis() + 86_400_000; it.u = it.transferEnable + 1 }
        view(R.id.tv_connect).performClick()
        // This time no VPN starts, and the refusal arrives as a VipTimeOutDialog.
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog() is VipTimeOutDialog })
        assertEquals("点击加速", text(R.id.tv_connect))
        assertTrue(!loading && vpn.state == 4)
        val dialog = ShadowDialog.getLatestDialog()
        // The four leading spaces are part of the dialog's text.
        assertEquals("    免费流量已用尽，充值或兑换VIP可解锁无限流量", dialog.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        // The left button opens the welfare screen and the right button opens the shop.
        dialog.findViewById<View>(R.id.tv_btn_left).performClick()
        assertEquals(WelfareActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.tv_btn_right).performClick()
        assertEquals(ShopActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun disconnectStopsTheServiceAndReportsTheEnd() {
        start()
        connect()
        // A running VPN reports the current line's node id first.
        assertTrue(AppHost.waitFor { reports()[0] == LineRepository.curLine.node_id })
        view(R.id.tv_connect).performClick()
        assertEquals("点击加速", text(R.id.tv_connect))
        assertEquals(4, vpn.state)
        // After disconnecting, the first reported field goes back to 0.
        assertTrue(AppHost.waitFor { reports()[0] == 0 })
    }

    @Test
    fun socksClientReachesTheNodeThroughTheProxy() {
        // A one-connection node on a free loopback port.
        val node = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // Accepts one connection, reads the proxy's target line, then echoes the next line back
        // with " back" appended.
        thread {
            node.accept().use { s ->
                val lines = s.getInputStream().bufferedReader()
                lines.readLine() // the target the proxy asks for
                s.getOutputStream().write("${lines.readLine()} back\n".toByteArray())
            }
        }
        // A free port for the proxy, taken by opening and then closing a listener on it.
        val port = ServerSocket(0).use { it.localPort }
        // Points the proxy at the node, with "secret" as the password.
        val proxy = SSRProxyServer(port, SSRConfig("127.0.0.1", node.localPort, "secret"))
        assertTrue(proxy.start())
        try {
            Socket(InetAddress.getLoopbackAddress(), port).use { c ->
                c.soTimeout = 5000
                val input = DataInputStream(c.getInputStream())
                c.getOutputStream().write(byteArrayOf(5, 1, 0)) // SOCKS5, no authentication offered
                // The proxy picks method 0, meaning no authentication.
                assertArrayEquals(byteArrayOf(5, 0), ByteArray(2).also { input.readFully(it) })
                c.getOutputStream().write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1, 0, 80)) // CONNECT 127.0.0.1:80
                // A SOCKS5 reply to an IPv4 request is 10 bytes: version, reply code, reserved,
                // address type, four address bytes and two port bytes. Byte 1 set to 0 means
                // success.
                assertEquals(0, ByteArray(10).also { input.readFully(it) }[1].toInt())
                c.getOutputStream().write("ping\n".toByteArray())
                // The echo proves the proxy carried data both ways between the client and the
                // node.
                assertEquals("ping back", input.bufferedReader().readLine())
            }
        } finally {
            // Runs even when an assertion fails, so neither port stays open.
            proxy.stop()
            node.close()
        }
    }

    @Test
    fun modeChangeReconnectsWithTheNewRoute() {
        start()
        connect()
        view(R.id.ll_line_mode).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AllQukDialog
        dialog.findViewById<View>(R.id.btn_intelligence).performClick()
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        AppHost.pass(100)
        // The intelligent mode is stored as 3.
        assertEquals(3, PrefersUtil.getAutoMode())
        assertEquals("模式已切换成功，正在重连中~", ShadowToast.getTextOfLatestToast())
        assertEquals("智能加速", text(R.id.tv_mode_value))
        // The reconnect must bring the VPN back with route "bypass-lan-china", where
        // connectRunsTheCurrentLineAndReports saw "all".
        assertTrue(AppHost.waitFor { vpn.state == 2 && profile().route == "bypass-lan-china" && text(R.id.tv_connect) == "点击断开" })
    }

    @Test
    fun timeAndNameplateFollowTheStoredUser() {
        start()
        assertTrue(text(R.id.tv_line_time).startsWith("剩余时长:2天23时"))
        // The nameplate comes from configs_1 at index level minus one, so a tourist at level 1
        // reads index 0.
        assertEquals(Constants.VipConfig.vip_vip_type_configs_1[0], text(R.id.tv_vip_type))
        assertEquals("剩余流量:1.0GB", text(R.id.tv_transfer))
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Saves the user with the given level and expiry, then pauses and resumes main
        // (screens[0]) so the tab reads the stored user again.
        fun stored(level: Int, expire: Long) {
            PrefersUtil.saveUserInfo(PrefersUtil.getUserInfo().copy(vip_level = level, class_expire = format.format(Date(expire))))
            screens[0].pause().resume()
        }
        // a minute and less left, counting down
        stored(4, (System.currentTimeMillis() / 1000 + 63) * 1000)
        assertEquals("剩余时长:1分", text(R.id.tv_line_time))
        // A level-4 user whose time is not used up reads configs_1[3].
        assertEquals(Constants.VipConfig.vip_vip_type_configs_1[3], text(R.id.tv_vip_type))
        assertTrue(AppHost.waitFor { text(R.id.tv_line_time) == "剩余时长:" })
        // expired a day and a half ago: the free time comes 7 days after expiry
        stored(3, System.currentTimeMillis() - 36 * 3_600_000L)
        assertEquals("5天后赠送免费时长", text(R.id.tv_line_time))
        // Once expired, level 3 reads configs_2[2] instead of configs_1.
        assertEquals(Constants.VipConfig.vip_vip_type_configs_2[2], text(R.id.tv_vip_type))
    }

    @Test
    fun linkBannersComeFromTheServerAndOpenTheirPages() {
        start()
        val list = view(R.id.lv_banners) as ListView
        // The banner titles and their order come from the server.
        assertEquals(listOf("网址导航", "使用帮助"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as BannerMo).title })
        assertTrue(AppHost.visibleTexts(main).contains("网址导航"))
        // The first banner opens the navigation screen.
        list.performItemClick(null, 0, 0)
        assertEquals(NavigationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        list.performItemClick(null, 1, 1)
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The help banner opens the web screen at the server's page/help address.
        assertEquals(server.baseUrl() + "page/help", web.getStringExtra("url"))
    }
}
