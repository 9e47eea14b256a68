/*
 * Runs the account tab: initView wires the entry rows and draws the locally stored user, initData
 * fetches the mine banners, and initEvent reacts to login, logout, bind and user-change events.
 * refreshUserUI caches the drawn user in userInfoMo, which onClick reads to decide whether the
 * bind screens may open. Banners go into one list that is shared with a single pager adapter,
 * created on the first non-empty response. Logout clears the session, then waits on the start-up
 * loader's state flow before redrawing and posting LOG_OUT_Y.
 */
package com.galsatix.vpn.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.BannerMo
import com.galsatix.vpn.bean.BannerType
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.activity.AdExChangeActivity
import com.galsatix.vpn.ui.activity.BindEmailActivity
import com.galsatix.vpn.ui.activity.BindPhoneActivity
import com.galsatix.vpn.ui.activity.CrashActivity
import com.galsatix.vpn.ui.activity.InviteCodeActivity
import com.galsatix.vpn.ui.activity.LoginActivity
import com.galsatix.vpn.ui.activity.NavigationActivity
import com.galsatix.vpn.ui.activity.OrderRecordActivity
import com.galsatix.vpn.ui.activity.ShareActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.mine.Adapter.MineViewPagerAdapter
import com.galsatix.vpn.ui.mine.util.ViewPagerTransformer
import com.galsatix.vpn.ui.util.UserInfoUtil
import com.galsatix.vpn.ui.wallet.activity.WalletActivity
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState

import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的: the account, its membership, the mine banners and the entries to the account screens.
 */
class MineFragment : BaseFragment(), View.OnClickListener {
    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val bannerList = arrayListOf<BannerMo>()
    /**
     * Null until the first non-empty banner response; later responses reuse it and only notify it.
     */
    private var bannerAdapter: MineViewPagerAdapter? = null
    /**
     * The user last drawn, or null if no stored user has been drawn yet.
     */
    private var userInfoMo: UserInfoMo? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(view: View) {
        // Every entry row goes through onClick, which tells them apart by view id.
        for (id in listOf(R.id.tv_mine_login, R.id.tv_mine_bind_email, R.id.tv_mine_bind_phone, R.id.tv_mine_invite_code,
                R.id.tv_mine_wallet, R.id.tv_mine_coupon, R.id.tv_mine_order, R.id.tv_mine_share)) {
            view.findViewById<View>(id).setOnClickListener(this)
        }
        view.findViewById<ViewPager>(R.id.vp_mine_banner).setPageTransformer(false, ViewPagerTransformer())
        // Draws only the locally stored account with no network call; when none is stored the
        // layout keeps its defaults.
        refreshUserUI(PrefersUtil.getUserInfo())
    }

    override fun initData() {
        getBanner()
    }

