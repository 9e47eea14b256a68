/*
 * Loads the app configuration on the splash screen while cycling through candidate API URLs.
 * initData requests the config when a network is available. Each failure moves the current URL
 * from urlList to url_list_failed and retries up to three times before a retry-or-exit dialog
 * appears. A successful config fetches a notice when flagged, posts update details on the event
 * bus, saves the config and passes both URL lists with the config's api to AppRepository. A
 * Remove_Splash event removes the fragment.
 */
package com.galsatix.vpn.ui.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.ConfigMo
import com.galsatix.vpn.bean.UpdateMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.AppRepository
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.util.Utils

import kotlin.system.exitProcess

class SplashFragment : BaseFragment() {

    /**
     * Counts retries started by getConfigFailed and is never reset here, so after the dialog's
     * retry the next failure shows the dialog again at once.
     */
    var retry_count: Int = 0

    var ad_link = ""

    /**
     * urlList holds the URLs still to try, and url_list_failed holds those that failed until they
     * refill an empty urlList.
     */
    var urlList = ArrayList<String>()
    var url_list_failed = ArrayList<String>()

    var userInfo: UserInfoMo? = null

    companion object {
        fun newInstance(): SplashFragment {
            val args = Bundle()
            val fragment = SplashFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    override fun initView(view: View) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; //竖屏
        userInfo = PrefersUtil.getUserInfo()
    }

    override fun initData() {
        urlList.addAll(AppRepository.getUrlList())
        if (NetworkUtils.isConnected()) {
            getConfig()
        } else {
            showGetConfigError()
        }
    }

    override fun initEvent() {
        LiveEventBus.get()
            .with(LEventBus.Remove_Splash, Boolean::class.java)
            .observe(
                this
            ) { value: Boolean? -> FragmentUtils.remove(this) }
    }

    private fun getConfig() {
        // The URL is picked before the request so that a failure moves that same entry to the
        // failed list.
        val url = getUrl()
        ApiManager.getInstance().init()
        // Without a composite disposable no request is made and no dialog is shown.
        if (compositeDisposable != null) {
            val observable = ApiManager.getInstance()
                .getService(UserApiService::class.java)?.config(Utils.getUniqueId(context))
                ?.compose(RxSchedulers.io_main())
                ?.compose(
                    bindToLife()
                )
            val disposable = observable?.subscribe(
                { mo ->
                    if (mo.isSuccess && mo.data != null) {
                        getConfigSuccess(mo.data!!)
                    } else {
                        // A non-success reply only shows its message and neither retries nor opens
                        // the error dialog.
                        Toast.makeText(requireActivity(), mo.msg.toString(), Toast.LENGTH_SHORT).show()
                    }
                }) { throwable -> getConfigFailed(url) }
            compositeDisposable?.add(disposable!!)
        }
    }

    fun getConfigFailed(url: String) {
        urlList.remove(url)
        url_list_failed.add(url)
        // retry_count starts at 0, so failures at counts 0, 1 and 2 retry and the fourth
        // consecutive failure opens the dialog.
        if (retry_count >= 3) {
            showGetConfigError()
        } else {
            getConfig()
            retry_count++
        }
    }

    fun getConfigSuccess(data: ConfigMo) {
        checkNotice(data)
        checkAds(data)
        checkUpdate(data)
        PrefersUtil.saveConfig(data)
        // data.api must be non-null here, and the config is saved before the URL lists are handed
        // over.
        AppRepository.updateUrlList(urlList, data.api!!, url_list_failed)
    }

    fun checkNotice(data: ConfigMo) {
        if (data.notice == 1) {
            getNotice()
        }
    }


    fun checkAds(data: ConfigMo) {
    }


    fun checkUpdate(data: ConfigMo) {
        // Copies the Android max and min versions, the download link and the info into an
        // UpdateMo, then posts it on the Load_Config channel.
        val updateMo = UpdateMo()
        updateMo.max = data.version.android.max
        updateMo.min = data.version.android.min
        updateMo.download = data.version.android.down
        updateMo.info = data.version.android.info
        LiveEventBus.get().with(LEventBus.Load_Config, null as Class<UpdateMo>?).post(updateMo)
    }

    fun getUrl(): String {
        // Once every URL has failed, the failed ones become candidates again, and if both lists
        // are empty urlList[0] throws.
        if (urlList.isEmpty()) {
            urlList.addAll(url_list_failed)
            url_list_failed.clear()
        }
        return urlList[0]
    }

    fun showGetConfigError() {
        context.let {
            MsgBox.start(it!!)
                .setTitle("提示")
                .setContent("应用配置信息请求失败，请检查网络后重试")
                .setButtonSure("重试")
                .hideButtonSure2()
                .setListener(object : OnMsgBoxListener {
                    override fun onSureClick() {
                        getConfig()
                    }

                    // Cancelling posts STOP_SERVICE before ending the process with status 0.
                    override fun onCancelClick() {
                        LiveEventBus.get().with(LEventBus.STOP_SERVICE).post(true)
                        exitProcess(0);
                    }

                    override fun onLianxiClick() {

                    }
                })
        }

    }

    /**
     * Keeps the seconds within the minute plus one, so 125 gives 125 % 60 + 1 = 6 and the text
     * "6s".
     */
    fun timeFormat(time: Long): String {
        return "可在" + (time % 60 + 1) + "s后跳过"
    }


    private fun getNotice() {
        if (compositeDisposable != null) {
            val observable = ApiManager.getInstance()
                .getService(UserApiService::class.java)?.getNotice()
                ?.compose(RxSchedulers.io_main())
                ?.compose(
                    bindToLife()
                )
            val disposable = observable?.subscribe(
                { mo ->
                    if (mo.isSuccess) {
                        PrefersUtil.saveNotice(mo.data)
                    }
                }) { throwable ->
                Log.e("tags", throwable.toString())
                // On failure the stored notice key is removed, so no earlier notice remains.
                PrefersUtil.remove("notice")
            }
            compositeDisposable?.add(disposable!!)
        }
    }


}
