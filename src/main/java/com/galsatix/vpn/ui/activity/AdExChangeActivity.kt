/*
 * Shows the user's ad-earned points and a list of items they can redeem those points for, and
 * starts ad playback within a daily limit. onCreate wires the views, subscribes to two event-bus
 * keys, fills the header from cached user info and config, then requests the shop list. A row tap
 * re-reads cached user info and either sends a buy request or shows a shortfall dialog. An
 * AD_SUCCESS event triggers reportAdWatched, and a USER_INFO_CHANGE event redraws the header
 * through refreshUI. All three network calls are added to compositeDisposable and bound to the
 * activity lifecycle, and none is sent when compositeDisposable is null.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.adapter.AdExchangeAdapter
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.ConfigMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.util.ShopUtils
import com.galsatix.vpn.ui.util.UserInfoUtil
import kotlinx.android.synthetic.main.activity_ad.*
import okhttp3.MultipartBody

/**
 * Screen for watching ads to earn points and spending those points on shop items.
 */
class AdExChangeActivity : BaseActivity() {

    /**
     * Created in initView. getList and buy call it from async callbacks, so it must exist before
     * either request is sent.
     */
    lateinit var adExchangeAdapter: AdExchangeAdapter
    lateinit var configMo: ConfigMo
    lateinit var userInfoMo: UserInfoMo
    /**
     * Holds only the type 3 items from the shop response, in the order set by
     * ShopUtils.sortShopList. The adapter shares this same list instance.
     */
    val shopList = ArrayList<ShopMo>()
    /**
     * Row index of the most recent tap, or -1 before any tap. buy copies it so the success
     * callback updates the row that was tapped.
     */
    var curPosition = -1
    /**
     * initView runs first so the adapter and click listeners exist before refreshUI and getList
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        initView()
        initEvent()
        refreshUI()
        getList()
    }


    fun initView() {
        adExchangeAdapter = AdExchangeAdapter(this, shopList)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adExchangeAdapter
        adExchangeAdapter.setOnItemClickListener(object : OnRecyclerItemClickListener {
            override fun onClick(position: Int, price: String) {
                userInfoMo = PrefersUtil.getUserInfo()
                curPosition = position
                // price is a String parsed here, so a non-numeric price throws. For example, with
                // ad_money 50, a price of "30" sends a buy request and a price of "80" shows the
                // shortfall dialog.
                if (userInfoMo.ad_money >= shopList.get(position).price.toDouble()) {
                    buy(shopList.get(position).id)
                } else {
                    showNoMoneyTips()
                }


            }

        })
        findViewById<TextView>(R.id.tv_btn_buy_vip).setOnClickListener {
            ShopActivity.start(this)
        }
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.tv_rule).setOnClickListener {
            showHelp()
        }
        findViewById<ImageView>(R.id.iv_ad_play).setOnClickListener {
            userInfoMo = PrefersUtil.getUserInfo()
            if (userInfoMo != null) {
                // at most 20 ad videos can be watched per day
                if (20 - userInfoMo.last_day_ad <= 0) {
                    Toast.makeText(this, "今日观看次数已用完", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                AdPlayActivity.start(this)
            }
        }
    }

    fun showHelp() {
        MsgBox.start(this)
            .setTitle("提示")
            .setContent("1、看视频广告可获得积分，积分可用于兑换加速时长。\n" + "2、兑换的免费加速时间不能和购买的VIP时间叠加使用，VIP生效期间内请勿兑换免费加速。\n" + "3、本积分仅可在" + getString(
                com.lu.lulib.R.string.app_name
            ) + "使用，本页面解释权归" + getString(com.lu.lulib.R.string.app_name) + "所有。\n" + "* 友情提示：请兑换足够的时长后再开始加速，以防止免费加速时间到期造成掉线。"
            )
            .setButtonSure("确定")
            .setGravity(Gravity.LEFT)
    }

    /**
     * Informational dialog shown when points are too few. Its listener does nothing for any of the
     * three button callbacks.
     */
    fun showNoMoneyTips() {
        MsgBox.start(this)
            .setTitle("提示")
            .setContent("兑换失败，您的积分不足，快去看视频吧")
            .setButtonSure("确定")
            .hideButtonSure2()
            .setListener(
                object : OnMsgBoxListener {
                    override fun onCancelClick() {

                    }

                    override fun onSureClick() {

                    }

                    override fun onLianxiClick() {

                    }
                }
            )

    }

