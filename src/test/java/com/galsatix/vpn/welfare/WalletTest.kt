/*
 * Exercises the wallet, cash-out and account-adding screens against the stub server, using signIn,
 * which signs a tourist in and can change it on the server before a reload. Screens are opened
 * with AppHost and followed into the activities they start. shows waits until the expected texts
 * appear. Message boxes are read and confirmed with msgBox, so confirming a box can itself submit
 * the action the box asked about.
 */
package com.galsatix.vpn.welfare

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.galsatix.vpn.AppHost
import com.galsatix.vpn.ui.cashout.activity.AccountAddActivity
import com.galsatix.vpn.ui.cashout.activity.CashOutActivity
import com.galsatix.vpn.ui.spinner.SpinnerTextView
import com.galsatix.vpn.ui.wallet.activity.WalletActivity
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.apiservice.UserApiService
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @After
    fun close() = AppHost.closeAll()

    /**
     * True once every given text is visible on the screen at the same time, false if the wait runs
     * out first.
     */
    private fun shows(activity: android.app.Activity, vararg texts: String) =
        AppHost.waitFor { AppHost.visibleTexts(activity).containsAll(texts.toList()) }

    private fun fill(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun tap(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun walletShowsTheBalanceAndTheRecordTabs() {
        signIn { id ->
            AppHost.server.giveMoney(id, "300")
            // a plan paid from the wallet, as the shop does
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("shop", "1").addFormDataPart("money", "25").build()
            // A buy with only shop and money pays plan 1 from the wallet: 300 − 25 leaves 275.
            assertTrue(ApiManager2.getInstance().getService(UserApiService::class.java).buy(body).blockingFirst().isSuccess)
        }
        val screen = AppHost.launch(WalletActivity::class.java)
        val wallet = open(screen)
        assertTrue(shows(wallet, "¥275.00", "获得时间", "后台赠送", "+300.00元", "提现时间"))
        // Page 2 of the pager holds the usage records and page 0 the income records.
        wallet.findViewById<ViewPager>(R.id.viewpager_records).currentItem = 2
        assertTrue(shows(wallet, "使用时间", "使用扣除", "25.00元"))
        // the screen turned: the activity is made again from its saved state
        val turned = screen.recreate().get()
        assertTrue(shows(turned, "¥275.00", "使用时间", "使用扣除", "25.00元"))
        turned.findViewById<ViewPager>(R.id.viewpager_records).currentItem = 0
        assertTrue(shows(turned, "获得时间", "+300.00元"))
    }

    @Test
    fun cashOutChecksTheAmountAndWithdrawsToANewUsdtAccount() {
        signIn { AppHost.server.giveMoney(it, "300") }
        val wallet = open(AppHost.launch(WalletActivity::class.java))
        tap(wallet, R.id.tv_wallet_cash_out)
        val cash = open(AppHost.follow(wallet, CashOutActivity::class.java))
        assertTrue(shows(cash, "¥300.00元"))
        tap(cash, R.id.tv_cash_out_button)
        // With no account chosen, the cash-out button only shows this message.
        assertEquals("请先选择提现账号！", msgBox(cash))

        fun addUsdt(address: String) {
            // Picks the USDT option, puts the address in the name field, submits, and waits for
            // the toast and for the add screen to finish.
            tap(cash, R.id.ll_cash_out_add_account)
            val add = open(AppHost.follow(cash, AccountAddActivity::class.java))
            tap(add, R.id.iv_account_add_tap_sz)
            fill(add, R.id.et_account_add_name, address)
            tap(add, R.id.tv_account_add_button)
            assertTrue(toastSays("添加成功") && AppHost.waitFor { add.isFinishing })
        }
        addUsdt("TXabcdef1234")
        // The account is shown masked: the first three and last three characters of TXabcdef1234.
        assertTrue(shows(cash, "USDT(TRC20)", "TXa***234"))
        // a second account ticked, then a third added: the reloaded list ticks the first, which is paid to
        addUsdt("TYsecond5678")
        val rows = cash.findViewById<RecyclerView>(R.id.rg_cash_out)
        assertTrue(AppHost.waitFor { rows.childCount == 2 })
        rows.getChildAt(1).findViewById<View>(R.id.v_cash_out_click).performClick()
        addUsdt("TZthird9012")
        assertTrue(AppHost.waitFor { rows.childCount == 3 })
        // After the third add the reloaded list ticks row 0 again, dropping the tick on row 1.
        assertEquals(listOf(true, false, false), (0 until 3).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.rb_cash_out).isChecked })

        val amount = cash.findViewById<EditText>(R.id.et_cash_out_money)
        amount.setText("500")
        // Input above the balance is cut back to it, so 500 becomes 300.
        assertEquals("300", amount.text.toString())
        amount.setText("150")
        tap(cash, R.id.tv_cash_out_button)
        assertEquals("提现金额不足200元,不能提现！", msgBox(cash))
        // "." carries no amount and gets the same below-200 message as 150.
        amount.setText(".")
        tap(cash, R.id.tv_cash_out_button)
        assertEquals("提现金额不足200元,不能提现！", msgBox(cash))
        amount.setText("200")
        tap(cash, R.id.tv_cash_out_button)
        // 200 is allowed, and msgBox's sure press confirms the withdrawal to the first, ticked
        // account.
        assertEquals("您确定将200元提现至\nUSDT(TRC20) TXabcdef1234", msgBox(cash))
        assertTrue(toastSays("提现申请已提交，等待审核"))
        // 300 − 200 leaves 100 on both screens, and the wallet lists the 200 request as 审核中.
        assertTrue(shows(cash, "¥100.00元"))
        assertTrue(shows(wallet, "¥100.00", "200元", "审核中"))
    }

    @Test
    fun bankAccountIsAddedWithItsSmsCode() {
        signIn()
        val cash = open(AppHost.launch(CashOutActivity::class.java))
        tap(cash, R.id.ll_cash_out_add_account)
        val add = open(AppHost.follow(cash, AccountAddActivity::class.java))
        val bank = add.findViewById<SpinnerTextView>(R.id.sptv_account_add_phone_num)
        // The bank list is waited on until it holds five entries.
        assertTrue(AppHost.waitFor { bank.dataList.size == 5 })
        bank.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val rows = popup.contentView.findViewById<RecyclerView>(R.id.popup_listview)
        assertTrue(AppHost.waitFor { rows.childCount == 5 })
        // Row 3 is 招商银行; picking it sets the field's text and closes the popup.
        rows.getChildAt(3).performClick()
        assertEquals("招商银行", bank.text.toString())
        assertTrue(!popup.isShowing)

        val phone = "13900000009"
        fill(add, R.id.et_account_add_account, "6222001234")
        fill(add, R.id.et_account_add_phone, phone)
        tap(add, R.id.tv_account_add_code)
        // The code the server sent to this phone number is typed back into the form.
        assertTrue(AppHost.waitFor { AppHost.server.lastCode(phone) != null })
        fill(add, R.id.et_account_add_code, AppHost.server.lastCode(phone))
        tap(add, R.id.tv_account_add_button)
        // With the name still empty, the add is refused with a toast.
        assertTrue(toastSays("请输入姓名"))
        fill(add, R.id.et_account_add_name, "张三")
        tap(add, R.id.tv_account_add_button)
        assertTrue(toastSays("添加成功"))
        // The saved card is shown as its bank plus the last four digits of 6222001234.
        assertTrue(shows(cash, "招商银行", "尾号1234储蓄卡"))
    }
}
