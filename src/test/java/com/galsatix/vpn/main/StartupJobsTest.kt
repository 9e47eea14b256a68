/*
 * Drives the app's start-up and main-screen flows under Robolectric against the stub server from
 * AppHost. Each test launches SplashActivity, steps the main looper with until and pass while
 * AppDataLoader.dataState moves through its LoadState values, then follows the splash into
 * MainActivity and checks its dialogs, tabs, toasts, stored preferences and started intents. The
 * stub's hold and release freeze a request path so a test can see a load step in progress, and
 * setVersion, setAd and setNotice pick which branch the screens take. newDevice resets static
 * singletons before each test, and endScreens releases held paths, lets the load settle and
 * restores the stub's defaults.
 */
package com.galsatix.vpn.main

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.http.appupdate.AppUpdateManager
import com.galsatix.vpn.http.appupdate.UpdateDialog
import com.galsatix.vpn.repository.AppRepository
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.activity.MainActivity
import com.galsatix.vpn.ui.activity.SplashActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.NoticeDialog
import com.galsatix.vpn.ui.dialog.TuiGuangGetDialog
import com.galsatix.vpn.ui.fragment.LinkFragment
import com.galsatix.vpn.ui.fragment.MineFragment
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.galsatix.vpn.ui.util.ScreenUtil
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.widget.MultiTipLabelView
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.security.Permission
import java.time.Duration
import java.util.UUID
import java.util.zip.ZipFile

