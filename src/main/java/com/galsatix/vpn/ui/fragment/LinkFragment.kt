package com.galsatix.vpn.ui.fragment

import android.app.Activity
import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.android.vending.billing.IShadowsocksServiceCallback
import com.blankj.utilcode.util.NetworkUtils
import com.lu.lulib.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.OkHttpUtil
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.ServiceBoundContext
import com.mimevia.svpn.ShadowsocksApplication
import com.mimevia.svpn.database.Profile
import com.mimevia.svpn.job.SSRSubUpdateJob
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.BannerMo
import com.galsatix.vpn.bean.BannerType
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.activity.AdExChangeActivity
import com.galsatix.vpn.ui.activity.NavigationActivity
import com.galsatix.vpn.ui.activity.ShareActivity
import com.galsatix.vpn.ui.activity.SplashActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.dialog.AllQukDialog
import com.galsatix.vpn.ui.dialog.ProgressDialog
import com.galsatix.vpn.ui.dialog.VipTimeOutDialog
import com.galsatix.vpn.ui.lineselect.activity.LineSelectActivity
import com.galsatix.vpn.ui.util.UserInfoUtil
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.util.XfToast
import com.galsatix.vpn.ui.welfare.WelfareActivity

import io.reactivex.functions.Consumer

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 主页
 */
class LinkFragment : BaseFragment(),View.OnClickListener {
    /**
     * Message codes handled by msgManagement.
     */
    object Event {
        /**
         * ROUTE is scheduled from initView and ends in refreshAutoMode; USER_INFO is the 15 s
         * retry that requestUserInfo schedules after a failed call.
         */
        const val ROUTE = 0
        const val USER_INFO = 1
    }

    /**
     * Each value is an animation file name under svga/; CONNECTED and SUCCESS load the same file.
     */
    object SVGAAnimation {
        const val IDLE = "awaiting"
        const val CONNECTED = "connected"
        const val CONNECTING = "connecting"
        const val SUCCESS = "connected"
    }

    /**
     * Binder stub passed to the service on every attachService; both methods are empty, so the
     * connection state is read from bgService.state in onServiceConnected rather than pushed here,
     * and lazy keeps one stub across re-attaches after binderDied.
     */
    private val callback by lazy {
        object : IShadowsocksServiceCallback.Stub() {
            override fun stateChanged(state: Int, profileName: String?, msg: String?) {
            }

            override fun trafficUpdated(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {
            }
        }
    }
    /**
     * Handler bound to the looper of the thread that constructs the fragment; startSSR posts
     * serviceLoad to it and requestLinks schedules its retries on it, and onDestroy removes
     * everything still queued.
     */
    var handler:Handler = Handler()
    /**
     * One Timer per report kind (start, success, use, end); each checkX method cancels the
     * previous timer of its kind before creating a new one, so at most one loop of each kind is
     * scheduled.
     */
    var timerStart :Timer?=null
    var timerSuccess :Timer?=null
    var timerUse:Timer?=null
    var timerEnd :Timer?=null
    // 1 connecting, 2 connected, 3 stopping, 4 stopped
    internal var state = 4
    private val bannerList = arrayListOf<BannerMo>()
    private lateinit var linkBannerAdapter: LinkBannerAdapter
    /**
     * Attempt counters for the four report loops: a loop sends its request while its counter is 1
     * to 3 and each request adds 1, so resetting a counter to 1 before calling the matching checkX
     * allows three more reports.
     */
    private var checkUseNum = 1
    private var checkStartNum = 1
    private var checkSuccessNum = 1
    private var checkEndNum = 1
    /**
     * Parsed SVGA drawables keyed by asset path, filled by loadAnimation so each file is decoded
     * once per fragment; cleared in onDestroy.
     */
    val animations = mutableMapOf<String, SVGADrawable>()
    internal var progressDialog: ProgressDialog? = null
    var isopen = false
    private fun attachService() {
        mServiceBoundContext.attachService(callback)
    }
    /**
     * Assigned in onAttach, so attachService, startVPN and every bgService access rely on onAttach
     * having run first.
     */
    private lateinit var mServiceBoundContext: ServiceBoundContext

    private var isFirstIn = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("调试","显示")
        // onServiceConnected copies the live service state into the UI so the label matches after
        // binding; binderDied detaches, asks the application to recover, and binds again with the
        // same callback.
        mServiceBoundContext = object : ServiceBoundContext(context) {
            override fun onServiceConnected() {
                bgService?.let { refreshConnectionState(it.state) }
            }
            override fun onServiceDisconnected() {

            }
            override fun binderDied() {
                detachService()
                ShadowsocksApplication.apps.crashRecovery()
                attachService()
            }
        }
    }
    /**
     * Leaving the view stops the VPN and restarts the end-report loop with its counter at 1,
     * before the base class tears the view down.
     */
    override fun onDestroyView() {
        serviceStop()
        checkEndNum = 1
        checkEnd()
        super.onDestroyView()
    }
    private lateinit var mSVGAParse: SVGAParser

