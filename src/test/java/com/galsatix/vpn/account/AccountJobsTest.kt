/*
 * Runs the account jobs of the mine tab and the login screens under Robolectric: email and SMS
 * login, password reset, binding an email or a phone, invite codes and logout, followed by the
 * field checks these jobs depend on. Most tests start with the start-up load and MainActivity,
 * then type into fields and tap views the way a user would. Other devices' accounts are made by
 * calling app/login directly and then edited with server.editUser. Every result that arrives later
 * is awaited with AppHost.waitFor, and the random tag keeps one test's addresses and devices apart
 * from another's.
 */
package com.galsatix.vpn.account

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.activity.BindEmailActivity
import com.galsatix.vpn.ui.activity.BindPhoneActivity
import com.galsatix.vpn.ui.activity.ForgetPsdActivity
import com.galsatix.vpn.ui.activity.InviteCodeActivity
import com.galsatix.vpn.ui.activity.LoginActivity
import com.galsatix.vpn.ui.activity.MainActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.fragment.LinkFragment
import com.galsatix.vpn.ui.fragment.MineFragment
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID

/**
 * The account jobs of the mine tab, each from its start in the app on the stub server; the codes
 * are read from the stub, which stands in for the SMS and mail gateways.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The stub server from AppHost, used both to set up accounts and to read back what the app
     * sent, such as codes and invite links.
     */
    private val server = AppHost.server
    /**
     * Eight characters of a random UUID, mixed into email addresses and device names so records
     * made by one test never match those made by another on the same server.
     */
    private val tag = UUID.randomUUID().toString().take(8)

    /**
     * Runs before every test, so the stub is in place before any load or screen starts.
     */
    @Before
    fun device() {
        AppHost.useStubServer()
    }

    /** Activities outlive a test in the sandbox: close this test's, and their observers go with them. */
    @After
    fun closeScreens() = AppHost.closeAll()

    /**
     * Unwraps the activity from the controller that AppHost.launch or AppHost.follow returns.
     */
    private fun <T : Activity> open(c: ActivityController<T>): T = c.get()

    /** The main screen after the start-up load of this (new) device. */
    private fun startMain(): MainActivity {
        // The activity is launched only after this load completes, so the tabs read finished data
        // instead of a load that is still running.
        AppDataLoader.loadData(0)
        // V2ray_link is saved once this device's load is past its user step
        assertTrue(AppHost.waitFor { PrefersUtil.getString("V2ray_link").isNotEmpty() && AppDataLoader.dataState.value == LoadState.Complete })
        return open(AppHost.launch(MainActivity::class.java))
    }

    /**
     * Clicks the mine tab button and returns its fragment. The lookup through single() also fails
     * the test if the tab was never added.
     */
    private fun mineTab(main: MainActivity): MineFragment {
        main.findViewById<View>(R.id.tv_main_mine).performClick()
        AppHost.pass(100)
        return fragment<MineFragment>(main)
    }

    /**
     * single() throws when no fragment of type T, or more than one, is attached, so each lookup
     * also works as a check.
     */
    private inline fun <reified T : Fragment> fragment(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * setText replaces the field's content, so typing into a field a second time keeps only the
     * second value, as phoneLoginRefusesAShortOrWrongCode relies on.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * requireView throws if the fragment has no view yet, which fails the test instead of reading
     * stale text.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** An email account made on another device: that device's tourist, given an address and a password. */
    private fun emailAccount(password: String, email: String = "$tag@mail.com"): String {
        // A device name other than this device's own, so the account is never the tourist the app
        // itself logs in as.
        val device = "other-$tag"
        // The login call for a device the server does not know yet creates that device's user,
        // which userByDevice finds on the next line.
        URL("${server.baseUrl()}app/login?device=$device").readText()
        server.editUser(server.userByDevice(device).id) { it.email = email; it.password = password }
        return email
    }

    /**
     * Covers the success path only: it waits for the login screen to finish and fails the test if
     * the login never succeeds.
     */
    private fun emailLogin(login: LoginActivity, email: String, password: String) {
        login.type(R.id.input_account, email)
        login.type(R.id.input_pass, password)
        login.tap(R.id.btn_login)
        assertTrue(AppHost.waitFor { login.isFinishing })
    }

    @Test
    fun emailLoginFromTheMineTab() {
        val main = startMain()
        main.tap(R.id.tv_main_shop)
        val mine = mineTab(main)
        val email = emailAccount("secret1")
        // Clearing the lines and the stored config means the wait below can pass only once this
        // login has loaded both again.
        LineRepository.allLines = ArrayList()
        PrefersUtil.remove("config")
        mine.requireView().findViewById<View>(R.id.tv_mine_login).performClick()
        val login = open(AppHost.follow(main, LoginActivity::class.java))
        // this device's own tourist has no logout entry
        assertFalse(login.findViewById<View>(R.id.tv_login_logout).isShown)
        emailLogin(login, email, "secret1")
        // The id is taken from the server, so the checks below compare the app's stored user and
        // every tab against the server's record.
        val id = server.userByEmail(email).id
        assertEquals(id, PrefersUtil.getUserInfo().id)
        assertTrue(AppHost.waitFor { PrefersUtil.getConfig() != null && LineRepository.allLines.isNotEmpty() })
        // The mine tab, the link tab and the shop tab must all switch to the new account without
        // being reopened.
        assertEquals(email, mine.text(R.id.tv_mine_account))
        assertEquals("ID:$id", fragment<LinkFragment>(main).text(R.id.tv_user_id))
        assertEquals("ID:$id", fragment<ShopFragment>(main).text(R.id.tv_user_id))
    }

    /** Phone mode: gets a code for [number], which the server knows as [full], and logs in with it. */
    private fun smsLogin(login: LoginActivity, number: String, full: String = number) {
        login.type(R.id.input_account, number)
        login.tap(R.id.btn_login_get_code)
        // Codes are looked up under the number the server receives. With a prefix chosen, the
        // typed "13912345678" is stored as "+85213912345678".
        assertTrue(AppHost.waitFor { server.lastCode(full) != null })
        login.type(R.id.input_pass, server.lastCode(full))
        login.tap(R.id.btn_login)
    }

    @Test
    fun phoneLoginWithAnSmsCode() {
        startMain()
        val login = open(AppHost.launch(LoginActivity::class.java))
        login.tap(R.id.tv_login_type_phone)
        // A fixed prefix of 139 plus eight random digits, for example 139 + 12345678 =
        // "13912345678", so each run uses a new number.
        val phone = "139" + (10000000..99999999).random()
        login.type(R.id.input_account, phone)
        login.tap(R.id.btn_login_get_code)
        // Once a code is sent, the button stops taking taps and its label holds the suffix checked
        // on the next line.
        assertTrue(AppHost.waitFor { !login.findViewById<View>(R.id.btn_login_get_code).isClickable })
        assertTrue(login.findViewById<TextView>(R.id.btn_login_get_code).text.contains("s后重获"))
        login.type(R.id.input_pass, server.lastCode(phone))
        login.tap(R.id.btn_login)
        assertTrue(AppHost.waitFor { login.isFinishing })
        // The stored user carries the number exactly as it was typed, because no prefix was
        // chosen.
        assertEquals(phone, PrefersUtil.getUserInfo().phone)
        // the way back to the tourist stays open
        assertTrue(open(AppHost.launch(LoginActivity::class.java)).findViewById<View>(R.id.tv_login_logout).isShown)
    }

    @Test
    fun phoneLoginWithAChosenCountryPrefix() {
        // This test skips startMain, so the login screen runs on a device with no finished
        // start-up load.
        val login = open(AppHost.launch(LoginActivity::class.java))
        login.tap(R.id.tv_login_type_phone)
        login.findViewById<Spinner>(R.id.sp_login_phone_num).setSelection(1) // +852
        val phone = "139" + (10000000..99999999).random()
        // The server receives the number with the spinner's prefix in front, so the code has to be
        // fetched under that full form.
        smsLogin(login, phone, "+852$phone")
        assertTrue(AppHost.waitFor { login.isFinishing })
        assertEquals("+852$phone", PrefersUtil.getUserInfo().phone)
    }

    @Test
    fun phoneLoginOfAnAccountWithoutLinesHidesTheLoading() {
        // A separate device whose user becomes the account of this test, so its edits touch no
        // other test's user.
        val device = "nolines-$tag"
        URL("${server.baseUrl()}app/login?device=$device").readText()
        val phone = "136" + (10000000..99999999).random()
        // The account gets the phone number used below, and its subToken is set to an empty
        // string.
        server.editUser(server.userByDevice(device).id) { it.phone = phone; it.subToken = "" }
        val login = open(AppHost.launch(LoginActivity::class.java))
        login.tap(R.id.tv_login_type_phone)
        smsLogin(login, phone)
        assertTrue(AppHost.waitFor { PrefersUtil.getUserInfo()?.phone == phone })
        // mKProgressHUD!! fails the test if the HUD was never made. The login is saved, yet the
        // HUD must be dismissed and the login screen must stay open.
        assertFalse(login.mKProgressHUD!!.isShowing)
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgotPasswordThenLoginWithTheNewOne() {
        startMain()
        val email = emailAccount("oldpass1")
        val login = open(AppHost.launch(LoginActivity::class.java))
        login.tap(R.id.tv_forget_pass)
        // The reset screen is opened from the login screen, and the login screen stays underneath
        // for the second login below.
        val forget = open(AppHost.follow(login, ForgetPsdActivity::class.java))
        forget.type(R.id.input_forget_account, email)
        forget.tap(R.id.btn_forget_get_code)
        assertTrue(AppHost.waitFor { server.lastCode(email) != null })
        forget.type(R.id.input_forget_code, server.lastCode(email))
        forget.type(R.id.input_forget_new_pass, "newpass1")
        forget.type(R.id.input_forget_sure_pass, "newpass1")
        forget.tap(R.id.btn_sure)
        // The reset screen finishes only after the server accepts the code and the new password.
        assertTrue(AppHost.waitFor { forget.isFinishing })
        // The login screen opened earlier is reused, so the new password must work without
        // reopening it.
        emailLogin(login, email, "newpass1")
        assertEquals(email, PrefersUtil.getUserInfo().email)
    }

    @Test
    fun bindEmailShowsOnTheMineTab() {
        val main = startMain()
        val mine = mineTab(main)
        mine.requireView().findViewById<View>(R.id.tv_mine_bind_email).performClick()
        // The bind screen has to be reached from the mine tab's own entry, not launched on its
        // own.
        val bind = open(AppHost.follow(main, BindEmailActivity::class.java))
        val email = "$tag@bind.com"
        bind.type(R.id.email_input_account, email)
        bind.tap(R.id.btn_email_get_code)
        assertTrue(AppHost.waitFor { server.lastCode(email) != null })
        bind.type(R.id.input_code, server.lastCode(email))
        bind.type(R.id.input_password, "secret1")
        bind.type(R.id.input_password_again, "secret1")
        bind.tap(R.id.btn_bind)
        assertTrue(AppHost.waitFor { bind.isFinishing })
        // The mine tab updates after the bind screen closes, which is why the label is awaited
        // instead of read at once.
        assertTrue(AppHost.waitFor { mine.text(R.id.tv_mine_bind_email) == "邮箱:$email" })
    }

    @Test
    fun bindPhoneShowsOnTheMineTab() {
        val main = startMain()
        val mine = mineTab(main)
        mine.requireView().findViewById<View>(R.id.tv_mine_bind_phone).performClick()
        val bind = open(AppHost.follow(main, BindPhoneActivity::class.java))
        val phone = "138" + (10000000..99999999).random()
        bind.type(R.id.phone_input_account, phone)
        bind.tap(R.id.btn_get_code)
        assertTrue(AppHost.waitFor { server.lastCode(phone) != null })
        bind.type(R.id.input_code, server.lastCode(phone))
        bind.tap(R.id.btn_login)
        assertTrue(AppHost.waitFor { bind.isFinishing })
        // As with email, the phone label on the still-open mine tab must change to the bound
        // number.
        assertTrue(AppHost.waitFor { mine.text(R.id.tv_mine_bind_phone) == "手机:$phone" })
    }

    @Test
    fun inviteCodeOfAnotherUser() {
        val main = startMain()
        var posted = false
        // The observer is tied to main's lifecycle, and posted changes only when the app posts the
        // bind success event on the bus.
        LiveEventBus.get().with(LEventBus.BIND_INVITE_CODE_SUCCESS, Boolean::class.java).observe(main) { posted = true }
        val inviter = "inviter-$tag"
        // Creates the inviter as the tourist of another device, giving it an invite code distinct
        // from this device's.
        URL("${server.baseUrl()}app/login?device=$inviter").readText()
        val invite = open(AppHost.launch(InviteCodeActivity::class.java))
        invite.type(R.id.invite_input_code, server.userByDevice(inviter).inviteCode)
        invite.tap(R.id.btn_invite_sure)
        assertTrue(AppHost.waitFor { posted })
        assertTrue(invite.isFinishing)
        // On the server, this device's user must now carry the inviter's id in invitedBy.
        // Utils.getUniqueId gives the device name the app logged in with.
        assertEquals(server.userByDevice(inviter).id, server.userByDevice(Utils.getUniqueId(main)).invitedBy)
    }

    @Test
    fun logoutReturnsToTheTouristAndStopsTheVpn() {
        val main = startMain()
        main.tap(R.id.tv_main_shop)
        val mine = mineTab(main)
        val email = emailAccount("secret1")
        mine.requireView().findViewById<View>(R.id.tv_mine_login).performClick()
        emailLogin(open(AppHost.follow(main, LoginActivity::class.java)), email, "secret1")
        val link = fragment<LinkFragment>(main)
        link.refreshConnectionState(2) // as the bound service reports a running VPN
        // Emptying the lines means the wait further down can pass only if logging out loads the
        // tourist's lines again.
        LineRepository.allLines = ArrayList()
        // The account entry is opened a second time, now as a logged-in user, so the login screen
        // has to offer logout.
        mine.requireView().findViewById<View>(R.id.tv_mine_login).performClick()
        val login = open(AppHost.follow(main, LoginActivity::class.java))
        assertTrue(login.findViewById<View>(R.id.tv_login_logout).isShown)
        login.tap(R.id.tv_login_logout)
        // Logout asks for confirmation first, and the login screen finishes as soon as the confirm
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_btn_sure).performClick()
        assertTrue(login.isFinishing)
        // The server's user for this device's own id is the tourist the app must fall back to.
        val tourist = server.userByDevice(Utils.getUniqueId(main)).id
        // The VPN that refreshConnectionState(2) marked as running has to stop as part of logout.
        assertTrue(AppHost.waitFor { !link.isRunning() })
        assertEquals(tourist, PrefersUtil.getUserInfo().id)
        assertTrue(AppHost.waitFor { LineRepository.allLines.isNotEmpty() })
        assertEquals("ID:$tourist", link.text(R.id.tv_user_id))
        assertEquals("ID:$tourist", fragment<ShopFragment>(main).text(R.id.tv_user_id))
        // The mine tab shows the tourist's fixed label in place of the email.
        assertEquals("游客", mine.text(R.id.tv_mine_account))
    }

    // the checks the jobs rest on

    @Test
    fun emailLoginChecksItsFieldsAndShowsTheErrorBox() {
        val login = open(AppHost.launch(LoginActivity::class.java))
        // With both fields empty, the account check fires first, and its toast appears
        // synchronously with no server call.
        login.tap(R.id.btn_login)
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast())
        login.type(R.id.input_account, emailAccount("secret1"))
        login.tap(R.id.btn_login)
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        // A password that is present but wrong passes the local checks, so the server's refusal
        // comes back in a MsgBox.
        login.type(R.id.input_pass, "wrong12")
        login.tap(R.id.btn_login)
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog().let { it is MsgBox && it.isShowing } })
        val box = ShadowDialog.getLatestDialog()
        assertEquals("登录失败,账号或密码错误", box.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        // Dismissing the error box leaves the login screen open for another attempt.
        box.findViewById<View>(R.id.tv_btn_sure).performClick()
        assertFalse(login.isFinishing)
    }

    @Test
    fun theEmailFieldTellsTheKeyboardItTakesText() {
        val login = open(AppHost.launch(LoginActivity::class.java))
        // onCreateInputConnection fills this EditorInfo with the input type that the field reports
        // to the keyboard.
        val keyboard = EditorInfo()
        login.findViewById<EditText>(R.id.input_account).onCreateInputConnection(keyboard)
        // Masking keeps only the class bits and the variation bits, so flags such as multi-line
        // cannot affect the comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            keyboard.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION))
    }

    @Test
    fun phoneLoginRefusesAShortOrWrongCode() {
        val login = open(AppHost.launch(LoginActivity::class.java))
        login.tap(R.id.tv_login_type_phone)
        login.type(R.id.input_account, "137" + (10000000..99999999).random())
        // Five digits are refused locally: the toast is read straight after the tap, before any
        // request could have returned.
        login.type(R.id.input_pass, "12345")
        login.tap(R.id.btn_login)
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast())
        // Six digits pass the local check and go to the server, which rejects them. showedToast
        // matches any toast shown, not just the latest one.
        login.type(R.id.input_pass, "000000")
        login.tap(R.id.btn_login)
        assertTrue(AppHost.waitFor { ShadowToast.showedToast("验证码错误或已过期") })
        assertFalse(login.isFinishing)
    }

    @Test
    fun aBadEmailGetsNoCode() {
        val bind = open(AppHost.launch(BindEmailActivity::class.java))
        // "$tag@mail" has no dot after the @, and it is refused with a toast before any code is
        // requested.
        bind.type(R.id.email_input_account, "$tag@mail")
        bind.tap(R.id.btn_email_get_code)
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressesWithDotsPlusOrLongDomainsGetTheirCodes() {
        startMain()
        val bind = open(AppHost.launch(BindEmailActivity::class.java))
        // An address with a dot and a plus in its local part, under a domain that is not a common
        // one, must still reach the server as typed.
        val email = "first.$tag+vpn@mail.example"
        bind.type(R.id.email_input_account, email)
        bind.tap(R.id.btn_email_get_code)
        assertTrue(AppHost.waitFor { server.lastCode(email) != null })
        // The reset screen is checked with a known account whose top-level domain has six letters.
        val known = emailAccount("secret1", "last.$tag@mail.online")
        val forget = open(AppHost.launch(ForgetPsdActivity::class.java))
        forget.type(R.id.input_forget_account, known)
        forget.tap(R.id.btn_forget_get_code)
        assertTrue(AppHost.waitFor { server.lastCode(known) != null })
    }

    @Test
    fun anEmptyInviteCodeShowsTheBannerAndStays() {
        val invite = open(AppHost.launch(InviteCodeActivity::class.java))
        // An empty code shows the vs_invite banner and the screen stays open. No request is
        // needed.
        invite.tap(R.id.btn_invite_sure)
        assertTrue(invite.findViewById<View>(R.id.vs_invite).isShown)
        assertFalse(invite.isFinishing)
    }
}