/**
 * The start-up and main screen jobs, each from the launcher's start of SplashActivity on the stub
 * server. Timers fire where a test lets time pass; where a job shows a step of the load, the stub
 * holds the call that ends that step.
 */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    /**
     * The one stub shared by all tests; requests reach it once useStubServer has run in newDevice.
     */
    private val server = AppHost.server
    /**
     * Read on each access rather than kept, since Robolectric builds a new application for every
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The Android package MIME type, used both for the fake installer's filter and to pick install
     * intents out of started().
     */
    private val apk = "application/vnd.android.package-archive"
    /**
     * States at which the loader has stopped without error. optionalUpdateClosedBy shows
     * FeeblenessUpdate as the state under setVersion(130, 126).
     */
    private val ends = listOf(LoadState.Complete, LoadState.StrongerUpdate, LoadState.FeeblenessUpdate)

    @Before
    fun newDevice() {
        // Comes first so the resets below and every later launch talk to the stub.
        AppHost.useStubServer()
        // a new process: no box, update manager or FileProvider roots kept from an earlier test
        for ((cls, field) in listOf(MsgBox::class.java to "msgBox", AppUpdateManager::class.java to "INSTANCE")) {
            // Writes null into each static field by reflection; isAccessible lets the write
            // through whatever visibility the field has, so the next use builds a new instance for
            // this test's screens.
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun endScreens() {
        // Frees any path a test left held, so a stalled request can finish and the wait below can
        // end.
        listOf("app/config", "app/login", "app/userInfo", "sub/").forEach(server::release)
        // Waits at most 5 s for an end state or Error; the result is ignored, so teardown goes on
        // even if the load never settles.
        until(5000) { AppDataLoader.dataState.value in ends + LoadState.Error }
        // Puts back the version pair and empty ad that tests without setVersion or setAd run
        // under.
        server.setVersion(126, 126)
        server.setAd("", "")
        // Screens close only after the load has settled, so no callback lands on a torn-down
        // activity during the wait above.
        AppHost.closeAll()
    }

    /** Runs the main looper until [done]; its clock moves only as far as running animations take it. */
    private fun until(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not looper time, because the work being waited for runs
        // on other threads and posts back.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Runs only the main-thread tasks already due; the paused clock does not move, so
            // screen timers stay unfired.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Gives worker threads time to make progress before the next check.
            Thread.sleep(2)
        }
        return false
    }

    /**
     * Advances the paused looper clock by ms and runs every task due in that window; this is how
     * tests fire the splash and main-screen timers.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * True once any message logged under tag contains text, within the default 20 s.
     */
    private fun logged(tag: String, text: String) = until { ShadowLog.getLogsForTag(tag).any { text in it.msg } }

    /**
     * Drains Robolectric's queue of started intents, so each call returns only those started since
     * the last one. Tests call it and drop the result to forget earlier starts.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun <T : Activity> launch(cls: Class<T>): T = AppHost.launch(cls).get()

    /**
     * The MainActivity the splash started, taken from AppHost.
     */
    private fun follow(splash: SplashActivity): MainActivity = AppHost.follow(splash, MainActivity::class.java).get()

    /** The dialogs of [cls] this screen shows, the last shown last. */
    private fun <T : Dialog> Activity.dialogs(cls: Class<T>): List<T> = ShadowDialog.getShownDialogs()
        .filter { cls.isInstance(it) && it.isShowing && (it.context as ContextWrapper).baseContext === this }.map(cls::cast)

    /**
     * The last dialog of cls still showing on this screen, or null when there is none.
     */
    private fun <T : Dialog> Activity.shown(cls: Class<T>): T? = dialogs(cls).lastOrNull()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * performClick runs the click listener at once, on the calling thread.
     */
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    /** The text of the last toast, which both toasts of these jobs show in a view of their own. */
    private fun toastText(): String? {
        // Depth-first search that returns the view itself if it is a TextView, or else the first
        // TextView among its children; a null view gives null.
        fun find(v: View?): TextView? = v as? TextView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Null when no toast has been shown or its view holds no TextView.
        return find(ShadowToast.getLatestToast()?.view)?.text?.toString()
    }

    /** The launcher starts the splash; once it has moved on, the main screen it asked for. */
    private fun start(): Pair<SplashActivity, MainActivity> {
        val splash = launch(SplashActivity::class.java)
        // Waits for a stored config and a loader end state, so start() needs a load that succeeds.
        assertTrue(until { PrefersUtil.getConfig() != null && AppDataLoader.dataState.value in ends })
        // Lets the splash's own delay fire; the first test checks that the splash is finishing
        // after this same wait.
        pass(3600)
        return splash to follow(splash)
    }

    /** A friend bound to [inviter] buys a plan paid whole from the wallet: the stub gives the inviter a red packet. */
    private fun friendPays(inviter: Int) {
        // A fresh device id makes the stub create a new user on each call.
        val device = "friend-" + UUID.randomUUID()
        // Logs in over plain HTTP as that device; the text before the first ';' of Set-Cookie is
        // the session's name=value pair.
        val cookie = URL("${server.baseUrl()}app/login?device=$device").openConnection().getHeaderField("Set-Cookie").substringBefore(';')
        val friend = server.userByDevice(device).id
        // Binds the new user to the inviter, so the stub credits the inviter when this user buys.
        server.editUser(friend) { it.invitedBy = inviter }
        // Gives the friend the same "25" that the buy request asks for, so the whole price comes
        // from the wallet.
        server.giveMoney(friend, "25")
        val buy = URL("${server.baseUrl()}app/buy?shop=1&money=25").openConnection()
        buy.setRequestProperty("Cookie", cookie)
        // Reading the stream sends the request and waits for its response; closing frees the
        // connection.
        buy.getInputStream().close()
    }

    @Test
    fun firstStartShowsTheStepsStoresTheAccountAndOpensTheLinkTab() {
        // Held before the launch, so each load step stops at its request until the test releases
        // it.
        listOf("app/config", "app/login", "app/userInfo", "sub/").forEach(server::hold)
        val splash = launch(SplashActivity::class.java)
        val tip = splash.findViewById<TextView>(R.id.progress_tip)
        // Starts with the tip already on screen, so the first step can match it.
        val tips = arrayListOf(tip.text.toString())
        tip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Adds only text that differs from the last entry, so steps sharing a tip record it
            // once.
            override fun afterTextChanged(s: Editable) { if ("$s" != tips.last()) tips.add("$s") }
        })
        // The state goes into the failure message, so a failing step names itself.
        fun step(state: LoadState<*>, text: String) =
            assertTrue("$state", until { AppDataLoader.dataState.value == state && tips.last() == text })
        step(LoadState.Idle, "正在检测域名...")
        server.release("app/config")
        // Login and GetUserInfo show the same tip, so the list gains one entry across both steps.
        step(LoadState.Login, "获取用户信息中...")
        server.release("app/login")
        step(LoadState.GetUserInfo, "获取用户信息中...")
        server.release("app/userInfo")
        // the bar's last stretch ends in "准备就绪"
        step(LoadState.GetLinks, "准备就绪")
        // The links tip appears only briefly between user info and the ready text; the watcher
        // records it even though step waits only for the last text.
        assertEquals(listOf("获取用户信息中...", "正在获取节点...", "准备就绪"), tips.takeLast(3))
        // The bar is full once the ready text shows.
        assertEquals(100, splash.findViewById<ProgressBar>(R.id.progress_bar).progress)
        pass(3600)
        assertTrue(splash.isFinishing)
        // the splash has moved on: the main screen opens while the lines are still on their way
        val main = follow(splash)
        // sub/ is released only after the main screen exists, so the main screen finishes the
        // load.
        server.release("sub/")
        // is_first turning "0" marks the end of the first full load.
        assertTrue(until { PrefersUtil.getString("is_first") == "0" })
        assertFalse(main.mKProgressHUD?.isShowing == true)
        // Tab fragments are tagged with their class name, which separates them from any other
        // fragments in the manager.
        val tabs = main.supportFragmentManager.fragments.filter { it.tag == it.javaClass.name }
        // Only the link tab is added on first open; the other tabs are added only when tapped.
        assertEquals(listOf(LinkFragment::class.java), tabs.map { it.javaClass })

        // The tourist account the stub made for this device's id.
        val tourist = server.userByDevice(Utils.getUniqueId(app))
        assertEquals(tourist.id, PrefersUtil.getUserInfo()!!.id)
        assertEquals(server.baseUrl(), PrefersUtil.getConfig()!!.website)
        // The count of lines the stub serves, all stored after sub/ returned.
        assertEquals(6, LineRepository.allLines.size)
        assertNotNull(PrefersUtil.getProfile())
    }

    @Test
    fun laterStartMovesOnAtDomainUpdateAndShowsTheNoticeOnceADay() {
        // A unique text, so no notice seen in an earlier run counts as seen.
        val text = "公告 " + UUID.randomUUID()
        server.setNotice(text)
        start()
        // Drops the intents of the first start so that only later ones are checked.
        started()
        server.hold("app/userInfo")
        val splash = launch(SplashActivity::class.java)
        // The splash has scheduled the move to main once, while userInfo is still held.
        assertTrue(until { splash.enterMainScheduled == 1 })
        assertEquals(LoadState.DomainUpdate, AppDataLoader.dataState.value)
        server.release("app/userInfo")
        // Lets the splash's fallback timer fire; the next lines check that it started nothing
        // more.
        pass(3600)
        val main = follow(splash)
        // started once: at DomainUpdate, not again when the fallback timer went off
        assertEquals(emptyList<Intent>(), started())
        assertTrue(until { main.shown(NoticeDialog::class.java) != null })
        val notice = main.shown(NoticeDialog::class.java)!!
        assertEquals(text, notice.text(R.id.tv_notice_dialog_content))
        // The left button closes the notice, after which the red-packet check and token refresh
        // run.
        notice.tap(R.id.tv_btn_left)
        assertFalse(notice.isShowing)
        assertTrue(logged("checkTuiGuangRedPackage", "没有红包"))
        assertTrue(logged("shuaxinToken", "refreshToken->success"))
        // once a day: today a main screen shows the same notice no more, a new one again
        val fetched = ShadowLog.getLogsForTag("MainActivity").count { "getNotice->success" in it.msg }
        val again = launch(MainActivity::class.java)
        assertTrue(until { ShadowLog.getLogsForTag("MainActivity").count { "getNotice->success" in it.msg } > fetched })
        // Lets a dialog appear if the fetch were to show one.
        pass(10)
        assertNull(again.shown(NoticeDialog::class.java))
        // A different text is shown again on the same day.
        server.setNotice("新公告")
        val third = launch(MainActivity::class.java)
        assertTrue(until { third.shown(NoticeDialog::class.java) != null })
        assertEquals("新公告", third.shown(NoticeDialog::class.java)!!.text(R.id.tv_notice_dialog_content))
    }

    @Test
    fun forcedUpdateStaysAndHandsTheDownloadedApkToTheInstaller() {
        // Latest and minimum versions both 130, the forced case.
        server.setVersion(130, 130)
        val (_, main) = start()
        assertEquals(1, main.dialogs(UpdateDialog::class.java).size)
        val dialog = main.shown(UpdateDialog::class.java)!!
        assertEquals("版本 130：修复已知问题，提升连接速度", dialog.text(R.id.tv_update_content))
        // A forced update hides its cancel button.
        assertFalse(dialog.findViewById<View>(R.id.versionchecklib_version_dialog_cancel).isShown)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Without an activity that accepts the content URI and package type, the install intent
        // could not be started.
        addInstaller()
        dialog.tap(R.id.versionchecklib_version_dialog_commit)
        var install: Intent? = null
        // Keeps the last intent started in each poll until one appears.
        assertTrue(until { install = started().lastOrNull(); install != null })
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals(apk, install!!.type)
        assertEquals("com.mimevia.jiasu.fileprovider", install!!.data!!.authority)
        // The installer can read the file only through this read grant on the content URI.
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("正在安装...", dialog.text(R.id.tvProgress))
        assertEquals("0.1MB/0.1MB", dialog.text(R.id.tvDownloaded))
        // Exactly one file in downloads: the apk just fetched.
        val file = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
        assertTrue(install!!.data!!.path!!.endsWith("/" + file.name))
        // Reads version.txt from the downloaded archive to check that it is the stub's version-130
        // package.
        ZipFile(file).use { assertEquals("versionCode=130\n", it.getInputStream(it.getEntry("version.txt")).reader().readText()) }
        // A forced update keeps its dialog up even while installing.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun cancelClosesTheOptionalUpdateAndTheLoadGoesOn() = optionalUpdateClosedBy { it.tap(R.id.versionchecklib_version_dialog_cancel) }

    @Test
    fun backClosesTheOptionalUpdateAndTheLoadGoesOn() = optionalUpdateClosedBy { it.onBackPressed() }

    @Test
    fun cancelDuringTheDownloadStopsItAndNothingIsInstalled() {
        // Latest 130, minimum 126: the optional case.
        server.setVersion(130, 126)
        val (_, main) = start()
        addInstaller()
        val dialog = main.shown(UpdateDialog::class.java)!!
        // an earlier download's apk, which a new download clears as it begins
        val old = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update_1.apk").apply { writeText("1") }
        // Held so the download stays running while cancel is tapped.
        server.hold("download/")
        try {
            dialog.tap(R.id.versionchecklib_version_dialog_commit)
            // The old apk vanishing shows that the download has begun.
            assertTrue(until { !old.exists() })
            dialog.tap(R.id.versionchecklib_version_dialog_cancel)
        } finally {
            // Released in finally so teardown can still finish the request.
            server.release("download/")
        }
        // No install intent within 3 s after cancel.
        assertFalse(until(3000) { started().any { it.type == apk } })
    }

    /** The host's package installer, for the apk the update hands it. */
    private fun addInstaller() {
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        // Registers the component only if it is not present already, so a second call adds no
        // duplicate.
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataType(apk)
        })
        // Drains earlier starts, so the next intent seen belongs to the update.
        started()
    }

    private fun optionalUpdateClosedBy(close: (UpdateDialog) -> Unit) {
        server.setVersion(130, 126)
        val (_, main) = start()
        assertEquals(LoadState.FeeblenessUpdate, AppDataLoader.dataState.value)
        val dialog = main.shown(UpdateDialog::class.java)!!
        // Exactly one update dialog, so closing it leaves none.
        assertEquals(listOf(dialog), main.dialogs(UpdateDialog::class.java))
        close(dialog)
        assertNull(main.shown(UpdateDialog::class.java))
        // After the dialog closes, the load runs on to its end on the main screen.
        assertTrue(until { PrefersUtil.getString("is_first") == "0" })
        assertEquals(LoadState.Complete, AppDataLoader.dataState.value)
    }

    @Test
    fun redPacketDialogOpensThePromotionPage() {
        start()
        // The first load found no red packet, so the friend's purchase below is the only source of
        // one.
        assertTrue(logged("checkTuiGuangRedPackage", "没有红包"))
        friendPays(PrefersUtil.getUserInfo()!!.id)
        val main = launch(MainActivity::class.java)
        assertTrue(until { main.shown(NoticeDialog::class.java) != null })
        // The red packet waits until the notice is closed.
        assertNull(main.shown(TuiGuangGetDialog::class.java))
        main.shown(NoticeDialog::class.java)!!.tap(R.id.tv_btn_left)
        assertTrue(until { main.shown(TuiGuangGetDialog::class.java) != null })
        val dialog = main.shown(TuiGuangGetDialog::class.java)!!
        // Drains earlier starts, so that single() below sees only the tap's intent.
        started()
        dialog.tap(R.id.tv_btn_left)
        val web = started().single()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("${server.baseUrl()}page/promotion", web.getStringExtra("url"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun splashAdCountsDownOpensItsLinkAndSkipsToTheNotice() {
        server.setAd("${server.baseUrl()}img/ad.png", "${server.baseUrl()}page/ad")
        val (_, main) = start()
        val ad = main.findViewById<ImageView>(R.id.img_splash)
        val skip = main.findViewById<TextView>(R.id.tv_enter)
        assertTrue(ad.isShown)
        // The countdown starts at five seconds with skipping not yet offered.
        assertEquals("可在5s后跳过", skip.text.toString())
        // the stub's image in place of the placeholder
        val placeholder = main.getDrawable(R.drawable.splash)!!.constantState
        assertTrue(until { ad.drawable is BitmapDrawable && ad.drawable.constantState != placeholder })
        started()
        // A tap on the ad opens its link in a view intent while the ad stays up.
        ad.performClick()
        val open = started().single()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("${server.baseUrl()}page/ad", open.dataString)
        // The five-second countdown runs out and the skip label becomes clickable.
        pass(5000)
        assertEquals("点击跳过广告", skip.text.toString())
        assertTrue(skip.isClickable)
        // the watchdog has stood down: no "slow network" box
        pass(6000)
        assertNull(main.shown(MsgBox::class.java))
        // A packet waiting now is shown after the skip, since the ad holds back the rest of the
        // flow.
        friendPays(PrefersUtil.getUserInfo()!!.id)
        skip.performClick()
        assertFalse(ad.isShown)
        assertFalse(skip.isShown)
        assertTrue(until { main.shown(TuiGuangGetDialog::class.java) != null })
        assertEquals("0", PrefersUtil.getString("is_first"))
    }

    @Test
    fun resumesBeforeTheFirstLoadEndsFinishItOnce() {
        // sub/ held, so the load is still running when the main screen resumes.
        server.hold("sub/")
        val splash = launch(SplashActivity::class.java)
        assertTrue(until { AppDataLoader.dataState.value == LoadState.GetLinks })
        pass(3600)
        // Without get(), the controller is kept so the screen can be paused and resumed.
        val main = AppHost.follow(splash, MainActivity::class.java)
        // back from the battery prompt, twice
        main.pause().resume()
        main.pause().resume()
        server.release("sub/")
        fun refreshed() = ShadowLog.getLogsForTag("shuaxinToken").count { "refreshToken->success" in it.msg }
        // Exactly one token refresh after the load ends, despite the extra resumes.
        assertTrue(until { PrefersUtil.getString("is_first") == "0" && refreshed() == 1 })
        // No second refresh follows within 2 s.
        assertFalse(until(2000) { refreshed() > 1 })
    }

    /** A screen on the app's base that keeps the messages it handles. */
    class MessageScreen : BaseActivity() {
        val handled = arrayListOf<Int>()
        /**
         * Records each message this screen is given, in order.
         */
        override fun msgManagement(msg: Int) { handled.add(msg) }
    }

    @Test
    fun delayedMessageComesOnlyWhileItsScreenIsOn() {
        val screen = AppHost.launch(MessageScreen::class.java)
        // The message arrives after the delay while the screen is resumed.
        screen.get().sendMsg(1, 300)
        assertTrue(until(2000) { screen.get().handled == listOf(1) })
        screen.get().sendMsg(2, 300)
        // Paused before the 300 ms pass, so the second message must not arrive.
        screen.pause()
        assertFalse(until(1000) { screen.get().handled.size > 1 })
    }

    @Test
    fun tabsAddEachFragmentOnceThenShowOrHideIt() {
        val (_, main) = start()
        val fm = main.supportFragmentManager
        fun tap(id: Int) = main.findViewById<View>(id).performClick()
        // Tabs are the fragments tagged with their own class name.
        fun tabs() = fm.fragments.filter { it.tag == it.javaClass.name }
        tap(R.id.tv_main_shop)
        tap(R.id.tv_main_mine)
        val added = tabs()
        assertEquals(listOf(LinkFragment::class.java, ShopFragment::class.java, MineFragment::class.java), added.map { it.javaClass })
        // After tapping shop and then mine, only mine is visible.
        assertEquals(listOf(true, true, false), added.map { it.isHidden })
        tap(R.id.tv_main_link)
        // Going back to link adds nothing; the same three fragments are shown or hidden.
        assertEquals(added, tabs())
        assertEquals(listOf(false, true, true), added.map { it.isHidden })
        // the open tab shows its animation in place of its word
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.tv_main_link).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.svga_link).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_main_mine).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.svga_mine).visibility)
    }

    @Test
    fun noNetworkBoxRetriesUntilTheNetworkIsBack() {
        val splash = launch(SplashActivity::class.java)
        // Waits for a stored link and a complete load, so only the missing network can raise the
        // box.
        assertTrue(until { PrefersUtil.getString("V2ray_link").isNotEmpty() && AppDataLoader.dataState.value == LoadState.Complete })
        pass(3600)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network, kept so the test can bring it back.
        val network = cm.activeNetworkInfo
        // With no active network, the main screen raises its no-network box.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = follow(splash)
        var box = main.shown(MsgBox::class.java)!!
        assertTrue(box.text(R.id.tv_dialog_content).startsWith("当前设备无网络连接"))
        // Retry closes the box while it checks again.
        box.tap(R.id.tv_btn_sure2)
        assertNull(main.shown(MsgBox::class.java))
        pass(1000)
        // After a second the network is still down, so the box is back.
        box = main.shown(MsgBox::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(network)
        box.tap(R.id.tv_btn_sure2)
        pass(1000)
        // With the network back, retry shows this toast instead of the box.
        assertEquals("网络已恢复", toastText())
        assertNull(main.shown(MsgBox::class.java))
    }

    @Test
    fun backTwiceWithinTwoSecondsStopsTheVpnAndExits() {
        val (_, main) = start()
        var stop = false
        // Records the stop-service event, which the second back press must post.
        LiveEventBus.get().with(LEventBus.STOP_SERVICE).observe(main, Observer { stop = true })
        main.onBackPressed()
        pass(10)
        // The first press only warns.
        assertEquals("再按就退出加速器了!", toastText())
        assertFalse(stop)
        // The second press within 2 s exits with status 0.
        assertEquals(0, exitStatus { main.onBackPressed() })
        assertTrue(stop) // before the exit
    }

    @Test
    fun failedLoadShowsTheSlowBoxWhoseRetryLoadsFromTheNextServer() {
        // Port 1 on localhost refuses connections, so every request to it fails at once.
        val dead = "http://127.0.0.1:1/"
        // The dead server is the only one the load can try.
        AppRepository.urlList.apply { clear(); add(dead) }
        try {
            val splash = launch(SplashActivity::class.java)
            assertTrue(until { AppDataLoader.dataState.value == LoadState.Error })
            pass(3600)
            val main = follow(splash)
            // Lets the main screen's 10 s watchdog fire and show the slow box.
            pass(10000)
            val box = main.shown(MsgBox::class.java)!!
            assertEquals("网络连接很慢，请检查网络重试，或者关闭其他vpn", box.text(R.id.tv_dialog_content))
            assertEquals("重试", box.text(R.id.tv_btn_sure))
            // Adds the stub after the dead server, so the retry can reach a working server.
            AppRepository.urlList.add(server.baseUrl())
            // Held so the progress HUD is seen while the retry loads.
            server.hold("app/config")
            box.tap(R.id.tv_btn_sure)
            assertTrue(until { main.mKProgressHUD?.isShowing == true })
            server.release("app/config")
            assertTrue(until { PrefersUtil.getString("is_first") == "0" })
            assertFalse(main.mKProgressHUD!!.isShowing)
            // The working server has moved ahead of the dead one in the list.
            assertEquals(listOf(server.baseUrl(), dead), AppRepository.getUrlList())
            // Another 10 s with no box: the watchdog stood down after the successful retry.
            pass(10000)
            assertNull(main.shown(MsgBox::class.java))
        } finally {
            // Restores the stub as the only server for the tests that follow.
            AppRepository.urlList.apply { clear(); add(server.baseUrl()) }
            AppRepository.seturl(server.baseUrl())
        }
    }

    @Test
    fun tipLabelsWrapBeforeARowPassesTheScreen() {
        val labels = MultiTipLabelView(app)
        // Twelve labels, enough to need more than one row.
        labels.initViews(Array(12) { "标签$it" }, null)
        // every row at its labels' own widths and margins, within the screen less its 15dp sides
        labels.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Screen width less 15 dp on each side.
        val width = app.resources.displayMetrics.widthPixels - ScreenUtil.dp2px(30)
        assertTrue(labels.childCount > 1)
        assertTrue((0 until labels.childCount).all { labels.getChildAt(it).measuredWidth <= width })
    }

    /** The status the app gave System.exit while [action] ran, or null; the JVM goes on. */
    private fun exitStatus(action: () -> Unit): Int? {
        // A SecurityException subclass, so the throw from checkExit passes out of System.exit to
        // the catch below.
        class Exit(val status: Int) : SecurityException()
        System.setSecurityManager(object : SecurityManager() {
            /**
             * Allows every other permission check, so installing the manager and the app's own
             * code run as before.
             */
            override fun checkPermission(perm: Permission) {}
            /**
             * Stops the exit by throwing, and carries its status out.
             */
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            action()
        } catch (e: Exit) {
            return e.status
        } finally {
            // Removes the manager in every case, so later tests can exit and set permissions as
            // usual.
            System.setSecurityManager(null)
        }
        // The action returned without calling exit.
        return null
    }
}
