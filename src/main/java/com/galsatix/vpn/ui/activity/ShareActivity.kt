/*
 * Shows the user's referral details (coin balance, invite count, first invite code, wallet amount
 * and a QR code for the share link) and lets them copy the code or link, save the QR image to the
 * gallery, open a help dialog or open a promotion page. initData loads the cached user info and
 * config from PrefersUtil, asks UserInfoUtil for a refresh and starts the banner request. initUI
 * then renders from those fields, so it must run after initData. Bus events and onResume re-read
 * the cache and redraw the text. The QR bitmap is drawn only once, in onCreate. Saving goes
 * through a permission check and then a MediaStore insert.
 */
package com.galsatix.vpn.ui.activity

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BannerMo
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.ConfigMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.ShareHelpDialog
import com.galsatix.vpn.ui.util.QRCodeUtil
import com.galsatix.vpn.ui.util.UserInfoUtil
import com.galsatix.vpn.ui.util.Utils

class ShareActivity : BaseActivity(), View.OnClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShareActivity::class.java))
        }
    }

    /**
     * Cached user snapshot, re-read from PrefersUtil on bus events and on resume. While null, the
     * coin and invite labels keep whatever text the layout gives them.
     */
    var userInfoMo: UserInfoMo? = null
    var tuiGuangBanner: BannerMo? = null
    /**
     * Set only by initErWeiMa. It stays null when the config or the invite code is missing, and
     * saveImageToGallery checks for that.
     */
    var bitmap: Bitmap? = null
    /**
     * Created on first use and then reused, so repeated taps show the same dialog instance.
     */
    var helpDialog : ShareHelpDialog? = null
    var config: ConfigMo? = null

    /**
     * Set to true in initData and never set back in this class, so every onResume reloads the user
     * info.
     */
    var isFirstin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        // initData must come first because initUI reads userInfoMo and config.
        initData()
        initUI()
        initEvent()

        setClickListener()
        ShadowsocksApplication.apps.setScreenTracer("share")
    }

    fun initData() {
        userInfoMo = PrefersUtil.getUserInfo()
        isFirstin = true
        config = PrefersUtil.getConfig()

        // The cached copy read above is shown first; the observers in initEvent re-read the cache
        // when bus events arrive.
        UserInfoUtil.getUserInfoInActivity(this, false, false)
        getTuiGuangBanner()
    }

    fun setClickListener() {
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btn_copy_share_link).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_help_tips).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_save_erweima).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_tuiguang_logo).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_copy_share_code).setOnClickListener(this)
    }

    fun initUI() {
        updateShareInfo()
        initErWeiMa()
    }

    fun updateShareInfo() {
        if (userInfoMo != null) {
            findViewById<TextView>(R.id.tv_share_xb).text =
                "我的星币：" + Utils.getNum(userInfoMo!!.gift_money)
            findViewById<TextView>(R.id.tv_share_invite_people).text =
                "邀请人数：" + userInfoMo!!.child_count
        }
        // Only the first entry of the code list is used. A null or empty list leaves the label
        // unchanged, and the same check guards the QR code, copy code and copy link.
        if (userInfoMo?.code != null && userInfoMo?.code!!.size > 0) {
            findViewById<TextView>(R.id.tv_share_code).text = "邀请码：" + userInfoMo!!.code!![0].code
        }
        // A null config counts as false, so the help tip is hidden.
        findViewById<TextView>(R.id.tv_share_help_tips).visibility = if(config?.is_open_share_send == true) View.VISIBLE else View.GONE
        // Each setFontSize applies to the text appended just before it, with true meaning sp
        // units. For example, money "12.5" gives "¥12.5元" plus a second line, with ¥ at 13sp, the
        // amount at 18sp and the rest at 10sp; only the last line takes the given color. A null
        // money shows no amount.
        val spanBuilder =SpanUtils().append("¥").setFontSize(13,true).append(userInfoMo?.money ?: "").setFontSize(18,true).append("元").setFontSize(10,true).append("\n我的钱包").setFontSize(10,true).setForegroundColor(Color.parseColor("#6F737C")).create()
        findViewById<TextView>(R.id.tv_share_wallet).text = spanBuilder
    }

    private fun initErWeiMa() {
        // With website W and first code C, the QR encodes "W?code=C" as a 500×500 bitmap, the same
        // string that the copy-link button puts on the clipboard.
        if (config != null && userInfoMo?.code != null && userInfoMo?.code!!.size > 0) {
            bitmap =
                QRCodeUtil.createQRCodeBitmap(this.config!!.website + "?code=" + userInfoMo!!.code!![0].code,
                    500,
                    500)
            findViewById<ImageView>(R.id.iv_share_erweima).setImageBitmap(bitmap)
        }

    }

    /**
     * All three observers do the same thing and ignore the Boolean payload. They are bound to this
     * activity's lifecycle through observe(this, …).
     */
    fun initEvent() {
        LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java)
            .observe(this, object : androidx.lifecycle.Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    userInfoMo = PrefersUtil.getUserInfo()
                    updateShareInfo()

                }
            })
        LiveEventBus.get().with(LEventBus.LOG_OUT_Y, Boolean::class.java)
            .observe(this, object : androidx.lifecycle.Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    userInfoMo = PrefersUtil.getUserInfo()
                    updateShareInfo()

                }
            })
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java)
            .observe(this, object : androidx.lifecycle.Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    userInfoMo = PrefersUtil.getUserInfo()
                    updateShareInfo()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // isFirstin is always true here, so user info changed on other screens while this one was
        // paused shows up on return.
        if (isFirstin) {
            userInfoMo = PrefersUtil.getUserInfo()
            updateShareInfo()
        }
        // On the first resume this repeats the refresh already requested in initData.
        UserInfoUtil.getUserInfoInActivity(this, false, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_copy_share_code -> {
                // Without an invite code the tap does nothing.
                if (userInfoMo?.code != null && userInfoMo?.code!!.size > 0) {
                    Utils.setClipboard(this, userInfoMo!!.code!![0].code)
                    MsgBox.start(this).setTitle("提示").setContent("复制邀请码成功")
                        .setButtonSure("确定")
                }
            }
            R.id.tv_share_help_tips -> {
               showHelp()
            }
            R.id.tv_share_save_erweima -> {
                //保存二维码
                requestPermission()
            }

            R.id.tv_share_tuiguang_logo -> {
                if (tuiGuangBanner != null) {
                    WebActivity.start(this@ShareActivity, "推广有奖", tuiGuangBanner!!.url)
                } else {
                    MsgBox.start(this).setTitle("提示").setContent("活动尚未开启").setButtonSure("确定")
                }
            }

            R.id.btn_copy_share_link -> {
                // The link also needs config for the website part; if either is missing, nothing
                // is copied.
                if (userInfoMo?.code != null && userInfoMo?.code!!.size > 0 && config != null) {
                    Utils.setClipboard(this, this.config!!.website + "?code=" + userInfoMo!!.code!![0].code)
                    MsgBox.start(this).setTitle("提示").setContent("分享链接已复制").setButtonSure("确定")
                }
            }
        }
    }

    private fun showHelp() {
        if(helpDialog == null) {
            val dialog = ShareHelpDialog(this)
           helpDialog = dialog
           dialog.show()
        }else{
            helpDialog?.show()
        }
    }

    /**
     * Request code 1 is matched in onRequestPermissionsResult. If the permission is already held,
     * the image is saved at once.
     */
    private fun requestPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            saveImageToGallery()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, is treated like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery()
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun saveImageToGallery() {
        // No QR code is drawn without an invite code, so there is nothing to save.
        if (bitmap == null) {
            Toast.makeText(this, "保存二维码失败", Toast.LENGTH_SHORT).show()
            return
        }
        // 构建保存到媒体商店的参数
        val values = ContentValues().apply {
            // The same display name is used on every save, and each save inserts a new row.
            put(MediaStore.Images.Media.DISPLAY_NAME, "jiguang_qrcode.jpg")
            put(MediaStore.Images.Media.DESCRIPTION, "jiguang_qrcode.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // The application's resolver is used, not the activity's.
        val contentResolver = ShadowsocksApplication.apps.contentResolver
        val uri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        // 保存图片
        try {
            // Save the bitmap to the MediaStore
            val outputStream = contentResolver.openOutputStream(uri!!)
            // Written as JPEG at quality 100 into the stream for the new row.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream?.close()
            // Show a toast message to indicate success
            Toast.makeText(this, "保存二维码成功", Toast.LENGTH_SHORT).show()

        } catch (e: SecurityException) {
            Toast.makeText(this, "保存二维码失败", Toast.LENGTH_SHORT).show()
        }
    }

    fun getTuiGuangBanner() {
        // The property is copied into a local so that the null check smart-casts; when it is null,
        // no request is made.
        val compositeDisposable = compositeDisposable
        if (compositeDisposable != null) {
            val disposable = ApiManager2
                .getInstance()
                .getService(UserApiService::class.java)
                ?.getBanner(3)
                ?.compose(RxSchedulers.io_main())
                ?.compose(bindToLife())
                ?.subscribe({ baseMo: BaseMo<ArrayList<BannerMo>?> ->
                    Log.e("tags", baseMo.toString())
                    // The banner is kept only when isSuccess holds and the list is non-empty.
                    // Otherwise tuiGuangBanner stays null, and tapping the logo shows the "not
                    // open yet" message.
                    if (baseMo.isSuccess) {
                        // data is assumed non-null whenever isSuccess is true.
                        if (baseMo.data!!.size> 0) {
                            tuiGuangBanner = baseMo.data!![0]
                            Log.e("getTuiGuangBanner", "获取推广有奖成功")
                        }
                    }
                    // hideLoading runs on success and on error alike.
                    hideLoading()
                }, { throwable: Throwable ->
                    Log.e("tags", throwable.toString())
                    hideLoading()
                })
            // Kept in the shared composite with the other subscriptions.
            compositeDisposable.add(disposable!!)
        }
    }
}
