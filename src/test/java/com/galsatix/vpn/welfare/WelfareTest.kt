/*
 * Exercises the ad-point, welfare-coin, share, navigation and web screens against the stub server,
 * and holds helpers that the wallet tests also use. signIn drives the start-up loader directly
 * instead of launching a screen, and returns the server's User, whose fields the tests read after
 * the app has acted. msgBox reads and confirms the box on screen, and toastSays waits for a toast.
 * The ad tests swap the ad SDK's listener through reflection, so that a failed load or an early
 * close can be played without an ad network. The web tests answer permission requests, file
 * choosers and activity results by hand.
 */
package com.galsatix.vpn.welfare

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.ui.activity.AdExChangeActivity
import com.galsatix.vpn.ui.activity.AdPlayActivity
import com.galsatix.vpn.ui.activity.NavigationActivity
import com.galsatix.vpn.ui.activity.ShareActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.ShareHelpDialog
import com.galsatix.vpn.ui.welfare.WelfareActivity
import com.galsatix.vpn.ui.welfare.dialog.WelfareBuyDialog
import com.galsatix.vpn.utils.AppDataLoader
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.User
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.time.LocalDate

/** A new device's tourist as the start-up load signs it in; [prepare] changes it on the server, and the load runs again. */
internal fun signIn(prepare: ((Int) -> Unit)? = null): User {
    val server = AppHost.useStubServer()
    AppDataLoader.loadData(0)
    // Waits until the loader has stored user info.
    assertTrue(AppHost.waitFor { PrefersUtil.getUserInfo() != null })
    val before = PrefersUtil.getUserInfo()
    if (prepare != null) {
        // Called with the stored user's id, so the server-side change applies to that same
        // account.
        prepare(before.id)
        AppDataLoader.loadData(0)
        // A second load fetches again, and the wait ends once the stored user info no longer
        // equals the first one.
        assertTrue(AppHost.waitFor { PrefersUtil.getUserInfo() != before })
    }
    // Looked up by the device field of the first stored user info.
    return server.userByDevice(before.device)
}

/** The text of the message box on screen, which is then closed with its sure button. */
internal fun msgBox(activity: Activity): String {
    val box = MsgBox.start(activity)
    val text = box.findViewById<TextView>(R.id.tv_dialog_content).text.toString()
    // Whatever the sure button does runs here, for example confirming a withdrawal.
    box.findViewById<View>(R.id.tv_btn_sure).performClick()
    return text
}

internal fun <T : Activity> open(screen: ActivityController<T>): T = screen.get()

/**
 * showedToast checks every toast shown so far in the test, not only the latest, so an earlier
 * toast with the same text also passes.
 */
internal fun toastSays(text: String) = AppHost.waitFor { ShadowToast.showedToast(text) }

