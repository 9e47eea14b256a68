/*
 * Shows the user's coin balance, a grid of shop items that can be redeemed with coins, and a list
 * of banners. onCreate builds adapters over two mutable lists and subscribes to user-info change
 * events. It then reads cached user info and starts two network requests whose results fill the
 * lists, refresh the adapters and update which views are visible. Tapping a grid item opens a
 * purchase dialog, and confirming compares the cached balance with the price before either posting
 * a buy request or showing a shortfall message. Requests are only sent when compositeDisposable is
 * non-null.
 */
package com.galsatix.vpn.ui.welfare

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BannerMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.activity.AdExChangeActivity
import com.galsatix.vpn.ui.activity.ShareActivity
import com.galsatix.vpn.ui.activity.WebActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.util.ShopUtils
import com.galsatix.vpn.ui.util.UserInfoUtil
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.welfare.adapter.WelfareAdapter
import com.galsatix.vpn.ui.welfare.adapter.WelfareBannerAdapter
import com.galsatix.vpn.ui.welfare.dialog.WelfareBuyDialog
import com.galsatix.vpn.ui.widget.WrapContentGridView

import io.reactivex.functions.Consumer

import okhttp3.MultipartBody

class WelfareActivity : BaseActivity() {
    /**
     * Filled by getList with type 2 items only. The adapter is built on this same instance, so
     * notifyDataSetChanged is enough to show changes.
     */
    val exchangeList = ArrayList<ShopMo>()
    /**
     * Appended to by getBannerList and read by position in the banner click listener.
     */
    val bannerList = ArrayList<BannerMo>()
    lateinit var exchangeAdapter: WelfareAdapter
    lateinit var welfareBannerAdapter: WelfareBannerAdapter