    override fun initEvent() {
        // Each observer is bound to this fragment's lifecycle, and each event carries a Boolean
        // whose value is ignored.
        LiveEventBus.get().with(LEventBus.LOG_OUT, Boolean::class.java).observe(this) { logOut() }
        LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java).observe(this) { refreshUserUI(PrefersUtil.getUserInfo()) }
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java).observe(this) { refreshUserUI(PrefersUtil.getUserInfo()) }
        // A new binding or invite code changes the account on the server: refetch it, which posts
        // USER_INFO_CHANGE and so redraws.
        LiveEventBus.get().with(LEventBus.BIND_SUCCESS, Boolean::class.java).observe(this) {
            UserInfoUtil.getUserInfoInFragment(this, false, false)
        }
        LiveEventBus.get().with(LEventBus.BIND_INVITE_CODE_SUCCESS, Boolean::class.java).observe(this) {
            UserInfoUtil.getUserInfoInFragment(this, false, false)
        }
    }

    override fun onClick(v: View?) {
        // Read once so both bind checks see the same snapshot; a null user lets both bind screens
        // open.
        val user = userInfoMo
        when (v?.id) {
            R.id.tv_mine_login -> LoginActivity.start(requireContext())
            // A bound address is only shown; the screen opens only to bind.
            R.id.tv_mine_bind_email -> if (user == null || !user.isBindEmail()) BindEmailActivity.start(requireContext())
            R.id.tv_mine_bind_phone -> if (user == null || !user.isBindPhone()) BindPhoneActivity.start(requireContext())
            R.id.tv_mine_invite_code -> InviteCodeActivity.start(requireContext())
            R.id.tv_mine_wallet -> WalletActivity.start(requireContext())
            R.id.tv_mine_coupon -> CrashActivity.start(requireContext())
            R.id.tv_mine_order -> OrderRecordActivity.start(requireContext())
            R.id.tv_mine_share -> ShareActivity.start(requireContext())
        }
    }

    /**
     * A null user leaves the current UI unchanged.
     */
    private fun refreshUserUI(userInfoMo: UserInfoMo?) {
        if (userInfoMo == null) {
            return
        }
        this.userInfoMo = userInfoMo
        val view = requireView()
        val tourist = userInfoMo.isTourist()
        // Tourists get a fixed label; others show the email, the phone when the email is empty, or
        // an empty string when the phone is null too.
        view.findViewById<TextView>(R.id.tv_mine_account).text =
            if (tourist) "游客" else userInfoMo.email.ifEmpty { userInfoMo.phone ?: "" }
        view.findViewById<TextView>(R.id.tv_mine_id).text = "ID:" + userInfoMo.id
        view.findViewById<TextView>(R.id.tv_mine_login).text = if (tourist) "登录" else "切换账号/注销"
        view.findViewById<TextView>(R.id.tv_mine_bind_email).text = if (userInfoMo.isBindEmail()) "邮箱:" + userInfoMo.email else "绑定邮箱"
        view.findViewById<TextView>(R.id.tv_mine_bind_phone).text = if (userInfoMo.isBindPhone()) "手机:" + userInfoMo.phone else "绑定手机"
        // As on the link tab: vip_level 1..4 indexes the VipConfig lists, and the nameplate turns
        // to its expired form once class_expire has passed.
        val vipLevel = userInfoMo.vip_level - 1
        val vipType = view.findViewById<TextView>(R.id.tv_mine_vip_type)
        // Example: vip_level 2 gives index 1, so with availableTime above 0 the text and
        // background come from entry 1 of the configs_1 lists and the colour from entry 1 of
        // vip_nameplate_text_color; otherwise entry 1 of the configs_2 lists is used, with fixed
        // grey text.
        if (userInfoMo.availableTime > 0) {
            vipType.text = Constants.VipConfig.vip_vip_type_configs_1[vipLevel]
            vipType.setTextColor(ContextCompat.getColor(requireContext(), Constants.VipConfig.vip_nameplate_text_color[vipLevel]))
            vipType.background = ContextCompat.getDrawable(requireContext(), Constants.VipConfig.vip_vip_type_back_configs_1[vipLevel])
        } else {
            vipType.text = Constants.VipConfig.vip_vip_type_configs_2[vipLevel]
            vipType.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_818181))
            vipType.background = ContextCompat.getDrawable(requireContext(), Constants.VipConfig.vip_vip_type_back_configs_2[vipLevel])
        }
        // class_expire is shown as the server sent it, with no formatting.
        view.findViewById<TextView>(R.id.tv_mine_vip_expire).text = "到期时间:" + userInfoMo.class_expire
    }

    private fun getBanner() {
        // Errors go to an empty consumer, so a failed request leaves the list and pager as they
        // were.
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                .getBanner(BannerType.Mine)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(Consumer {
                    // A failed or empty response keeps the current banners, so the list is never
                    // emptied once filled.
                    if (it.isSuccess && !it.data.isNullOrEmpty()) {
                        bannerList.clear()
                        bannerList.addAll(it.data!!)
                        showBanners()
                    }
                }, Consumer<Throwable> { })
        )
    }

    /**
     * The adapter needs at least one banner, so the pager stays hidden and unset until some arrive.
     */
    private fun showBanners() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.vp_mine_banner)
        // The click callback is set once, when the adapter is created, and is kept for later
        // responses.
        val adapter = bannerAdapter ?: MineViewPagerAdapter(requireContext(), bannerList, viewPager).also {
            it.setCallBack(object : MineViewPagerAdapter.CallBack {
                override fun onClick(bannerMo: BannerMo) = onBannerClick(bannerMo)
            })
            bannerAdapter = it
            viewPager.adapter = it
        }
        // Runs on the first and on later responses, so a new adapter is notified right after it is
        // set.
        adapter.notifyDataSetChanged()
        viewPager.visibility = View.VISIBLE
    }

    private fun onBannerClick(bannerMo: BannerMo) {
        // The same routing as the link tab's banners.
        when (bannerMo.navigation) {
            // Navigation 0 and 3 both open the banner's url in WebActivity, whose start ignores an
            // empty url; any value not listed here does nothing.
            0, 3 -> WebActivity.start(requireContext(), bannerMo.title, bannerMo.url)
            1 -> AdExChangeActivity.start(requireContext())
            2 -> ShareActivity.start(requireContext())
            4 -> NavigationActivity.start(requireContext())
        }
    }

    /**
     * Logout drops the session and the stored account, signs the device in again as its tourist
     * through the start-up loader, and posts LOG_OUT_Y once that has completed.
     */
    private fun logOut() {
        SaveCookiesInterceptor().saveCookie("cookie", "cookie", "")
        // The account is removed before reloading, so the redraw below draws only what the loader
        // stores; if it stores nothing, refreshUserUI returns early and the old account stays on
        // screen.
        PrefersUtil.remove("user_info")
        // Hidden again only once the new load ends in Complete or Error; on Error nothing is
        // redrawn and LOG_OUT_Y is not posted.
        showLoading()
        // Subscribed before loadData runs, and waiting off the main thread, which sees each state
        // of the new load as it is set; drop(1) skips the state the previous load left.
        lifecycleScope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            // Example: if the flow first replays Complete left by the previous load, drop(1)
            // discards it, and first then returns the new load's Complete or Error, whichever is
            // set first.
            val state = AppDataLoader.dataState.drop(1).first { it == LoadState.Complete || it == LoadState.Error }
            // Views and the event bus are touched only on the main thread.
            withContext(Dispatchers.Main) {
                hideLoading()
                if (state == LoadState.Complete) {
                    refreshUserUI(PrefersUtil.getUserInfo())
                    LiveEventBus.get().with(LEventBus.LOG_OUT_Y, Boolean::class.java).post(true)
                }
            }
        }
        // Started only after the collector above has subscribed, so the states this load sets
        // reach it.
        AppDataLoader.loadData(3)
    }
}