@RunWith(RobolectricTestRunner::class)
class WelfareTest {
    @After
    fun close() = AppHost.closeAll()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun adPointIsEarnedAndExchanged() {
        // As the 今日还可以观看1个视频 check reads, 19 views today leave 1. The 4 points fall one short of
        // the 5 an exchange costs.
        val user = signIn { id -> AppHost.server.editUser(id) { it.adMoney = 4; it.adCount = 19; it.adDay = LocalDate.now() } }
        val ad = open(AppHost.launch(AdExChangeActivity::class.java))
        val list = ad.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(AppHost.waitFor { list.childCount == 1 })
        assertTrue(AppHost.visibleTexts(ad).containsAll(listOf("4", "今日还可以观看1个视频", "1天试用会员", "5积分兑换", "今日剩余兑换次数:3")))
        val exchange = { list.getChildAt(0).findViewById<View>(R.id.tv_btn_ad_change).performClick() }
        exchange()
        // The refusal comes as a MsgBox, which msgBox reads and closes.
        assertEquals("兑换失败，您的积分不足，快去看视频吧", msgBox(ad))

        ad.findViewById<View>(R.id.iv_ad_play).performClick()
        // Follows the ad screen that the tap started. Its reward brings the points to 5, and the
        // screen then finishes.
        val play = open(AppHost.follow(ad, AdPlayActivity::class.java))
        assertTrue(AppHost.waitFor { ad.findViewById<TextView>(R.id.tv_jifen).text == "5" })
        assertTrue(play.isFinishing)
        assertEquals("今日还可以观看0个视频", ad.findViewById<TextView>(R.id.tv_ad_times).text)
        ad.findViewById<View>(R.id.iv_ad_play).performClick()
        assertEquals("今日观看次数已用完", ShadowToast.getTextOfLatestToast())
        // After the day's last view, a tap shows only a toast and starts no screen.
        assertNull(shadowOf(ad).nextStartedActivity)

        exchange()
        assertTrue(toastSays("兑换成功"))
        // The exchange spends all 5 points and one of the three daily exchanges, and the server
        // raises the level to 2.
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(ad).containsAll(listOf("0", "今日剩余兑换次数:2")) })
        assertEquals(2, user.vipLevel)
    }

    /** Plays an ad from [ad]; [network] stands in, over the SDK's own listener, for what the ad network and the user do. */
    private fun play(ad: AdExChangeActivity, network: (ATRewardVideoListener) -> ATRewardVideoListener) {
        ad.findViewById<View>(R.id.iv_ad_play).performClick()
        // Built by hand from the started intent and only created, so that the listener can be
        // swapped before start and resume.
        val screen = Robolectric.buildActivity(AdPlayActivity::class.java, shadowOf(ad).nextStartedActivity).create()
        val play = screen.get()
        // Reads the SDK's private listener field, so that the wrapper can pass every event it does
        // not override on to it.
        val sdk = ATRewardVideoAd::class.java.getDeclaredField("listener").apply { isAccessible = true }
        play.mRewardVideoAd.setAdListener(network(sdk.get(play.mRewardVideoAd) as ATRewardVideoListener))
        screen.start().resume().visible()
        // Done when the play screen is finishing and the latest dialog is closed.
        assertTrue(AppHost.waitFor { play.isFinishing && !ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun anAdThatFailsToLoadOrIsClosedBeforeItsRewardEarnsNothing() {
        val user = signIn()
        val ad = open(AppHost.launch(AdExChangeActivity::class.java))
        play(ad) { sdk ->
            object : ATRewardVideoListener by sdk {
                // Each load is turned into a failure with code 4001, so the ad is never shown.
                override fun onRewardedVideoAdLoaded() = sdk.onRewardedVideoAdFailed(AdError("4001", "no fill"))
            }
        }
        play(ad) { sdk ->
            object : ATRewardVideoListener by sdk {
                override fun onReward(entity: ATAdInfo) {} // closed by the user before the reward
            }
        }
        AppHost.pass(1000)
        // Neither the failed load nor the close before the reward raised the server's ad points.
        assertEquals(0, user.adMoney)
    }

    @Test
    fun welfareCoinsBuyAnItemAndBannersNavigate() {
        // 10 coins buy the one 10-coin item exactly once.
        val user = signIn { id -> AppHost.server.editUser(id) { it.giftMoney = BigDecimal(10) } }
        val welfare = open(AppHost.launch(WelfareActivity::class.java))
        val banners = welfare.findViewById<AdapterView<*>>(R.id.lv_banners)
        val grid = welfare.findViewById<AdapterView<*>>(R.id.gv_exchange)
        assertTrue(AppHost.waitFor { banners.count == 2 && grid.count == 1 })
        assertTrue(AppHost.visibleTexts(welfare).containsAll(listOf("持有星币:  10", "1天普通会员", "10星币")))
        // Banner 0 opens the ad screen and banner 1 the share screen.
        banners.performItemClick(null, 0, 0)
        assertEquals(AdExChangeActivity::class.java.name, shadowOf(welfare).nextStartedActivity.component!!.className)
        banners.performItemClick(null, 1, 1)
        assertEquals(ShareActivity::class.java.name, shadowOf(welfare).nextStartedActivity.component!!.className)

        fun buy(): WelfareBuyDialog {
            // Taps the only item and confirms its dialog; the dialog is returned so its button
            // text can be checked.
            grid.performItemClick(grid.getChildAt(0), 0, 0)
            val dialog = ShadowDialog.getLatestDialog() as WelfareBuyDialog
            dialog.findViewById<View>(R.id.tv_sure).performClick()
            return dialog
        }
        assertEquals("花费10星币购买", buy().findViewById<TextView>(R.id.tv_sure).text)
        assertTrue(toastSays("兑换成功"))
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(welfare).contains("持有星币:  0") })
        // The server raises the level to 3, and the coin count falls to 0.
        assertEquals(3, user.vipLevel)
        buy()
        // A second buy with 0 coins is refused with a box naming both the cost and the balance.
        assertEquals("兑换失败，将扣除星币10个，目前拥有0个。请再去推广几个好友吧！", msgBox(welfare))
    }

    @Test
    fun boxClosedByItsIconOpensAgainOnTheNextScreen() {
        signIn()
        val first = AppHost.launch(ShareActivity::class.java)
        first.get().findViewById<View>(R.id.btn_copy_share_code).performClick()
        // The first box is closed by its icon, and its screen is then destroyed.
        MsgBox.start(first.get()).findViewById<View>(R.id.iv_dialog_close).performClick()
        first.pause().stop().destroy()
        val next = open(AppHost.launch(ShareActivity::class.java))
        next.findViewById<View>(R.id.btn_copy_share_code).performClick()
        // The new box belongs to the new screen, not to the destroyed one.
        assertSame(next, (ShadowDialog.getLatestDialog().context as ContextWrapper).baseContext)
        assertEquals("复制邀请码成功", msgBox(next))
    }

    @Test
    fun shareShowsTheInviteCodeCopiesAndSavesIt() {
        val user = signIn()
        val share = open(AppHost.launch(ShareActivity::class.java))
        // The invite link is the server's base URL with the code as a query parameter.
        val link = AppHost.server.baseUrl() + "?code=" + user.inviteCode
        assertTrue(AppHost.visibleTexts(share).containsAll(listOf("我的星币：0", "邀请人数：0", "邀请码：" + user.inviteCode)))
        val qr = share.bitmap!!
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The QR bitmap's pixels are decoded with ZXing and must give the link.
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        share.findViewById<View>(R.id.btn_copy_share_code).performClick()
        assertEquals("复制邀请码成功", msgBox(share))
        // Copying the code puts the bare code on the clipboard; copying the link puts the full
        // link.
        assertEquals(user.inviteCode, clipboard.primaryClip!!.getItemAt(0).text)
        share.findViewById<View>(R.id.btn_copy_share_link).performClick()
        assertEquals("分享链接已复制", msgBox(share))
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)

        // the gallery: the permission dialog's answer, and the media store's first picture
        val gallery = ByteArrayOutputStream()
        // Registers an output stream for media item 1, so that the saved image's bytes land in
        // gallery.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        share.findViewById<View>(R.id.tv_share_save_erweima).performClick()
        val asked = shadowOf(share).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The granted result is delivered by hand, after which the save runs.
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("保存二维码成功", ShadowToast.getTextOfLatestToast())
        // Only one byte of the written image is checked, which shows that image data reached the
        // stream.
        assertEquals(0xD8.toByte(), gallery.toByteArray()[1])

        share.findViewById<View>(R.id.tv_share_help_tips).performClick()
        val help = ShadowDialog.getLatestDialog() as ShareHelpDialog
        help.findViewById<View>(R.id.iv_share_dialog_close).performClick()
        assertTrue(!help.isShowing)

        // Once the promotion banner has loaded, the logo opens a web screen with the promotion
        // page in its url extra.
        assertTrue(AppHost.waitFor { share.tuiGuangBanner != null })
        share.findViewById<View>(R.id.tv_share_tuiguang_logo).performClick()
        val web = shadowOf(share).nextStartedActivity
        assertEquals(AppHost.server.baseUrl() + "page/promotion", web.getStringExtra("url"))
    }

    @Test
    fun shareOpensWithoutAnInviteCodeAUserOrAConfig() {
        val code = "邀请码：" + signIn().inviteCode
        // The stored user info is kept, but with its code set to null.
        PrefersUtil.saveUserInfo(PrefersUtil.getUserInfo().apply { this.code = null })
        val noCode = open(AppHost.launch(ShareActivity::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        noCode.findViewById<View>(R.id.tv_share_save_erweima).performClick()
        // Without a code, the QR cannot be saved.
        assertEquals("保存二维码失败", ShadowToast.getTextOfLatestToast())
        // the user info that the screen fetches brings the code
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(noCode).contains(code) })
        // With no stored user info, the screen fetches it and still shows the code.
        PrefersUtil.remove("user_info")
        val noUser = open(AppHost.launch(ShareActivity::class.java))
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(noUser).contains(code) })
        PrefersUtil.remove("config")
        // No wait here: with the config removed, the code must already show as soon as the screen
        // opens.
        assertTrue(AppHost.visibleTexts(open(AppHost.launch(ShareActivity::class.java))).contains(code))
    }

    @Test
    fun navigationOpensTheTappedLink() {
        AppHost.useStubServer()
        val nav = open(AppHost.launch(NavigationActivity::class.java))
        val grid = nav.findViewById<RecyclerView>(R.id.rv_navigation)
        // Three links are expected; tapping the second opens a VIEW intent under page/nav-.
        assertTrue(AppHost.waitFor { grid.childCount == 3 })
        assertTrue(AppHost.visibleTexts(nav).containsAll(listOf("官网", "帮助中心", "联系客服")))
        grid.getChildAt(1).performClick()
        val open = shadowOf(nav).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertTrue(open.dataString!!.startsWith(AppHost.server.baseUrl() + "page/nav-"))
    }

    @Test
    fun webPageAsksPermissionsAndHandsTheChosenImageToThePage() {
        val url = AppHost.server.baseUrl() + "page/help"
        val web = open(AppHost.launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("title", "使用帮助").putExtra("url", url)))
        val page = web.findViewById<WebView>(R.id.webview)
        // The url extra is loaded straight into the WebView, and the title extra is shown in the
        // toolbar.
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        assertEquals("使用帮助", web.findViewById<TextView>(R.id.iv_toolbar_title).text)

        val asked = shadowOf(web).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // IntArray is zero-filled and 0 is PERMISSION_GRANTED, so every requested permission is
        // answered as granted.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals("权限申请成功!", ShadowToast.getTextOfLatestToast())

        // the page's file input; the camera or the gallery is the host's part
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Gives the capture intent an activity to resolve to; without it, the camera choice
        // answers with nothing, as the last test shows.
        shadowOf(app.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // Opens the page's file chooser with a callback that records the result, picks option 0
        // (拍照) or 1 (从相册选择), and answers the started activity with RESULT_OK and [answer].
        fun choose(option: Int, answer: Intent?): Pair<Intent, Array<Uri>?> {
            var chosen: Array<Uri>? = null
            shadowOf(page).webChromeClient.onShowFileChooser(page, { chosen = it }, null)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(listOf("拍照", "从相册选择"), (0..1).map { dialog.listView.adapter.getItem(it) })
            dialog.listView.performItemClick(null, option, option.toLong())
            val asked = shadowOf(web).nextStartedActivityForResult
            shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, answer)
            return asked.intent to chosen
        }
        val photo = choose(0, null)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.first.action)
        // The camera returns no data; the URI handed to the page is the one the app set as
        // EXTRA_OUTPUT.
        assertArrayEquals(arrayOf(photo.first.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)), photo.second)
        val image = Uri.parse("content://media/external/images/media/3")
        val picked = choose(1, Intent().setData(image))
        // The gallery goes through a chooser intent, and the picked image's URI is passed on
        // unchanged.
        assertEquals(Intent.ACTION_CHOOSER, picked.first.action)
        assertArrayEquals(arrayOf(image), picked.second)

        web.findViewById<View>(R.id.tv_toolbar_return).performClick()
        // The toolbar's return button finishes the screen.
        assertTrue(web.isFinishing)
    }

    @Test
    fun webPageWithNoCameraAnswersTheFileInputWithNothing() {
        val web = open(AppHost.launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("title", "使用帮助").putExtra("url", AppHost.server.baseUrl() + "page/help")))
        val page = web.findViewById<WebView>(R.id.webview)
        var answered = false
        // The callback records whether the page was handed null.
        shadowOf(page).webChromeClient.onShowFileChooser(page, { answered = it == null }, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // No camera resolves in this test, so picking 拍照 answers the page with null straight away.
        assertTrue(answered)
    }
}