    override fun initView(view: View) {
        Log.d("调试","显示")
        mSVGAParse = SVGAParser(requireContext())
        requireView().findViewById<ConstraintLayout>(R.id.ll_line_change).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ll_line_mode).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_fuli).setOnClickListener(this)
        requireView().findViewById<SVGAImageView>(R.id.svga_link).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_connect).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_link_logo).setOnClickListener (this)
        SSRSubUpdateJob.schedule()
        // Binding is asynchronous, so onServiceConnected may later replace the state chosen at the
        // end of this method with the service's own state.
        attachService()
        // A blank UserInfoMo gives the userInfoMo!! reads in onClick a value until refreshUserUI
        // stores the saved profile.
        userInfoMo = UserInfoMo()
        lifecycleScope.launchWhenStarted {
            refreshUserUI(PrefersUtil.getUserInfo())
        }
        // While tapReady is 0, a connect tap only shows loading and is replayed; it becomes 1 here
        // after 1.5 s.
        tapReady = 0
        refreshCurrentRoute()
        isFirstIn = true
        // Event.ROUTE reaches msgManagement, which redraws the mode label through refreshAutoMode.
        sendMsg(Event.ROUTE, 500)
        initBanner()
        isFirstOpen = false
        lifecycleScope.launch {
            delay(1500)
            tapReady = 1
        }
        // Drawing state 2 also restarts the success and use report loops, while state 4 only
        // resets the label and the idle animation.
        if (isRunning()) {
            refreshConnectionState(2)
        } else {
            refreshConnectionState(4)
        }
    }

    private fun initBanner() {
        linkBannerAdapter = LinkBannerAdapter(requireContext(),bannerList)
        requireView().findViewById<ListView>(R.id.lv_banners).adapter = linkBannerAdapter
        // The click looks up bannerList by position, so the adapter must list bannerList in the
        // same order; initData appends to this same list and notifies the adapter.
        requireView().findViewById<ListView>(R.id.lv_banners).onItemClickListener = AdapterView.OnItemClickListener{
                parent, view, position, id ->
            onBannerClick(bannerList[position])
        }
    }
    private fun onBannerClick(bannerMo: BannerMo) {
        // navigation 0 and 3 both open the banner's url in WebActivity, 1, 2 and 4 open fixed
        // screens, and any other value does nothing.
        when (bannerMo.navigation) {
            0 -> {
                WebActivity.start(requireContext(), bannerMo.title, bannerMo.url)
            }
            1 -> AdExChangeActivity.start(requireContext())
            2 -> ShareActivity.start(requireContext())
            3 -> {
                WebActivity.start(requireContext(), bannerMo.title, bannerMo.url)
            }
            4 -> NavigationActivity.start(requireContext())
        }
    }


    override fun msgManagement(message: Message?) {
        // A null message or an unknown what falls through the when and is ignored.
        when (message?.what) {
            Event.ROUTE -> refreshAutoMode()
            Event.USER_INFO -> requestUserInfo()
        }
    }
    var tapReady = 0
    private var isFirstOpen = false
    private var allQuk : AllQukDialog?=null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_line_mode -> {
                allQuk = activity?.let { AllQukDialog(it) }
                allQuk!!.show()
            }
            R.id.ll_line_change -> {
                // A null device is treated as no usable profile, so only a toast is shown and the
                // picker stays closed.
                if (userInfoMo!!.device == null) {
                    Toast.makeText(requireActivity(),"个人信息为空，请先登录或检查网络",Toast.LENGTH_SHORT).show()
                } else {
                    // After VPN consent the line picker tap is replayed once, 200 ms later, with
                    // isFirstOpen cleared so it does not repeat; the replay opens the picker.
                    if (isFirstOpen) {
                        lifecycleScope.launch {
                            delay(200)
                            isFirstOpen = false
                            requireView().findViewById<ConstraintLayout>(R.id.ll_line_change).performClick()
                        }
                    } else {
                        LineSelectActivity.start(requireContext())
                    }
                }
            }
            R.id.svga_link , R.id.tv_connect -> {
                // The replayed click still sees tapReady 0 and schedules one more replay before
                // tapReady becomes 1, so the real action runs about 2 s after the tap.
                if (tapReady == 0) {
                    showLoading()
                    viewLifecycleOwner.lifecycleScope.launch{
                        delay(1000)
                        requireView().findViewById<SVGAImageView>(R.id.svga_link).performClick()
                        tapReady = 1
                    }
                } else {
                    // Connected stops the service and starts the end reports; stopped starts the
                    // start reports and runs checkUserLink; connecting and stopping only log, so a
                    // tap during a change does nothing.
                    when (state) {
                        1 -> {
                            Log.d(TAG,"CONNECTING")
                        }
                        2 -> {
                            Log.d(TAG,"CONNECTED")
                            serviceStop()
                            checkEndNum = 1
                            checkEnd()
                        }
                        3 -> {
                            Log.d(TAG,"STOPPING")
                        }
                        4 -> {
                            Log.d(TAG,"STOPPED")
                            checkStartNum = 1
                            checkStart()
                            checkUserLink()
                        }
                    }
                }
            }
            R.id.tv_fuli -> WelfareActivity.start(requireContext())
        }
    }

    override fun initData() {
        // Successful banner results are appended to bannerList rather than replacing it, and a
        // failed call is ignored, leaving the list as it was.
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java).getBanner(BannerType.Link)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe({
                    if (it.isSuccess && it.data != null) {
                        bannerList.addAll(it.data!!)
                        linkBannerAdapter.notifyDataSetChanged()
                    }
                }, {})
        )
    }
    override fun initEvent() {
        // A new mode from AllQukDialog: reconnect with it when running, and show it.
        LiveEventBus.get().with(LEventBus.QUICK_CHANGE, Boolean::class.java).observe(this, ModeChangeObserver(this))

        // Replaces every stored profile with the received one and makes it current, then asks for
        // the loading view to close and redraws the user and line labels; a null profile is
        // ignored.
        LiveEventBus.get().with<Profile>(LEventBus.LINK, null)
            .observe(this, object : Observer<Profile> {
                override fun onChanged(t: Profile?) {
                    t?.let {
                        ShadowsocksApplication.apps.profileManager.deleteAllProfiles()
                        ShadowsocksApplication.apps.profileManager.createProfile(it)
                        ShadowsocksApplication.apps.switchProfile(it.id)
                        LiveEventBus.get().with(LEventBus.HIDE_LODING, Boolean::class.java).post(true)
                        refreshUserUI(PrefersUtil.getUserInfo())
                        refreshCurrentRoute()
                    }
                }
            })
        // Stops the current connection, restarts the end reports, rewrites the route of every
        // profile from the mode (0 gives "all", any other value the bypass route), then reconnects
        // through checkUserLink on LineRepository.curLine.
        LiveEventBus.get().with(LEventBus.CHANGE_LINE)
            .observe(this, Observer<Any> {
                serviceStop()
                checkEndNum = 1
                checkEnd()
                when (PrefersUtil.getAutoMode()) {
                    0 -> ShadowsocksApplication.apps.profileManager.updateAllProfileByString("route", "all")
                    else -> ShadowsocksApplication.apps.profileManager.updateAllProfileByString( "route",  "bypass-lan-china" )
                }
                checkUserLink()
            })

        // Only a true value stops the service; false leaves the connection running.
        LiveEventBus.get().with(LEventBus.Run_Out, Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (t!!) {
                        serviceStop()
                    }
                }
            })
        LiveEventBus.get().with(LEventBus.Kiss_proess, Int::class.java).observe(
            this@LinkFragment,
            Observer<Int> { progress ->
                Log.d("初始化的值有", progress.toString())
            })


        // A true value refetches the user from the server; false is ignored.
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java)
            .observe(this, Observer<Boolean> { aBoolean ->
                if (aBoolean) {
                    requestUserInfo()
                }
            })
        // Redraws from the stored user, refetches the line list from its subscription link and
        // stops a running connection; LOG_OUT_Y below does exactly the same.
        LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java)
            .observe(this, Observer<Boolean> {
                val userInfoMo = PrefersUtil.getUserInfo()
                refreshUserUI(userInfoMo)
                requestLinks(userInfoMo.subLink!!.ssr)
                if (isRunning()) {
                    serviceStop()
                }
            })

        LiveEventBus.get().with(LEventBus.LOG_OUT_Y, Boolean::class.java)
            .observe(this, Observer<Boolean> {
                val userInfoMo = PrefersUtil.getUserInfo()
                refreshUserUI(userInfoMo)
                requestLinks(userInfoMo.subLink!!.ssr)
                if (isRunning()) {
                    serviceStop()
                }
            })

        // A true value refetches the user, the same as USER_INFO_CHANGE.
        LiveEventBus.get().with(LEventBus.LINK_OK, Boolean::class.java)
            .observe(this, Observer<Boolean> {
                if (it) {
                    requestUserInfo()
                }
            })

        // Any value posted here stops the service.
        LiveEventBus.get().with(LEventBus.STOP_SERVICE, Boolean::class.java).observe(
            this
        ) {
            serviceStop()
        }
        LineRepository.curLine = LineRepository.curLine
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_link
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start; the matching unregisterCallback is in onDestroy.
        mServiceBoundContext.registerCallback()
    }

    override fun onResume() {
        super.onResume()
        // The saved user is redrawn on resume after the first initView and again whenever the
        // connection is up.
        ShadowsocksApplication.apps.reloadProfiles()
        if (isFirstIn) {
            refreshUserUI(PrefersUtil.getUserInfo())
        }
        if (isRunning()) {
            refreshUserUI(PrefersUtil.getUserInfo())
        }

        // While connected, a non-VIP user with a nonzero transfer value is rechecked with run
        // false, so the quota dialog can appear but nothing is started.
        if (isRunning()) {
            if (userInfoMo != null) {
                if (userInfoMo!!.availableTransfer != 0L) {
                    if (!userInfoMo!!.isVIP()) {
                        requestNewUserInfo(false)
                    }
                }
            }

        }



        // Resetting otherVpnChecks gives each resume a fresh run of the other-VPN check.
        otherVpnChecks = 0
        checkOtherVpn()
        // tapReady 0 means initView's start-up state or a stop already drew the stopped state.
        if (!isRunning() && tapReady != 0) {
            refreshConnectionState(4)
        }


    }
    override fun onDestroy() {
        super.onDestroy()
        // The service callback is unregistered and unbound before queued handler work, cached
        // animations and the countdown are dropped.
        mServiceBoundContext.unregisterCallback()
        mServiceBoundContext.detachService()
        BackupManager(mActivity).dataChanged()
        handler.removeCallbacksAndMessages(null)
        animations.clear()
        countDownTimer?.cancel()
    }

    private var countDownTimer: CountDownTimer?=null
    /**
     * Cancels any previous countdown, draws once at once, then redraws every second for
     * availableTime ms; Android's CountDownTimer calls onFinish right away when availableTime is
     * zero or negative.
     */
    private fun startUserTimer(availableTime: Long) {
        countDownTimer?.cancel()
        refreshUserTime()
        countDownTimer = object :CountDownTimer(availableTime,1000){
            override fun onTick(millisUntilFinished: Long) {
                refreshUserTime()
            }
            override fun onFinish() {
                refreshUserTime()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Splits availableTime (ms) into whole days, hours and minutes, e.g. 90,061,000 gives days 1,
     * hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1; a zero part is left out, so under one minute
     * the text after the prefix is empty.
     */
    private fun refreshUserTime() {
        userInfoMo?.let {
            if (it.availableTime > 0) {
                val days = it.availableTime / 1000L / 60 / 60 / 24
                val hour = it.availableTime / 1000L / 60 / 60 - days * 24
                val minute = it.availableTime / 1000L / 60 - days * 24 * 60 - hour * 60
                var time = ""
                if (days > 0) {
                    time += days.toString() + "天"
                }
                if (hour > 0) {
                    time += hour.toString() + "时"
                }
                if (minute > 0) {
                    time += minute.toString() + "分"
                }
                requireView().findViewById<TextView>(R.id.tv_line_time).text = "剩余时长:" + time
            } else {
                // For zero or negative time the text counts days to free time: -86,400,000 gives
                // 518,400,000 / 86,400,000 = 6.
                requireView().findViewById<TextView>(R.id.tv_line_time).text = ((it.availableTime+604800000) / 1000L / 60 / 60 / 24).toString()+"天后赠送免费时长"
            }
            // Anything under one whole day, including a non-positive value, is drawn in
            // color_ffea00; a day or more is black.
            if (it.availableTime/1000L / 60 / 60 / 24 < 1) {
                requireView().findViewById<TextView>(R.id.tv_line_time).setTextColor(ContextCompat.getColor(requireContext(),R.color.color_ffea00))
            } else {
                requireView().findViewById<TextView>(R.id.tv_line_time).setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
    }
    internal var userInfoMo:UserInfoMo? = null
    /**
     * Stores the user in the field that refreshUserTime, checkUserLink and onClick read, then
     * redraws id, countdown, transfer and VIP labels; null changes nothing.
     */
    internal fun refreshUserUI(userInfoMo: UserInfoMo?) {
        if (userInfoMo == null) {
            return
        }
        this.userInfoMo = userInfoMo
        requireView().findViewById<TextView>(R.id.tv_user_id).text = "ID:" + userInfoMo.id
        startUserTimer(userInfoMo.availableTime)
        // 100 GB or more shows the unlimited label, 1 to under 100 shows GB with one decimal
        // (2.345 shows 2.3), and below 1 GB shows MB instead.
        if (userInfoMo.availableTransferGB >= 100) {
            requireView().findViewById<TextView>(R.id.tv_transfer).text = "无限流量"
        } else if (userInfoMo.availableTransferGB >= 1) {
            requireView().findViewById<TextView>(R.id.tv_transfer).text = "剩余流量:" + String.format("%.1f", userInfoMo.availableTransferGB) + "GB"
        } else {
            requireView().findViewById<TextView>(R.id.tv_transfer).text = "剩余流量:" + String.format("%.1f", userInfoMo.availableTransferMB) + "MB"
        }
        // vip_level starts at 1, so level 1 reads index 0 of every VipConfig array; the level must
        // stay within those arrays' size.
        val vipLevel = userInfoMo.vip_level - 1
        requireView().findViewById<TextView>(R.id.tv_line_type).text = Constants.VipConfig.vip_line_type_configs[vipLevel]
        // Positive time uses the _1 text, the level's nameplate color and the _1 background;
        // otherwise the _2 text and background with fixed grey text.
        if (userInfoMo.availableTime > 0) {
            requireView().findViewById<TextView>(R.id.tv_vip_type).text = Constants.VipConfig.vip_vip_type_configs_1[vipLevel]
            requireView().findViewById<TextView>(R.id.tv_vip_type).setTextColor(ContextCompat.getColor(requireContext(), Constants.VipConfig.vip_nameplate_text_color[vipLevel]))
            requireView().findViewById<TextView>(R.id.tv_vip_type).background = ContextCompat.getDrawable(requireContext(), Constants.VipConfig.vip_vip_type_back_configs_1[vipLevel])
        } else {
            requireView().findViewById<TextView>(R.id.tv_vip_type).text = Constants.VipConfig.vip_vip_type_configs_2[vipLevel]
            requireView().findViewById<TextView>(R.id.tv_vip_type).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_818181))
            requireView().findViewById<TextView>(R.id.tv_vip_type).background = ContextCompat.getDrawable(requireContext(), Constants.VipConfig.vip_vip_type_back_configs_2[vipLevel])
        }
    }
    internal fun refreshAutoMode() {
        // Mode 0 shows the global label; every other value shows the smart label, matching the
        // route choice in serviceLoad.
        requireView().findViewById<TextView>(R.id.tv_mode_value).text = if (PrefersUtil.getAutoMode() == 0) "全局加速" else "智能加速"
    }
    internal fun refreshCurrentRoute() {
        val currentLine = LineRepository.curLine
        requireView().findViewById<TextView>(R.id.tv_line_text).text = currentLine.ssr_name
    }
    /**
     * The state is stored before any view work, so isRunning follows it even if a lookup throws
     * and is caught; values other than 1, 2 and 4 are stored but draw nothing.
     */
    internal  fun refreshConnectionState(state: Int) {
        this.state = state
        when (state) {
            1 -> {
                try {
                    requireView().findViewById<TextView>(R.id.tv_connect).text ="加速中"
                    loadAnimation(SVGAAnimation.CONNECTING)
                } catch (e : Exception) {
                    e.printStackTrace()

                }
            }
            2 -> {
                try {
                    requireView().findViewById<TextView>(R.id.tv_connect).text ="点击断开"
                    loadAnimation(SVGAAnimation.CONNECTED)
                    // Each entry into state 2 (from onActivityResult, startVPN or
                    // onServiceConnected) restarts both loops with counters at 1, giving a fresh
                    // three-report cycle each time.
                    checkSuccessNum = 1
                    checkSuccess()
                    checkUseNum = 1
                    checkUse()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    requireView().findViewById<TextView>(R.id.tv_connect).text = "点击加速"
                    loadAnimation(SVGAAnimation.IDLE)
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Uses the cached drawable when this path was parsed before, otherwise decodes the asset once
     * and caches it; CONNECTED and SUCCESS share one cache entry because their paths match.
     */
    private fun loadAnimation(animationName: String){
        val name = "svga/$animationName.svga"
        if(animations.containsKey(name)){
            requireView().findViewById<SVGAImageView>(R.id.svga_link).setImageDrawable(animations[name])
            requireView().findViewById<SVGAImageView>(R.id.svga_link).startAnimation()
        }else{
            mSVGAParse.decodeFromAssets(name,object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    animations[name] = drawable
                    requireView().findViewById<SVGAImageView>(R.id.svga_link).setImageDrawable(drawable)
                    requireView().findViewById<SVGAImageView>(R.id.svga_link).startAnimation()
                }
                // A failed decode caches nothing and leaves whatever drawable the view already
                // shows.
                override fun onError() {}
            })
        }
    }
    /**
     * Without a network only a toast is shown; otherwise the UI enters state 1, the server checks
     * the current line's node_id, and success runs the runnable while a failed code or an error
     * hides loading and falls back to state 4.
     */
    internal fun checkUserLink() {
        val runnable = {
            if (userInfoMo != null && !userInfoMo!!.isVIP()) {
                requestNewUserInfo(true)
            } else {
                startVPN()
            }
        }
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show()
        } else {
            num = 0
            if (NetworkUtils.isConnected()) {
                if (tapReady == 1) {
                    // With tapReady 0 the click path has already shown loading, so it is shown
                    // here only when tapReady is 1.
                    showLoading()
                }
                refreshConnectionState(1)
                val line = LineRepository.curLine
                Log.d("CheckUserLink is_expire", line.name)
                if (compositeDisposable != null) {
                    compositeDisposable!!.add(
                        ApiManager2.getInstance().getService(UserApiService::class.java)
                            .checkUserLink(line.node_id)
                            .compose(RxSchedulers.io_main())
                            .compose(bindToLife())
                            .subscribe({
                                if (it.isSuccess) {
                                    // A non-VIP user goes through requestNewUserInfo(true) for a
                                    // quota check before starting; a VIP, or a null user, starts
                                    // at once.
                                    runnable()
                                } else {
                                    hideLoading()
                                    refreshConnectionState(4)
                                }
                            }, { throwable ->
                                hideLoading()
                                refreshConnectionState(4)
                            })
                    )
                }
            } else {
                Toast.makeText(activity,"请连接网络",Toast.LENGTH_SHORT).show()
            }
        }
    }


    var num = 0
    fun startVPN() {
        // prepare returns a consent intent when the app is not yet the VPN owner, answered in
        // onActivityResult under REQUEST_CONNECT; null means consent is already held and the
        // service can be loaded directly.
        val intent = VpnService.prepare(mServiceBoundContext)
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CONNECT)
        } else {
            startSSR()
        }
        // Shown as connected once the bound service takes the profile; consent is answered in
        // onActivityResult, and an unbound service shows stopped so that the next tap starts again.
        if (intent == null) refreshConnectionState(if (mServiceBoundContext.bgService != null) 2 else 4)
        // Loading is hidden 200 ms later whatever the outcome, including while the consent screen
        // is open.
        lifecycleScope.launch {
            delay(200)
            hideLoading()
        }
    }
    /**
     * With no bound service this rebinds through crashRecovery instead of loading, and
     * onServiceConnected then draws the service state; with one, serviceLoad is posted to the
     * handler and so runs after this call returns.
     */
    fun startSSR() {
        if (mServiceBoundContext.bgService == null) {
            Log.d(TAG, "startSSR2")
            mServiceBoundContext.detachService()
            ShadowsocksApplication.apps.crashRecovery()
            attachService()
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    serviceLoad()
                }
            })
        }
    }

    /**
     * A successful reply is saved and drawn; a failed code or an error schedules Event.USER_INFO
     * 15 s later, which calls this again, so polling continues until a success.
     */
    private fun requestUserInfo() {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .userInfo()
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({
                        if (it.isSuccess) {
                            val userInfoMo = it.data
                            PrefersUtil.saveUserInfo(userInfoMo!!)
                            refreshUserUI(userInfoMo)
                        } else sendMsg(
                            Event.USER_INFO,
                            15000
                        )
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            sendMsg(Event.USER_INFO, 15000)
                        }
                    })
            )
        }
    }
    /**
     * run is true on the connect path from checkUserLink and false from onResume, where the reply
     * only refreshes the labels and may show the quota dialog.
     */
    private fun requestNewUserInfo(run:Boolean) {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .userInfo()
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({
                        // Only a non-VIP user with negative transfer is blocked; a VIP or a failed
                        // code still starts when run is true, and an error starts nothing (shown as
                        // stopped when run is true).
                        if (it.isSuccess) {
                            val userInfoMo = it.data
                            PrefersUtil.saveUserInfo(userInfoMo!!)
                            refreshUserUI(userInfoMo)
                            if (!userInfoMo.isVIP()) {
                                if (userInfoMo.availableTransfer < 0) {
                                    VipTimeOutDialog.start(
                                        requireContext(), "提示",
                                        "    免费流量已用尽，充值或兑换VIP可解锁无限流量"
                                    )
                                    hideLoading()
                                    if (run) refreshConnectionState(4)
                                } else {
                                    if (run) {
                                        startVPN()
                                    }
                                }
                            } else if (run) {
                                startVPN()
                            }
                        } else {
                            if (run) {
                                startVPN()
                            }
                        }
                    }, {
                        throwable ->
                        hideLoading()
                        if (run) refreshConnectionState(4)
                    })
            )
        }
    }

    private fun nodeStart() {
        // The counter is raised before the request, so a failed or lost request still uses one of
        // the three attempts; only a successful reply cancels the loop early.
        val node_id = LineRepository.curLine.node_id
        checkStartNum += 1
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .nodeStart(node_id,Utils.getUniqueId(requireContext()))
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({
                        if (it.isSuccess) {
                            Log.d("nodeStart：","上报成功")
                            if (timerStart !=null) {
                                timerStart!!.cancel()
                                timerStart =null
                            }
                        } else {
                            Log.d("nodeStart：","上报失败")
                        }
                    }, {
                        throwable ->

                    })
            )
        }
    }


    private fun nodeSuccess() {
        // Same attempt rule as nodeStart, for the connected report; success cancels timerSuccess.
        val node_id = LineRepository.curLine.node_id
        checkSuccessNum += 1
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .nodeSuccess(node_id,Utils.getUniqueId(requireContext()))
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({
                        if (it.isSuccess) {
                            Log.d("nodeSuccess：","上报成功")
                            if (timerSuccess !=null) {
                                timerSuccess!!.cancel()
                                timerSuccess =null
                            }
                        } else {
                            Log.d("nodeSuccess：","上报失败")
                        }
                    }, {
                        throwable ->

                    })
            )
        }
    }

    private fun nodeEnd() {
        // Same attempt rule as nodeStart, for the disconnect report; success cancels timerEnd.
        val node_id = LineRepository.curLine.node_id
        checkEndNum += 1
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .nodeEnd(node_id,Utils.getUniqueId(requireContext()))
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({
                        if (it.isSuccess) {
                            Log.d("nodeEnd：","上报成功")
                            if (timerEnd !=null) {
                                timerEnd!!.cancel()
                                timerEnd =null
                            }
                        } else {
                            Log.d("nodeEnd：","上报失败")
                        }
                    }, {
                        throwable ->

                    })
            )
        }
    }
    /**
     * First run after 1 s, then every 2 min: the counter goes 1 to 2 at 1 s, 2 to 3 at 2:01 and 3
     * to 4 at 4:01, and at 6:01 it is 4, so the timer cancels itself; the task runs on the Timer's
     * own thread.
     */
    fun checkStart() {
        if (timerStart!=null) {
            timerStart!!.cancel()
            timerStart=null
        }
        timerStart = Timer()
        timerStart!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (checkStartNum<=3) {
                    nodeStart()
                } else {
                    timerStart!!.cancel()
                    timerStart=null
                }
            }
        }, 1000, 2 * 60 * 1000L)
    }
    /**
     * Same schedule and three-attempt limit as checkStart, for nodeEnd; started after every stop
     * in this file.
     */
    fun checkEnd() {
        if (timerEnd!=null) {
            timerEnd!!.cancel()
            timerEnd=null
        }
        timerEnd = Timer()
        timerEnd!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (checkEndNum<=3) {
                    nodeEnd()
                } else {
                    timerEnd!!.cancel()
                    timerEnd=null
                }
            }
        }, 1000, 2 * 60 * 1000L)
    }

    /**
     * Same schedule and limit as checkStart, for nodeSuccess; started by
     * refreshConnectionState(2).
     */
    private fun checkSuccess() {
        //定时上报连接信息
        if (timerSuccess!=null) {
            timerSuccess!!.cancel()
            timerSuccess =null
        }
        timerSuccess = Timer()
        timerSuccess!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (checkSuccessNum <=3) {
                    nodeSuccess()
                } else {
                    timerSuccess!!.cancel()
                    timerSuccess =null
                }
            }
        }, 1000, 2 * 60 * 1000L)
    }

    /**
     * Same schedule as checkStart, but requestCheckUse cancels nothing on success, so three
     * requests go out unless checkUse is called again first.
     */
    fun checkUse() {
        //定时上报连接信息
        if (timerUse!=null) {
            timerUse!!.cancel()
            timerUse=null
        }
        timerUse = Timer()
        timerUse!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (checkUseNum<=3) {
                    requestCheckUse()
                } else {
                    timerUse!!.cancel()
                    timerUse=null
                }
            }
        }, 1000, 2 * 60 * 1000L)
    }
    /**
     * Replies and errors are both ignored; the counter alone ends the checkUse loop.
     */
    private fun requestCheckUse() {
        checkUseNum+=1
        if (compositeDisposable != null) {
            compositeDisposable!!.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    .checkUse(Utils.getUniqueId(requireContext()))
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe({

                    }, {
                            throwable ->

                    })
            )
        }
    }

    /**
     * Reset to 0 in onResume; checkOtherVpn reads it to stop scheduling repeat checks.
     */
    var otherVpnChecks = 0
    /**
     * requestCode is not checked, so any result with RESULT_OK loads the service and shows
     * connected, and any other result shows stopped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Setting isFirstOpen makes the next line picker tap replay itself once, as described
            // in onClick.
            isFirstOpen = true
            serviceLoad()
            refreshConnectionState(2)
        } else {
           refreshConnectionState(4)
            Log.d("TAG1....", "onActivityResult: RESULT_CANCELED")
        }
    }
    /**
     * Mode 0 routes all traffic and every other mode the bypass route, written into every stored
     * profile before the service is told to use the current profile id.
     */
    private fun serviceLoad() {
        try {
            when (PrefersUtil.getAutoMode()) {
                0 -> {
                    ShadowsocksApplication.apps.profileManager.updateAllProfileByString("route", "all")
                }
                1 -> {
                    ShadowsocksApplication.apps.profileManager.updateAllProfileByString("route",  "bypass-lan-china" )
                }
                else -> {
                    ShadowsocksApplication.apps.profileManager.updateAllProfileByString(
                        "route",
                        "bypass-lan-china"
                    )
                }
            }
            // bgService must be bound here; only a RemoteException from the call is caught.
            mServiceBoundContext.bgService!!.use(ShadowsocksApplication.apps.profileId())
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
    /**
     * Every path ends in state 4; only a successful stop call also resets tapReady.
     */
    internal fun serviceStop() {
        if (mServiceBoundContext.bgService != null) {
            try {
                // Profile id -1 stops the service. tapReady goes back to 0, so the next connect tap
                // is replayed before it acts.
                mServiceBoundContext.bgService!!.use(-1)
                refreshConnectionState(4)
                tapReady = 0
            } catch (e: RemoteException) {
                e.printStackTrace()
                refreshConnectionState(4)
            }

        } else {
            refreshConnectionState(4)
        }

    }

    internal fun requestLinks(url:String) {
        // "is_ok" is stored as "0" before the fetch starts.
        PrefersUtil.save("is_ok","0")
        Log.d(SplashActivity.TAG, "getLinks")
        OkHttpUtil.getAsync(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(SplashActivity.TAG, "getLinks->failed,msg=$e")
                // Each failure calls this again 15 s later with the same url, until the fragment is
                // destroyed.
                handler.postDelayed({ requestLinks(url) }, 15000)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read as one string; an empty body leaves the stored lines untouched.
                val links = response.body!!.string()
                Log.d(SplashActivity.TAG, "getLinks->success")
                if (!TextUtils.isEmpty(links)) {
                    val userInfo = PrefersUtil.getUserInfo()
                    // The new line list is stored first, then checkLastLine runs with the current
                    // user's vip_level.
                    LineRepository.updateLines(links)
                    LineRepository.checkLastLine(userInfo.vip_level)
                }
            }
        })
    }

    fun checkOtherVpn() {
        // Another VPN while ours is not running. otherVpnChecks grows only after the nested check
        // has run, so a lasting one gives up to three toasts, 2.5 s apart.
        if (UserInfoUtil.isUsingVpn(requireContext()) && !isRunning()) {
            XfToast.showCustomToast(requireContext(), "请关闭其他代理连接")
            if (otherVpnChecks<1) {
                lifecycleScope.launch {
                    delay(2500)
                    checkOtherVpn()
                    otherVpnChecks+=1
                }
            }

        }
    }

    /**
     * Only state 2 counts as running; connecting (1) is treated as not running by onResume,
     * checkOtherVpn and the login and logout observers.
     */
    fun isRunning(): Boolean {
        return state == 2
    }

    companion object {
        const val REQUEST_SCAN = 1
        const val REQUEST_SCAN_URL = 3
        /**
         * Request code for the VPN consent screen opened in startVPN.
         */
        const val REQUEST_CONNECT = 1
        const val REQUEST_FILE_CHOOSER = 2
        const val TAG1 = "VPN"
        const val REQUEST_CODE_VPN_PREPARE = 0
        const val TAG = "LinkFragment"
    }
}
