package com.galsatix.vpn.utils

import android.util.Log
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.ConfigMo
import com.galsatix.vpn.http.ApiService
import com.galsatix.vpn.repository.AppRepository
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.util.Utils
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.mimevia.svpn.ShadowsocksApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * The start-up load: config (trying AppRepository's URLs in turn), the update check, the tourist
 * login (when no account or no session is kept), the account and its lines. Its progress is
 * dataState, which the splash and main screens follow.
 */
object AppDataLoader {
    private const val TAG = "AppDataLoader"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null
    private var updateChecked: CompletableDeferred<Unit>? = null

    private val _dataState = MutableStateFlow<LoadState<*>>(LoadState.Idle)
    val dataState: StateFlow<LoadState<*>> = _dataState
    // config.ad: the image shown over the main screen and the page it opens
    private val _adState = MutableStateFlow("")
    val adState: StateFlow<String> = _adState
    private val _adLinkState = MutableStateFlow("")
    val adLinkState: StateFlow<String> = _adLinkState
    // config.version.android: where the new apk is and what it brings
    private val _updateUrlState = MutableStateFlow("")
    val updateUrlState: StateFlow<String> = _updateUrlState
    private val _updateContentState = MutableStateFlow("")
    val updateContentState: StateFlow<String> = _updateContentState

    /** Starts the load again from the config, dropping one still running. */
    fun loadData(from: Int) {
        Log.d(TAG, "loadData from $from")
        job?.cancel()
        job = scope.launch {
            try {
                load()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "load failed", e)
                _dataState.value = LoadState.Error
            }
        }
    }

    /** The update dialog was closed without updating: the load goes on. */
    fun checkInfo() {
        updateChecked?.complete(Unit)
    }

    private suspend fun load() {
        val device = Utils.getUniqueId(ShadowsocksApplication.apps)
        // A returning user's splash moves on at DomainUpdate, which then stands for the steps after it.
        var behindSplash = false
        suspend fun step(state: LoadState<*>) {
            coroutineContext.ensureActive()
            if (!behindSplash) _dataState.value = state
        }
        // the splash shows the config fetch as Idle ("正在检测域名...")
        step(LoadState.Idle)
        val config = getConfig(device)
        _adState.value = config.ad?.img ?: ""
        _adLinkState.value = config.ad?.link ?: ""
        _updateUrlState.value = config.version.android.down
        _updateContentState.value = config.version.android.info

        step(LoadState.CheckUpdate)
        val version = config.version.android
        if (version.max > Utils.getAppVersionCode()) {
            updateChecked = CompletableDeferred()
            step(if (version.min > Utils.getAppVersionCode()) LoadState.StrongerUpdate else LoadState.FeeblenessUpdate)
            updateChecked!!.await()
        }
        if (PrefersUtil.getString("is_first").isNotEmpty()) {
            step(LoadState.DomainUpdate)
            behindSplash = true
        }

        // signed in again when no account is stored or no session cookie is kept
        if (PrefersUtil.getUserInfo() == null || SaveCookiesInterceptor.getCookies("cookie").values.all { it.isBlank() }) {
            step(LoadState.Login)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("device", device).build()
            ok(api().touristLogin(body).blockingFirst())
        }
        step(LoadState.GetUserInfo)
        val user = ok(api().userInfo().blockingFirst())!!
        PrefersUtil.saveUserInfo(user)

        step(LoadState.GetLinks)
        val link = user.subLink!!.ssr
        PrefersUtil.save("V2ray_link", link)
        val links = ApiManager.getInstance().getService(ApiService::class.java).getLinks(link)
        LineRepository.updateLines(links.body() ?: throw IOException("links: HTTP ${links.code()}"))
        LineRepository.checkLastLine(user.vip_level)
        coroutineContext.ensureActive()
        _dataState.value = LoadState.Complete
    }

    /** app/config from the first URL that answers; failing URLs go to the end of the list. */
    private fun getConfig(device: String): ConfigMo {
        val urls = ArrayList(AppRepository.getUrlList())
        val failed = arrayListOf<String>()
        while (urls.isNotEmpty()) {
            AppRepository.seturl(urls[0])
            try {
                val config = ok(api().config(device).blockingFirst())!!
                PrefersUtil.saveConfig(config)
                AppRepository.updateUrlList(urls, config.api ?: arrayListOf(), failed)
                return config
            } catch (e: Exception) {
                Log.w(TAG, "config failed on ${urls[0]}", e)
                failed.add(urls.removeAt(0))
            }
        }
        throw IOException("no server answers")
    }

    private fun api() = ApiManager.getInstance().getService(UserApiService::class.java)

    private fun <T> ok(mo: BaseMo<T>): T? {
        if (!mo.isSuccess) throw IOException(mo.msg)
        return mo.data
    }
}