    /**
     * Assigned in refreshUI, which onCreate calls before any grid click can happen; the click
     * handler reads the balance from it.
     */
    lateinit var userInfo: UserInfoMo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare)
        // setContentView must run before these calls because they all look up views. initView must
        // also run before the requests start, because their callbacks use the lateinit adapters.
        initView()
        initEvent()
        refreshUI()
        getList()
        getBannerList()
        // Records this screen name on the application object.
        ShadowsocksApplication.getApps().screenTracer="welfare"
    }

    fun initView() {
        welfareBannerAdapter = WelfareBannerAdapter(this, bannerList)
        findViewById<ListView>(R.id.lv_banners).adapter = welfareBannerAdapter
        findViewById<ListView>(R.id.lv_banners).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val bannerMo = bannerList[position]
            onBannerClick(bannerMo)
        }

        exchangeAdapter = WelfareAdapter(this, exchangeList)
        findViewById<WrapContentGridView>(R.id.gv_exchange).adapter = exchangeAdapter
        findViewById<WrapContentGridView>(R.id.gv_exchange).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            //兑换
            val shopMo = exchangeList[position]
            // Both strings are parsed when the item is tapped, so a value that is not numeric
            // throws NumberFormatException here.
            val needGiftP = shopMo.price.toDouble()
            val haveGiftP = userInfo.gift_money.toDouble()

            // Highlights the tapped item; the confirm handler resets the selection to -1.
            exchangeAdapter.selectPosition(position)
            WelfareBuyDialog.start(this, exchangeList[position])
                    .setOnClickListener(View.OnClickListener {
                        exchangeAdapter.selectPosition(-1)
                        // The comparison uses the balance captured at tap time. For example, a
                        // price of "100" with a balance of "80" gives 80 < 100, so the tips dialog
                        // opens instead of a buy request.
                        if (haveGiftP >= needGiftP) {
                            //进行兑换
                            buy(shopMo.id)
                        } else {
                            //提示额度不足
                            showNoMoneyTips(shopMo.price, userInfo.gift_money)
                        }
                    })
        }
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener(View.OnClickListener {
            finish()
        })

    }

    fun initEvent() {
        // Bound to this activity's lifecycle; only a true value triggers a refresh, and false is
        // ignored.
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java).observe(this, {
            if (it) {
                refreshUI()
            }
        })
    }

    fun refreshUI() {
        // Re-reads the stored user info, so the balance text and later price checks use the latest
        // cached value.
        userInfo = PrefersUtil.getUserInfo()
        findViewById<TextView>(R.id.tv_xb).text = "持有星币:  " + Utils.getNum(userInfo.gift_money)

    }

    fun showNoMoneyTips(price: String, money: String) {
        val priceStr = Utils.getNum(price)
        val moneyStr = Utils.getNum(money)
        // The dialog shows the formatted price and balance side by side.
        MsgBox.start(this)
                .setTitle("提示")
                .setContent("兑换失败，将扣除星币" + priceStr + "个，目前拥有" + moneyStr + "个。请再去推广几个好友吧！")
                .setButtonSure("确定")
    }

    fun onBannerClick(bannerMo: BannerMo) {
        // Navigation codes 0, 1 and 2 each open a different screen; any other value does nothing.
        when (bannerMo.navigation) {
            0 -> {
                // 内部网页
                WebActivity.start(this, bannerMo.title, bannerMo.url)
            }
            1 -> {
                // 用户进行广告兑换的页面
                AdExChangeActivity.start(this)
            }
            2 -> {
                // 分享页面
                ShareActivity.start(this)
            }
        }
    }


    override fun onResume() {
        // Keeps landscape if it is already requested and otherwise forces portrait, setting this
        // before super.onResume runs.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()
    }

    private fun switchUI() {
        // Runs after each list loads, so visibility reflects whichever lists have arrived so far.
        // The balance appears only when shop items exist, and the empty-state text appears only
        // when both lists are empty.
        val haveExchange = exchangeList.size > 0
        val haveBanners = bannerList.size > 0
        findViewById<TextView>(R.id.tv_xb_title).visibility = if (haveExchange) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_xb).visibility = if (haveExchange) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_welfare_no).visibility = if (haveExchange || haveBanners) View.GONE else View.VISIBLE
    }

    /**
     * 套餐列表
     */
    private fun getList() {
        showLoading()
        // The local copy lets the compiler smart-cast the nullable property inside the block.
        val compositeDisposable = compositeDisposable
        if (compositeDisposable != null) {
            val userApiService: UserApiService = ApiManager2.getInstance().getService(UserApiService::class.java)
            val disposable =
                    userApiService.shop()
                            .compose(RxSchedulers.io_main())
                            .compose(bindToLife())
                            .subscribe(Consumer {
                                Log.e("tags", it.toString())
                                // On success the response must carry non-null data, or the !!
                                // throws.
                                if (it.isSuccess) {
                                    exchangeList.clear()
                                    for (bean in it.data!!) {
                                        // Only items of type 2 are kept for the exchange grid.
                                        if (bean.type == 2) {
                                            exchangeList.add(bean)
                                        }
                                    }
                                    // Sorting happens before the adapter is notified, so the grid
                                    // draws items in sorted order.
                                    ShopUtils.sortShopList(exchangeList)
                                    switchUI()
                                    exchangeAdapter.notifyDataSetChanged()
                                    hideLoading()
                                } else {
                                    hideLoading()
                                }
                            }, Consumer {
                                Log.e("tags", it.toString())
                                hideLoading()
                                // On request failure, the token cookie is overwritten through
                                // SaveCookiesInterceptor.
                                SaveCookiesInterceptor().saveCookie("token", "token", "")
                            },)
            compositeDisposable.add(disposable)
        }
    }

    /**
     * 兑换套餐
     */
    internal fun buy(get_ka: Int) {
        // Sends the item id as the multipart form field "shop".
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyBuilder.addFormDataPart("shop", get_ka.toString())
        val body = bodyBuilder.build()
        val compositeDisposable = compositeDisposable
        if (compositeDisposable != null) {
            val userApiService: UserApiService = ApiManager2.getInstance().getService(UserApiService::class.java)
            val disposable =
                    userApiService.buy(body)
                            .compose(RxSchedulers.io_main())
                            .compose(bindToLife())
                            .subscribe(Consumer {
                                Log.e("tags", it.toString())
                                if (it.isSuccess) {
                                    // Both branches show the server's message text.
                                    val toast = Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT)
                                    toast.show()
                                    // Reloads user info with a loading indicator. refreshUI reruns
                                    // when USER_INFO_CHANGE arrives with true.
                                    UserInfoUtil.getUserInfoInActivity(this, showLoading = true, showMsg = false)
                                } else {
                                    val toast = Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT)
                                    toast.show()
                                }
                            }, Consumer {
                                hideLoading()
                                Log.e("tags", it.toString())
                            },)
            compositeDisposable.add(disposable)
        }
    }

    override fun onDestroy() {
        // Dismisses any loading indicator before the activity is torn down.
        hideLoading()
        super.onDestroy()
    }

    companion object {
        /**
         * Launches this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WelfareActivity::class.java))
        }
    }

    private fun getBannerList() {
        val compositeDisposable = compositeDisposable
        if (compositeDisposable != null) {
            val userApiService = ApiManager2.getInstance().getService(UserApiService::class.java)
            val disposable = userApiService.getBanner(1)
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLife())
                    .subscribe(Consumer {
                        if (it.isSuccess) {
                            // Items are appended rather than replaced, and the adapter is notified
                            // before visibility is updated.
                            bannerList.addAll(it.data!!)
                            welfareBannerAdapter.notifyDataSetChanged()
                            switchUI()
                        }
                    }, Consumer<Throwable> { })
            compositeDisposable.add(disposable)
        }
    }

}
