/*
 * Runs the app's main screen: a bottom bar of three tabs that switch between fragments, plus a
 * first-run ad overlay and the notice, update, red-packet and network prompts. onCreate inflates
 * the tab layout from a stub, builds the index-aligned tab lists, shows tab 0, then runs the
 * device checks and checkUpdate. The saved "is_first" preference decides what each onResume does.
 * Until it is set, the first resume starts one collector of AppDataLoader.dataState and a 10 s
 * watchdog, and a Complete state either shows the ad countdown or goes straight to checkNotice.
 * Once it is set, each resume fetches the notice and shows it at most once per calendar day, or
 * again if its content changed. checkNotice chains the notice dialog into the red-packet check and
 * sends a token refresh alongside.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lu.lulib.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.mimevia.jiasu.R
import com.mimevia.jiasu.databinding.ActivityMainNewBinding
import com.mimevia.jiasu.databinding.ActivityVpnMainBinding
import com.mimevia.jiasu.http.ApiManager
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.http.ApiService
import com.galsatix.vpn.http.appupdate.AppUpdateManager
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.NoticeDialog
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.dialog.TuiGuangGetDialog
import com.galsatix.vpn.ui.fragment.LinkFragment
import com.galsatix.vpn.ui.fragment.MineFragment
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.galsatix.vpn.ui.util.GlideApp
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.util.XfToast
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.galsatix.vpn.utils.NetworkUtils as VpnNetworkUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Calendar
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class MainActivity : BaseActivity(), View.OnClickListener {

    companion object {
        var tag: String = "VPN"
        private const val TAG = "MainActivity"

        /**
         * Builds a plain explicit intent with no flags or extras and starts this activity from the
         * given context.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Index of the last tab the user tapped (0 link, 1 shop, 2 mine). recheckNetwork reads it;
     * switchFragment does not update it.
     */
    var tabnum: Int = 0
    /**
     * Set only when a Complete load state is handled. watchFirstLoad checks it after its delay to
     * decide whether to show the retry box.
     */
    var firstLoadDone: Boolean = false
    private var firstRunCollector: Job? = null

    private var mBinding: ActivityMainNewBinding? = null
    /**
     * Time in ms of the last back press that showed the exit toast. 0 means the first press always
     * shows the toast.
     */
    private var exitTime: Long = 0

    /**
     * Set by the stub's inflate listener. initMainView inflates the stub only while this is false,
     * because a view stub can be inflated just once.
     */
    var isInflate : Boolean = false

    /**
     * Created on first use in playSVGA and reused for every later tab switch.
     */
    private var svgaParser: SVGAParser? = null
    private val buttonList = ArrayList<TextView?>()
    private val buttonSvgaList = ArrayList<SVGAImageView?>()
    private val fragmentList = ArrayList<Class<*>>()
    private var currentFragmentTag: String? = null
    private var noticeDialog: NoticeDialog? = null
    /**
     * Asset names that playSVGA expands to "svga/<name>.svga". For example, index 0 loads
     * "svga/main_menu/tabbarHome.svga".
     */
    private val animationList = arrayListOf("main_menu/tabbarHome", "main_menu/tabbarStore", "main_menu/tabbarMyCenter")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainNewBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // Logs whether the file at this fixed path exists. Building the message also calls
        // setExecutable(true) on it, and the result of that call is logged too.
        File("/data/app/~~VZQ7MW6EFfLF5s7SjeViug==/com.mimevia.jiasu-WYJDXBm_DdiSuZ4o9GGglQ==", "lib/x86_64/libtun2socks.so").also {
            Log.e("MainActivity", "ata/app ${it.exists()}${it.setExecutable(true)}")
        }

        // The listener is registered before initMainView so that inflating the stub in
        // initMainView flips isInflate.
        mBinding?.mainView?.setOnInflateListener { _, _ ->
            isInflate = true
        }
        initMainView()
        initEvent()

        checkSoFileIntegrity()

        checkDeviceArchitecture()

        checkBatteryOptimization()

        // The ad image comes from adState, but the link opened here comes from adLinkState. An
        // empty link makes a tap do nothing. Otherwise any app that handles ACTION_VIEW for the
        // URI is started.
        mBinding?.imgSplash?.setOnClickListener {
            val url = AppDataLoader.adLinkState.value

            if (url.isEmpty()) {
                return@setOnClickListener
            }
            // 打开一个网页
            val uri: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        mBinding?.tvEnter?.setOnClickListener {
            // Hides the ad overlay, marks first run done and starts the notice flow. tvEnter is
            // clickable only after the countdown finishes.
            mBinding?.tvEnter?.visibility = View.GONE
            mBinding?.textView?.visibility = View.GONE
            mBinding?.imgSplash?.visibility = View.GONE
            // Saving a non-empty "is_first" routes every later changeNotice to the daily-notice
            // branch and stops checkBatteryOptimization from prompting again.
            PrefersUtil.save("is_first","0")
            checkNotice()
        }

        checkUpdate()
    }

    /**
     * The app is forced to update when the local code is below the configured min, and offered an
     * update when it is only below max. With local 10 and max 12: min 11 calls strongerUpdateApp,
     * min 9 calls feeblenessUpdateApp, and max 10 does nothing. A null config also does nothing.
     */
    fun checkUpdate()
    {
        val config = PrefersUtil.getConfig()
        val localVersionCode = Utils.getAppVersionCode()

        config?.let {
            val androidVersion = it.version.android
            Log.d(TAG, "checkUpdate,versionCode=${localVersionCode},verison_android=${androidVersion}")

            if(androidVersion.max > localVersionCode)
            {
                if(androidVersion.min > localVersionCode)
                {
                    strongerUpdateApp()
                }else
                {
                    feeblenessUpdateApp()
                }
            }
        }
    }

    /**
     * Both update paths log the update URL and text, then show the dialog from AppUpdateManager.
     */
    private fun feeblenessUpdateApp() {
        Log.d(SplashActivity.TAG, "feeblenessUpdateApp,url=${AppDataLoader.updateUrlState.value},content=${AppDataLoader.updateContentState.value}")
        AppUpdateManager.getInstance(this).showUpdateDialog(this)
    }

    private fun strongerUpdateApp() {
        Log.d(SplashActivity.TAG, "strongerUpdateApp,url=${AppDataLoader.updateUrlState.value},content=${AppDataLoader.updateContentState.value}")
        AppUpdateManager.getInstance(this).showUpdateDialog(this)
    }

    /**
     * Shows the skip button, its label and the ad image over the tabs. The Glide request shows the
     * bundled splash drawable while loading and on error, skips the memory cache and caches on
     * disk.
     */
    private fun showAd(img: String)
    {
        mBinding?.tvEnter?.visibility = View.VISIBLE
        mBinding?.textView?.visibility = View.VISIBLE
        mBinding?.imgSplash?.visibility = View.VISIBLE

        mBinding?.imgSplash?.let {
            GlideApp.with(this)
                .load(img)
                .error(R.drawable.splash)
                .placeholder(R.drawable.splash)
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(it)
        }


        // Runs for 5000 ms with ticks every 1000 ms. tvEnter stays unclickable until onFinish, so
        // the ad cannot be skipped early.
        object : CountDownTimer(
            5000,
            1000
        ) {

            override fun onTick(p0: Long) {
                val tvEnter = mBinding?.tvEnter
                if (tvEnter == null) {
                    return
                }

                // For example, p0 = 4999 gives 4 whole seconds, and timeFormat shows 5.
                tvEnter.text = timeFormat(p0 / 1000)
                tvEnter.isClickable = false
            }

            override fun onFinish() {

                val tvEnter = mBinding?.tvEnter
                if (tvEnter == null) {
                    return
                }

                tvEnter.text = "点击跳过广告"
                tvEnter.isClickable = true
            }

        }.start()
    }

    /**
     *    应用主体部分
     */
    private fun initMainView() {
        // Stays null if the stub was already inflated. Then the lists below are filled with nulls,
        // and switchFragment's null-safe calls skip those views.
        var mainView: ActivityVpnMainBinding? = null

        if (!isInflate) {
            val inflate = mBinding?.mainView?.inflate()
            if (inflate != null) {
                mainView = ActivityVpnMainBinding.bind(inflate)
                mainView.tvMainMine.setOnClickListener(this)
                mainView.tvMainLink.setOnClickListener(this)
                mainView.tvMainShop.setOnClickListener(this)
            }
        }


        // buttonList, buttonSvgaList, fragmentList and animationList must stay in the same order: 0
        // link, 1 shop, 2 mine. onClick and switchFragment(position) index all four by that
        // position.
        buttonList.add(mainView?.tvMainLink)
        buttonList.add(mainView?.tvMainShop)
        buttonList.add(mainView?.tvMainMine)

        buttonSvgaList.add(mainView?.svgaLink)
        buttonSvgaList.add(mainView?.svgaShop)
        buttonSvgaList.add(mainView?.svgaMine)

        fragmentList.add(LinkFragment::class.java)
        fragmentList.add(ShopFragment::class.java)
        fragmentList.add(MineFragment::class.java)

        // Opens the link tab on start without touching tabnum, which starts at 0 anyway.
        switchFragment(0)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_main_link -> {
                // tabnum records the open tab so recheckNetwork can rebuild the shop tab after the
                // network comes back.
                tabnum = 0
                switchFragment(0)
            }

            R.id.tv_main_shop -> {
                tabnum = 1
                switchFragment(1)
            }

            R.id.tv_main_mine -> {
                tabnum = 2
                switchFragment(2)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Any HIDE_LODING post closes the loading HUD while this activity is at least started, because
     * the observer is bound to its lifecycle.
     */
    fun initEvent() {
        LiveEventBus.get().with(LEventBus.HIDE_LODING, Boolean::class.javaPrimitiveType)
            .observe(this, Observer {
                hideLoading()
            })
    }

    /**
     * The red-packet check runs only after the notice dialog is closed, or at once when there is
     * no notice or its content is empty. The token refresh at the end starts right away in either
     * case.
     */
    private fun checkNotice() {
        val notice = PrefersUtil.getNotice()
        if (notice != null && notice.content.isNotEmpty()) {
            noticeDialog = NoticeDialog(this, PrefersUtil.getNotice().content)
            noticeDialog?.setCallBack(object : NoticeDialog.NoticeCallBack {
                override fun onClose() {
                    checkTuiGuangRedPackage()
                }
            })
            noticeDialog?.show()
        } else {
            checkTuiGuangRedPackage()
        }
        shuaxinToken()
    }

    /**
     * Shows TuiGuangGetDialog only when the request succeeds and returns a non-empty list.
     * Failures are only logged. The disposable is added to compositeDisposable when that field is
     * non-null.
     */
    fun checkTuiGuangRedPackage() {
        val disposable =
            ApiManager2.getInstance().getService(UserApiService::class.java).redPacketsList(0)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(Consumer { result ->
                    if (result.isSuccess) {
                         if (result.data!!.size > 0) {
                            TuiGuangGetDialog(this).show()
                        }

                    }
                    Log.e("checkTuiGuangRedPackage", result.msg!!)
                }, Consumer { throwable -> Log.e("checkTuiGuangRedPackage", throwable.toString()) })
        compositeDisposable?.add(disposable)

    }

    /**
     * The refresh result is only logged. No token or other state is updated here.
     */
    fun shuaxinToken() {
        val disposable =
            ApiManager2.getInstance().getService(UserApiService::class.java).refreshToken()
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe({
                    if (it != null && it.isSuccess) {
                        Log.d("shuaxinToken", "refreshToken->success")
                    } else {
                        Log.d("shuaxinToken", "refreshToken->failed,msg=${it?.msg}")
                    }
                }, { throwable ->
                    Log.e("checkTuiGuangRedPackage", throwable.toString())
                })
        compositeDisposable?.add(disposable)
    }

    /**
     * For the chosen index, hides the static text tab and shows and plays its animation. Every
     * other index shows its text and stops its animation. Then it delegates to the class-based
     * overload using the same index.
     */
    private fun switchFragment(position: Int) {

        for (index in buttonList.indices) {
            if (index == position) {
                buttonList[index]?.visibility = View.INVISIBLE
                buttonSvgaList[index]?.visibility= View.VISIBLE
                buttonSvgaList[index]?.let { playSVGA(it, animationList[index]) }
                buttonSvgaList[index]?.startAnimation()
            } else {
                buttonList[index]?.visibility = View.VISIBLE
                buttonSvgaList[index]?.visibility= View.INVISIBLE
                buttonSvgaList[index]?.stopAnimation()
            }
        }
        switchFragment(fragmentList[position])
    }

    /**
     * Decodes the asset on each call, then sets the drawable and starts playback in onComplete. A
     * failed decode leaves the view unchanged.
     */
    private fun playSVGA(svgaView: SVGAImageView, animation: String) {
        if (svgaParser == null) {
            svgaParser = SVGAParser(this)
        }
        svgaParser!!.decodeFromAssets("svga/$animation.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaView.setImageDrawable(drawable)
                svgaView.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    /**
     * Fragments are tagged with their class name and kept added, so switching only hides and shows
     * them and keeps their state. A missing fragment is created through its no-argument
     * constructor. If creation throws, the error is printed, but the tag is still recorded and the
     * transaction still commits.
     */
    private fun switchFragment(fragment: Class<*>) {
        if (currentFragmentTag != null && fragment.name == currentFragmentTag) {
            return
        }
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (currentFragmentTag != null) {
            if (currentFragmentTag == fragment.name) {
                return
            }
            var currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag)
            if(currentFragment != null){
                transaction.hide(currentFragment)
            }
        }
        var newFragment = fragmentManager.findFragmentByTag(fragment.name)
        if (newFragment == null) {
            try {
                newFragment = fragment.newInstance() as Fragment
                transaction.add(R.id.fragment_group, newFragment, fragment.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            transaction.show(newFragment)
            // Hides every other known tab fragment, not just the current one, so only one tab is
            // visible even after currentFragmentTag was cleared.
            for (beanFragment in fragmentList) {
                if (beanFragment.name == fragment.name) {
                    continue
                }
                val otherFragment = fragmentManager.findFragmentByTag(beanFragment.name)
                if(otherFragment != null){
                    transaction.hide(otherFragment)
                }
            }
        }
        currentFragmentTag = fragment.name
        // Commits synchronously and is allowed after state saving, so a tab switch from a delayed
        // callback does not throw.
        transaction.commitNowAllowingStateLoss()
    }

    override fun onResume() {
        // Forces portrait on each resume unless landscape was explicitly requested.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()

        //公告判断
        changeNotice()
        // 网络请求测试
        if (!NetworkUtils.isConnected()) {
            // The box appears only when NetworkUtils reports no connection. Its cancel and sure
            // buttons do nothing.
            MsgBox.start(this)
                .setTitle("提示")
                .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                .setGravity(Gravity.LEFT)
                .setListener(object : OnMsgBoxListener {
                    override fun onLianxiClick() {
                        // Retries after 1 s. recheckNetwork shows the same box again for as long as
                        // there is no connection.
                        lifecycleScope.launch {
                            // 等待1秒后重新尝试连接

                            delay(1000)
                            recheckNetwork()
                        }
                    }

                    override fun onCancelClick() {

                    }

                    override fun onSureClick() {
                    }
                })
        }

        // Runs on every resume, independent of the check above, and only logs the result of
        // testHttpConnectivity.
        lifecycleScope.launch {
                        Log.d("isInternetAvailable", "onResume: ${VpnNetworkUtils().testHttpConnectivity()}")
        }
    }

    override fun onBackPressed() {
        // Two presses less than 2000 ms apart exit. A press at 0 ms shows the toast, and a press
        // at 1500 ms posts STOP_SERVICE and ends the process. A press at 2500 ms instead shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort(getString(R.string.left_right, "再按就退出", "${getString(R.string.left_right,getString(com.lu.lulib.R.string.app_name),"了!") }"))
            exitTime = System.currentTimeMillis()
        } else {
            LiveEventBus
                .get()
                .with(LEventBus.STOP_SERVICE)
                .post(true)
            exitProcess(0)
            moveTaskToBack(false)
            super.onBackPressed()
        }
    }

    /**
     * The + 1 rounds the truncated seconds up, and % 60 keeps the value under a minute. time 0
     * shows "1s" and time 4 shows "5s".
     */
    fun timeFormat(time: Long): String {
        return "可在" + ((time % 60) + 1) + "s后跳过"
    }

    /**
     * Once the connection is back, it toasts and, if tab 1 was the last one tapped, clears
     * currentFragmentTag. That skips the same-tag early return, so the shop transaction runs
     * again.
     */
    fun recheckNetwork()
    {
        if (!NetworkUtils.isConnected()) {
            MsgBox.start(this)
                .setTitle("提示")
                .setContent("当前设备无网络连接，应用配置信息请求失败，请检查本地网络是否可用，并确认已开启网络访问权限。如有疑问，请联系客服。")
                .setGravity(Gravity.LEFT)
                .setListener(object : OnMsgBoxListener {
                    override fun onLianxiClick() {
                        lifecycleScope.launch {
                            // 等待1秒后重新尝试连接
                            delay(1000)
                            recheckNetwork()
                        }
                    }

                    override fun onCancelClick() {
                    }

                    override fun onSureClick() {
                    }
                })
        }else{
            XfToast.showCustomToast(this, "网络已恢复")
            if(tabnum==1){
                currentFragmentTag = null
                switchFragment(1)
            }
        }
    }
    /**
     * Each retry launches a new coroutine in lifecycleScope, so the wait is cancelled when the
     * activity is destroyed.
     */
    fun watchFirstLoad(){
        lifecycleScope.launch {
            // A watchdog: if first-run loading has not set firstLoadDone within 10 s, a retry box
            // appears. Retry reloads the data and arms a new 10 s check.
            delay(10000)
            if(!firstLoadDone){
                hideLoading()
                MsgBox.start(this@MainActivity)
                        .setTitle("提示")
                        .setContent("网络连接很慢，请检查网络重试，或者关闭其他vpn")
                        .setButtonSure("重试")
                        .setGravity(Gravity.LEFT)
                        .hideButtonSure2()
                        .setListener(object : OnMsgBoxListener {
                            override fun onCancelClick() {
                            }
                            override fun onSureClick() {
                                // Reloads with argument 0 and arms a fresh 10 s check, because
                                // firstLoadDone is still false.
                                AppDataLoader.loadData(0)
                                watchFirstLoad()
                            }
                            override fun onLianxiClick() {
                            }
                        })
            }
        }
    }

    fun changeNotice()
    {

        val value = PrefersUtil.getString("is_first")
        // With first run done, it fetches the notice first and then decides whether to show it.
        // jianchaNotice resets "is_notice" to 0 when the content changed, so isNewDay returns true
        // and a changed notice is shown the same day.
        if(value.isNotEmpty()){
           lifecycleScope.launch {
               jianchaNotice()
               withContext(Dispatchers.Main) {
                    val lastTime = PrefersUtil.getLong("is_notice", 0L)
                    val currentTime = System.currentTimeMillis()
                    val needCheck = isNewDay(lastTime, currentTime)
                    if (needCheck) {
                        // 更新上次检查时间并显示公告
                        PrefersUtil.save("is_notice", currentTime)
                        checkNotice()
                    }
               }
            }
        }else if (firstRunCollector == null) {
            // One collector and one watchdog per screen, however often it resumes. Collection is
            // suspended while the activity is stopped. collectLatest drops handling of an older
            // state when a newer one arrives.
            firstRunCollector = lifecycleScope.launchWhenStarted {
                AppDataLoader.dataState.collectLatest { state ->
                    Log.e("MainActivity",state.toString())
                    when (state) {
                        // Error and the two update states end the loading HUD but leave
                        // firstLoadDone false, so the watchdog still shows its retry box after 10
                        // s.
                        LoadState.Complete, LoadState.Error , LoadState.StrongerUpdate,LoadState.FeeblenessUpdate -> {
                            hideLoading()
                            
                            // 根据不同状态执行不同操作
                            if(state==LoadState.StrongerUpdate){
                                strongerUpdateApp()
                            } else if (state == LoadState.FeeblenessUpdate) {
                                feeblenessUpdateApp()
                            } else if(state == LoadState.Complete){
                                // A completed load marks first run done: at once with no ad image,
                                // else once the ad is skipped. Saving "is_first" sends later resumes
                                // to the other branch, and firstLoadDone stops the watchdog.
                                if(AppDataLoader.adState.value.isEmpty()){
                                    PrefersUtil.save("is_first","0")
                                    checkNotice()
                                    firstLoadDone=true

                                }else{
                                    showAd(AppDataLoader.adState.value)
                                    firstLoadDone=true
                                }
                            }
                        }
                        else->{
                            // 其他状态显示加载框
                            val hud = mKProgressHUD
                            // Shows the HUD only when none exists or it is hidden, so repeated
                            // loading states do not stack HUDs.
                            if(hud==null||!hud.isShowing ){
                                showLoading()
                            }

                        }

                    }




                }
            }
            // Starts only with the collector, so there is one watchdog per screen.
            watchFirstLoad()

        }

    }

    /**
     * Fetches the notice and keeps it in preferences for checkNotice. Exceptions are caught and
     * logged, and the stored notice is left as it was.
     */
    private suspend fun jianchaNotice()
    {
        Log.d("MainActivity", "getNotice")
        try {
            val apiService = ApiManager.getInstance().getService(ApiService::class.java)
            val response = apiService.getNotice()
            // A non-2xx response removes the stored notice. A 2xx body with isSuccess false leaves it
            // unchanged.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.isSuccess) {
                    Log.d("MainActivity", "getNotice->success,notice=${body.data}")
                    val notice = PrefersUtil.getNotice()?.content
                    // A new or changed content resets the last-shown time to 0, which makes the
                    // next isNewDay check true.
                    if (notice != body.data?.content) {
                        PrefersUtil.save("is_notice", 0L)
                    }
                    PrefersUtil.saveNotice(body.data)
                } else {
                    Log.d("MainActivity", "getNotice->failed,notice=${body?.msg}")
                }
            } else {
                Log.d("MainActivity", "getNotice->error,notice=${response}")
                PrefersUtil.remove("notice")
            }

        } catch (e: Exception) {
            Log.d("MainActivity", "getNotice  $e")
        }
    }

    /**
     * Compares calendar days in the device's default time zone, not 24-hour spans. Last 23:59 on
     * one day and current 00:01 the next gives true. Two times on the same date give false, and
     * lastTime 0 always gives true.
     */
    private fun isNewDay(lastTime: Long, currentTime: Long): Boolean {
        if (lastTime == 0L) return true

        val lastDate = Calendar.getInstance().apply {
            timeInMillis = lastTime
        }

        val currentDate = Calendar.getInstance().apply {
            timeInMillis = currentTime
        }

        // 比较年份和一年中的第几天是否相同
        return !(lastDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                lastDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * 检查并请求电池优化白名单
     */
    private fun checkBatteryOptimization() {
        // Prompts only before first run completes, and only on API 23 or higher, where the check
        // exists. If the app is already exempt, nothing is shown.
        val value = PrefersUtil.getString("is_first")
        if(value.isEmpty()){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    // 请求忽略电池优化
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        // The package: URI tells the system settings screen which app to ask
                        // about.
                        data = Uri.parse("package:$packageName")
                    }
                    startActivity(intent)

                }
            }
        }
    }

    /**
     * 检查SO文件的完整性
     */
    private fun checkSoFileIntegrity(): Boolean {
        // Returns true only when the library exists in this app's native library directory and is
        // longer than 1000 bytes. A missing file has length 0, and any exception while checking
        // gives false.
        return try {
            val soFile = File(applicationInfo.nativeLibraryDir + "/libtun2socks.so")
            Log.d(TAG, "SO file path: ${soFile.absolutePath}")
            Log.d(TAG, "SO file exists: ${soFile.exists()}")
            Log.d(TAG, "SO file size: ${soFile.length()} bytes")

            if (soFile.exists() && soFile.length() > 1000) { // 文件大于1KB认为是有效的
                Log.d(TAG, "SO file appears to be valid")
                true
            } else {
                Log.e(TAG, "SO file may be corrupted or missing")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking SO file: ${e.message}")
            false
        }
    }

    /**
     * 检查设备架构信息
     */
    private fun checkDeviceArchitecture() {
        Log.d(TAG, "Build.CPU_ABI: ${Build.CPU_ABI}")
        Log.d(TAG, "Build.CPU_ABI2: ${Build.CPU_ABI2}")
        Log.d(TAG, "Build.SUPPORTED_ABIS: ${Build.SUPPORTED_ABIS.joinToString()}")

        // Picks the first 64-bit ABI if the device has any, else the first 32-bit ABI, else the
        // legacy CPU_ABI. The choice is only logged.
        val is64Bit = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        val primaryAbi = if (is64Bit) {
            Build.SUPPORTED_64_BIT_ABIS[0]
        } else {
            if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) {
                Build.SUPPORTED_32_BIT_ABIS[0]
            } else {
                Build.CPU_ABI
            }
        }

        Log.d(TAG, "Selected ABI: $primaryAbi")
    }
}