    /**
     * Both observers are tied to this activity's lifecycle and act only on a true payload.
     */
    fun initEvent() {
        LiveEventBus.get().with(LEventBus.AD_SUCCESS, Boolean::class.java).observe(this, object :
            Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    // A finished ad is reported through adWatched(), and user info is reloaded only when
                    // that call succeeds. Failures are ignored.
                    reportAdWatched()
                }
            }

        })
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java).observe(this, object :
            Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    refreshUI()

                }
            }

        })
    }


    /**
     * Reads user info and config from preferences rather than the network, so it shows whatever
     * was last cached.
     */
    fun refreshUI() {
        userInfoMo = PrefersUtil.getUserInfo()
        configMo = PrefersUtil.getConfig()
        tv_jifen.setText(userInfoMo.ad_money.toString())
        // The remaining count is 20 minus today's watched count. For example, a last_day_ad of 5
        // shows 15.
        tv_ad_times.setText("今日还可以观看" + (20 - userInfoMo.last_day_ad) + "个视频")
        // The bottom panel is visible only for vip_level 0 or 1. It is hidden from level 2 up.
        if (userInfoMo.vip_level < 2)
            cl_bottom.visibility = View.VISIBLE
        else
            cl_bottom.visibility = View.GONE
        // Shows points multiplied by the configured ad_time. For example, 10 points with an
        // ad_time of 6 displays 60.
        tv_exchange_times.setText("${userInfoMo.ad_money * configMo.ad_time}")
    }


    fun reportAdWatched() {
        // If compositeDisposable is null, no request is sent and nothing is reported.
        compositeDisposable?.let {
            val ad = ApiManager2.getInstance().getService(UserApiService::class.java)?.adWatched()
                ?.compose(RxSchedulers.io_main())
                ?.compose(this.bindToLife())
                ?.subscribe(
                    {
                        UserInfoUtil.getUserInfoInActivity(this, true, false)
                    },
                    {
                    })
            // Adding the subscription to the container lets it be disposed together with the
            // activity's other requests.
            it.add(ad!!)
        }

    }


    companion object {
        /**
         * Launches this screen from any Context. No extras are passed.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdExChangeActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Loads the shop list. The loading indicator is hidden on success, on an unsuccessful response
     * and on a network error.
     */
    private fun getList() {
        showLoading()
        compositeDisposable?.let {
            val shop = ApiManager2.getInstance().getService(UserApiService::class.java)?.shop()
                ?.compose(RxSchedulers.io_main())
                ?.compose(this.bindToLife())
                ?.subscribe(
                    {
                        Log.e("tags", it.toString())
                        if (it.isSuccess) {
                            // The list is cleared before refilling, so a repeated load replaces
                            // rows instead of appending duplicates.
                            shopList.clear()

                            it.data?.let { data: ArrayList<ShopMo> ->
                                for (mo in data) {
                                    // Only items with type 3 are kept. All other item types from
                                    // the same endpoint are dropped.
                                    if (mo.type == 3)
                                        shopList.add(mo)
                                }
                            } ?: throw  NullPointerException()
                            ShopUtils.sortShopList(shopList)
                            adExchangeAdapter.notifyDataSetChanged()
                            hideLoading()
                        } else {
                            hideLoading()
                        }
                    },
                    {
                        Log.e("tags", it.toString())
                        hideLoading()
                    })
            it.add(shop!!)
        }

    }


    private fun buy(id: Int) {
        // Capturing curPosition now keeps a later tap, made before this response arrives, from
        // changing which row is decremented.
        val position = curPosition
        // Sends the item id as a multipart form field named shop.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
            "shop", id.toString()
        ).build()

        compositeDisposable?.let {
            val shop = ApiManager2.getInstance().getService(UserApiService::class.java)?.buy(body)
                ?.compose(RxSchedulers.io_main())
                ?.compose(this.bindToLife())
                ?.subscribe(
                    {
                        Log.e("tags", it.toString())
                        if (it.isSuccess) {
                            // Reloads user info from the server so the deducted points reach the
                            // cache and the header.
                            UserInfoUtil.getUserInfoInActivity(this, true, false)
                            // position is the row index captured when this buy was tapped; the
                            // local can_num is decremented so the row updates without reloading
                            // the list.
                            shopList.get(position).can_num = shopList.get(position).can_num - 1
                            adExchangeAdapter.notifyDataSetChanged()
                            Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show()
                        } else {
                            // When the server rejects the purchase, its message is shown as-is.
                            Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        hideLoading()
                        Log.e("tags", it.toString())
                    })
            it.add(shop!!)
        }


    }

}
