/*
 * Shows the user's plan header and two grids of ShopMo items, then prices and submits an order for
 * the selected item. Grids fill from a cached list first, then from the shop endpoint, which
 * writes the fresh list back to the cache; login, logout and user-info events rerun these loads.
 * Picking an item expands the price area, applies UserRepository's best CrashMo and an optional
 * wallet deduction, and stores the result in buyMoney and walletDiscountMoney. The buy button
 * reads those fields: a positive remainder goes through a payment-way dialog and a browser page,
 * and a zero remainder is submitted directly.
 */
package com.galsatix.vpn.ui.shop.fragment

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.RechargeMo
import com.galsatix.vpn.bean.ShopDeail
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.UserRepository
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.shop.adapter.ShopAdapter
import com.galsatix.vpn.ui.shop.dialog.ShopChooseWayDialog
import com.galsatix.vpn.ui.util.CallBack
import com.galsatix.vpn.ui.util.ShopUtils
import com.galsatix.vpn.ui.util.UserInfoUtil
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.ui.util.XfToast
import com.galsatix.vpn.ui.widget.WrapContentGridView

import io.reactivex.functions.Consumer

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every view lookup goes through requireView(), so the methods below only work while the
 * fragment's view exists.
 */
class ShopFragment : BaseFragment() {
    /**
     * Key 0 feeds the normal grid and key 1 the senior grid. Items are routed by is_top(), so a
     * ShopMo whose is_top() is neither 0 nor 1 finds no list and is dropped, as is any item whose
     * type isn't 1.
     */
    var shopListMap: Map<Int, ArrayList<ShopMo>> =
        mapOf(0 to java.util.ArrayList<ShopMo>(), 1 to java.util.ArrayList<ShopMo>())
    lateinit var shopAdapter_normal: ShopAdapter
    lateinit var shopAdapter_senior: ShopAdapter
    /**
     * The current selection, shared with CouponChooseListener and buyShop; showCouponGroupInfo
     * sets it, and it is null when nothing is selected.
     */
    var cur_shopInfo: ShopMo? = null
    /**
     * Null means no CrashMo applies, and an id of -1 means none was chosen; in either case no
     * coupon discount is taken.
     */
    var cur_crashInfo: CrashMo? = null
    var userInfo: UserInfoMo? = null
    /**
     * Tracks whether set2 is applied, so showCouponGroupAnim skips a transition to the state
     * already shown.
     */
    private var couponGroupState = false
    /**
     * The amount left to pay after coupon and wallet, computed by showWalletDiscount; buyShop uses
     * it to decide whether a payment way is needed.
     */
    var buyMoney = 0f
    /**
     * The wallet balance applied to the current order, sent as the money form field.
     */
    var walletDiscountMoney = 0f

    /**
     * set1 holds the layout as inflated (collapsed) and set2 the expanded layout from
     * fragment_shop_2; showCouponGroupAnim swaps between them.
     */
    private val set1 = ConstraintSet()
    private val set2 = ConstraintSet()


    override fun getLayoutId(): Int {
        return R.layout.fragment_shop
    }

    /**
     * The header is drawn first so userInfo, the balance showWalletDiscount reads, is set before
     * the item list and CrashMo data are requested.
     */
    override fun initData() {
        refreshUserUI(PrefersUtil.getUserInfo())
        getList()
        getCrash()
    }

    override fun initEvent() {
        // Logout and login both rerun the same three loads as initData, so the header, grids and
        // CrashMo data match the new account state.
        LiveEventBus.get()
            .with<Boolean>(LEventBus.LOG_OUT_Y, Boolean::class.java)
            .observe(this) {
                refreshUserUI(PrefersUtil.getUserInfo())
                getList()
                getCrash()
            }
        LiveEventBus.get().with(LEventBus.LOGIN, Boolean::class.java).observe(this, Observer {
            refreshUserUI(PrefersUtil.getUserInfo())
            getList()
            getCrash()
        }
        )
        // Arrives after a network repair; it only clears the loading overlay and shows a success
        // toast.
        LiveEventBus.get().with(LEventBus.Wluo_proess, Int::class.java).observe(this, Observer {
            hideLoading()
            XfToast.showCustomToast(requireContext(),"网络修复成功")
        })
        // Only a true payload asks the user to confirm the payment; false is ignored.
        LiveEventBus.get().with(LEventBus.PAY_SUCCESS, Boolean::class.java).observe(this, Observer {
            if (it) {
                showTips()
            }
        })
        // Redraws only the header and the stored userInfo; the wallet deduction is not recomputed
        // until the next selection or wallet tap.
        LiveEventBus.get().with(LEventBus.USER_INFO_CHANGE, Boolean::class.java).observe(this,
            Observer {
                refreshUserUI(PrefersUtil.getUserInfo())
            })
    }

    override fun initView(view: View) {
        ShadowsocksApplication.apps.screenTracer = "shop"
        // Captured before any change, so set1 can restore the original constraints when the price
        // area collapses.
        set1.clone(requireView().findViewById<ConstraintLayout>(R.id.root))
        set2.clone(requireContext(), R.layout.fragment_shop_2)


        // Each grid passes -1 for the other grid, so choosing in one clears the selection in the
        // other.
        shopAdapter_normal = ShopAdapter(requireContext(), shopListMap[0]!!)
        requireView().findViewById<WrapContentGridView>(R.id.gv_normal).setAdapter(shopAdapter_normal)
        requireView().findViewById<WrapContentGridView>(R.id.gv_normal).setOnItemClickListener(
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    Log.d("VPN", "onItemClickListener!!!")
                    selectPosition(position, -1)
                }
            })

        shopAdapter_senior = ShopAdapter(requireContext(), shopListMap[1]!!)
        requireView().findViewById<WrapContentGridView>(R.id.gv_senior).setAdapter(shopAdapter_senior)
        requireView().findViewById<WrapContentGridView>(R.id.gv_senior).setOnItemClickListener(
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    Log.d("VPN", "onItemClickListener!!!")
                    selectPosition(-1, position)
                }
            })

        // The checks run in order: no network ends here with a toast, then an active proxy
        // connection blocks the purchase. Only after both pass is STOP_SERVICE posted and the
        // order started.
        requireView().findViewById<TextView>(R.id.tv_buy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!NetworkUtils.isConnected()) {
                    Toast.makeText(requireActivity(), "请检查网络", Toast.LENGTH_SHORT).show()
                    return
                }
                //浏览器 用ss就拦截
                if (UserInfoUtil.isUsingVpn(requireContext())) {
                    XfToast.showCustomToast(requireContext(), "请关闭其他代理连接,以免引起支付链接拉取不了")
                    return
                }
                LiveEventBus.get().with(LEventBus.STOP_SERVICE).post(true)
                buyShop()
            }
        })
        requireView().findViewById<View>(R.id.tv_coupon_discount_click)
            .setOnClickListener(CouponDiscountClick(this))
        // Toggles the checkbox by hand, then recomputes prices; with no selected item, only the
        // checkbox changes.
        requireView().findViewById<View>(R.id.tv_wallet_discount_click).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requireView().findViewById<CheckBox>(R.id.cb_shop_wallet_choose).isChecked =
                    !requireView().findViewById<CheckBox>(R.id.cb_shop_wallet_choose).isChecked
                if (cur_shopInfo != null) {
                    showWalletDiscount(cur_shopInfo)
                }
            }
        })
    }

    /**
     * A value of -1 means no selection in that grid, and tapping the selected cell clears it. With
     * normal index 2 selected, tapping 2 gives -1 and -1, so the price area collapses and
     * showCouponGroupInfo(null, null) clears cur_shopInfo and cur_crashInfo without touching the
     * labels.
     */
    private fun selectPosition(position1Arg: Int, position2Arg: Int) {
        var position1 = position1Arg
        var position2 = position2Arg

        if (position1 == shopAdapter_normal.selectPosition) {
            position1 = -1
        }
        if (position2 == shopAdapter_senior.selectPosition) {
            position2 = -1
        }
        shopAdapter_normal.selectPosition(position1)
        shopAdapter_senior.selectPosition(position2)
        // The price area stays expanded while either grid holds a selection.
        showCouponGroupAnim(position1 != -1 || position2 != -1)
        if (position1 != -1) {
            // A new pick always starts with UserRepository.getTheBestCrash for that item, dropping
            // any CrashMo chosen for the previous item.
            showCouponGroupInfo(shopListMap[0]!![position1]!!, UserRepository.getTheBestCrash(shopListMap[0]!![position1]!!))
        } else if (position2 != -1) {
            showCouponGroupInfo(
                shopListMap[1]!![position2]!!,
                UserRepository.getTheBestCrash(shopListMap[1]!![position2]!!)
            )
        } else {
            showCouponGroupInfo(null, null)
        }
    }

    /**
     * The fragment's root view must be a ConstraintLayout for the casts and applyTo calls below.
     */
    private fun showCouponGroupAnim(state: Boolean) {
        if (this.couponGroupState == state) {
            return
        }
        this.couponGroupState = state
        TransitionManager.beginDelayedTransition(requireView() as ConstraintLayout)
        if (state) {
            set2.applyTo(requireView() as ConstraintLayout)
        } else {
            set1.applyTo(requireView() as ConstraintLayout)
        }
    }

    /**
     * Public so the coupon chooser can redraw with a chosen CrashMo. It stores the choice, then
     * fills the coupon row, subtotal and savings; a null shopInfo only clears the two fields.
     * Example: price_yuan 30 with a discount of 5 shows -¥5 and ¥25, which showWalletDiscount then
     * replaces with the price after the wallet deduction.
     */
    fun showCouponGroupInfo(shopInfo: ShopMo?, crashInfo: CrashMo?) {
        cur_shopInfo = shopInfo
        cur_crashInfo = crashInfo
        if (shopInfo != null) {
            var discountNum = 0f
            if (crashInfo == null) {
                requireView().findViewById<TextView>(R.id.tv_coupon).text = "无可用优惠券"
                requireView().findViewById<TextView>(R.id.tv_coupon_discount).text = ""
            } else if (crashInfo.id == -1) {
                requireView().findViewById<TextView>(R.id.tv_coupon).text = "未选择优惠券"
                requireView().findViewById<TextView>(R.id.tv_coupon_discount).text = ""
            } else {
                requireView().findViewById<TextView>(R.id.tv_coupon).text = crashInfo.title
                discountNum = UserRepository.getDiscountNum(crashInfo, shopInfo)
                requireView().findViewById<TextView>(R.id.tv_coupon_discount).text =
                    "-¥" + Utils.formatNum(discountNum)
            }
            requireView().findViewById<TextView>(R.id.tv_price).text =
                "¥" + Utils.formatNum(shopInfo.price_yuan - discountNum)
            if (shopInfo.parsedContent.show_price != "") {
                requireView().findViewById<TextView>(R.id.tv_price_discount).text =
                    "已优惠¥" + Utils.formatNum(discountNum)
            } else {
                requireView().findViewById<TextView>(R.id.tv_price_discount).text = ""
            }

            showWalletDiscount(shopInfo)
        }
    }

    /**
     * Recomputes the coupon discount from cur_crashInfo, so the result is right both after
     * showCouponGroupInfo and after a wallet tap. Wallet use is capped at the price left:
     * price_yuan 30, discount 5 and balance 40 give walletNum 25 and buyMoney 0, while balance 10
     * gives walletNum 10 and buyMoney 15.
     */
    private fun showWalletDiscount(shopInfo: ShopMo?) {
        if (shopInfo != null) {
            val discountNum =
                if (cur_crashInfo != null && cur_crashInfo!!.id != -1) UserRepository.getDiscountNum(
                    cur_crashInfo!!,
                    shopInfo
                ) else 0f
            val curBuyPrice = shopInfo.price_yuan - discountNum
            // Without user info (logged out) there is no balance to take from.
            val haveMoney = userInfo?.money?.toFloat() ?: 0f
            var walletNum = 0f

            if (requireView().findViewById<CheckBox>(R.id.cb_shop_wallet_choose).isChecked) {
                walletNum = if (haveMoney > curBuyPrice) curBuyPrice else haveMoney
            }
            // buyShop and buy read these two fields, so this method has to run after any change to
            // the item, coupon, balance or checkbox.
            walletDiscountMoney = walletNum
            buyMoney = shopInfo.price_yuan - discountNum - walletNum
            requireView().findViewById<TextView>(R.id.tv_price).text =
                "¥" + Utils.formatNum(buyMoney)
            requireView().findViewById<TextView>(R.id.tv_price_wallet).text =
                "钱包抵扣：¥" + walletNum
            requireView().findViewById<TextView>(R.id.tv_wallet_discount).text =
                (if (walletNum > 0) "-¥" + walletNum else "")
        }
    }

    /**
     * Also stores userInfoMo as the balance source for showWalletDiscount; a null argument drops
     * that balance to 0 but leaves the labels as they were.
     */
    fun refreshUserUI(userInfoMo: UserInfoMo?) {
        userInfo = userInfoMo
        if (userInfoMo != null) {
            requireView().findViewById<TextView>(R.id.tv_user_name).text = userInfoMo.user_name
            requireView().findViewById<TextView>(R.id.tv_user_id).text = "ID:" + userInfoMo.id
            if (userInfoMo.vip_level != 2) { //vip_2 是免费线路
                requireView().findViewById<TextView>(R.id.tv_line_time).text =
                    "会员到期时间:" + userInfoMo.class_expire
            } else {
                requireView().findViewById<TextView>(R.id.tv_line_time).text =
                    "免费到期时间:" + userInfoMo.class_expire
            }

            // At 100 GB or more the label reads as unlimited; from 1 to 100 GB it shows GB to one
            // decimal; below 1 GB it switches to availableTransferMB, so 0.5 GB shows in MB.
            if (userInfoMo.availableTransferGB >= 100) {
                requireView().findViewById<TextView>(R.id.tv_transfer).text = "无限流量"
            } else if (userInfoMo.availableTransferGB >= 1) {
                requireView().findViewById<TextView>(R.id.tv_transfer).text = "剩余流量:" + String.format(
                    "%.1f",
                    userInfoMo.availableTransferGB
                ) + "GB"
            } else {
                requireView().findViewById<TextView>(R.id.tv_transfer).text = "剩余流量:" + String.format(
                    "%.1f",
                    userInfoMo.availableTransferMB
                ) + "MB"
            }

            // vip_level counts from 1 while the VipConfig arrays index from 0, so vip_level 2
            // reads index 1 in every array below.
            val level = userInfoMo.vip_level - 1
            requireView().findViewById<TextView>(R.id.tv_line_type).text =
                Constants.VipConfig.vip_line_type_configs[level]

            //显示铭牌
            //是否在有效期内
            if (userInfoMo.availableTime > 0) {
                requireView().findViewById<TextView>(R.id.tv_vip_type).text =
                    Constants.VipConfig.vip_vip_type_configs_1[level]
                requireView().findViewById<TextView>(R.id.tv_vip_type)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            Constants.VipConfig.vip_nameplate_text_color[level]
                        )
                    )
                requireView().findViewById<TextView>(R.id.tv_vip_type).background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        Constants.VipConfig.vip_vip_type_back_configs_1[level]
                    )
            } else {
                // Expired plans take their text and background from the second config set and use
                // a fixed grey instead of the per-level colour.
                requireView().findViewById<TextView>(R.id.tv_vip_type).text =
                    Constants.VipConfig.vip_vip_type_configs_2[level]
                requireView().findViewById<TextView>(R.id.tv_vip_type)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_818181))
                requireView().findViewById<TextView>(R.id.tv_vip_type).background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        Constants.VipConfig.vip_vip_type_back_configs_2[level]
                    )
            }
            requireView().findViewById<TextView>(R.id.tv_wallet_money).text = "当前余额：" + userInfoMo.money + "元"
        }
    }

    /**
     * Both buttons refetch user info through UserInfoUtil, so the balance and plan show whatever
     * payment happened; the third button does nothing.
     */
    fun showTips() {
        MsgBox.start(requireContext())
            .setTitle("提示")
            .setContent("是否完成订单支付")
            .setButtonSure("确定")
            .hideButtonSure2()
            .setListener(object : OnMsgBoxListener {
                override fun onSureClick() {
                    UserInfoUtil.getUserInfoInFragment(this@ShopFragment, true, true)
                }

                override fun onCancelClick() {
                    UserInfoUtil.getUserInfoInFragment(this@ShopFragment, true, true)
                }

                override fun onLianxiClick() {
                }
            })
    }

    /**
     * Does nothing when no item is selected. A positive buyMoney first needs a payment way from
     * ShopChooseWayDialog, whose callback submits the order; when coupon and wallet cover
     * everything, the order is sent at once with an empty payServer. A missing CrashMo is sent as
     * coupon id -1.
     */
    private fun buyShop() {
        if (cur_shopInfo != null) {
            if (buyMoney > 0) {
                ShopChooseWayDialog.start(
                    requireContext(),
                    this,
                    this.mActivity,
                    cur_shopInfo!!.id,
                    object : CallBack {
                        override fun onClick(payServer: String) {
                            buy(
                                cur_shopInfo!!.id,
                                cur_crashInfo?.coupon_id ?: -1,
                                payServer,
                                walletDiscountMoney
                            )
                        }
                    })
            } else {
                buy(
                    cur_shopInfo!!.id,
                    cur_crashInfo?.coupon_id ?: -1,
                    "",
                    walletDiscountMoney
                )
            }
        }
    }

    /**
     * Only shop is always sent: pay_server is skipped when empty, discount_id when -1 and money
     * when 0. A plain order with no coupon or wallet therefore sends just the shop id. The
     * response data is a JSON string parsed by getRecharge.
     */
    private fun buy(shop_id: Int, discount_id: Int, payServer: String, money: Float) {
        showLoading()
        var builder: MultipartBody.Builder? = null
        var requestBody: RequestBody? = null
        builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("shop", shop_id.toString())
        if (payServer.length > 0) {
            builder.addFormDataPart("pay_server", payServer)
        }
        if (discount_id != -1) {
            builder.addFormDataPart("discount_id", discount_id.toString())
        }
        if (money != 0f) {
            builder.addFormDataPart("money", money.toString())
        }
        requestBody = builder.build()
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)!!
                .buy(requestBody)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(Consumer { `object`: BaseMo<String?> ->
                    Log.e(
                        "tags",
                        `object`.toString()
                    )
                    hideLoading()
                    if (`object`.isSuccess) {
                        // A null data field leaves mo null, and handling ends quietly once the
                        // loading overlay is hidden.
                        val mo: RechargeMo? = `object`.data?.let { getRecharge(it) }
                        if (mo != null) {
                            // buyMoney still holds the value computed before the request, so it
                            // picks between the fully covered path and the browser payment path.
                            if (buyMoney <= 0) { //无需充值
                                // Flagged as used on the local object before getTheBestCrash is
                                // asked again below.
                                cur_crashInfo?.is_use = 1
                                // Unchecked first, so the showWalletDiscount inside
                                // showCouponGroupInfo computes no wallet deduction.
                                requireView().findViewById<CheckBox>(R.id.cb_shop_wallet_choose).isChecked =
                                    false
                                buyMoney = 0f
                                walletDiscountMoney = 0f
                                if (cur_shopInfo != null) {
                                    showCouponGroupInfo(
                                        cur_shopInfo,
                                        UserRepository.getTheBestCrash(cur_shopInfo!!)
                                    )
                                }

                                // Refetches user info so the spent balance and the new plan
                                // appear.
                                UserInfoUtil.getUserInfoInFragment(this@ShopFragment, true, true)
                                Toast.makeText(requireActivity(), `object`.msg.toString(), Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                cur_crashInfo?.is_use = 1
                                requireView().findViewById<CheckBox>(R.id.cb_shop_wallet_choose).isChecked =
                                    false
                                if (cur_shopInfo != null) {
                                    showCouponGroupInfo(
                                        cur_shopInfo,
                                        UserRepository.getTheBestCrash(cur_shopInfo!!)
                                    )
                                }
                                // Opens the RechargeMo url in whichever app handles ACTION_VIEW,
                                // then asks whether payment finished so user info can be
                                // refetched.
                                val uri = Uri.parse(`object`.data?.let { getRecharge(it).url })
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                                showTips()
                            }
                        }
                    } else {
                        hideLoading()
                        Toast.makeText(requireActivity(), `object`.msg.toString(), Toast.LENGTH_SHORT).show()
                    }
                }, Consumer { throwable: Throwable? ->
                    hideLoading()
                    Log.e("tags", throwable.toString())
                })
        )
    }

    /**
     * Fills the grids in two stages: a non-empty cache is shown at once, then a successful shop
     * response replaces it. Both stages clear and refill the map's lists in place, notify both
     * adapters and update section visibility.
     */
    private fun getList() {
        val disList = ArrayList<ShopDeail>()

        val list = PrefersUtil.getShopList("is_shop")
        // An empty cache skips straight to the network request.
        if ((list)!!.size != 0) {  //有缓存就把缓存的展示出来
            val shopArrayList: ArrayList<ShopMo> = ArrayList()
            for (mo1 in list) {
                // Cached entries are ShopDeail objects, so each field is copied into a new ShopMo,
                // the reverse of the mapping at the end of the success handler.
                val mo = ShopMo()
                mo.id = mo1.id
                mo.name = mo1.name
                mo.price = mo1.price
                mo.type = mo1.type
                mo.auto_renew = mo1.auto_renew
                mo.content = mo1.content
                mo.auto_reset_bandwidth = mo1.auto_reset_bandwidth
                mo.status = mo1.status
                mo.tip = mo1.tip
                mo.set_top(mo1.is_top())
                mo.can_num = mo1.can_num
                mo.sort = mo1.sort
                shopArrayList.add(mo)

            }
            shopListMap[0]?.clear()
            shopListMap[1]?.clear()
            for (shopmo in shopArrayList) {
                if (shopmo.type == 1) {
                    shopListMap[shopmo.is_top()]?.add(shopmo)
                }
            }
            shopAdapter_normal.notifyDataSetChanged()
            shopAdapter_senior.notifyDataSetChanged()
            hideNormal(shopListMap[0]?.size == 0)
            // This runs after hideNormal, so line_space follows whether the senior list is empty.
            hideSenior(shopListMap[1]?.size == 0)
            for (entries in shopListMap) {
                ShopUtils.sortShopList(entries.value)
            }
        }
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)?.shop()
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(Consumer { `object`: BaseMo<ArrayList<ShopMo>> ->
                Log.e("tags", Gson().toJson(`object`.data))
                if (`object`.isSuccess) {
                    // Success replaces both lists entirely, including any cached entries shown
                    // above.
                    shopListMap[0]?.clear()
                    shopListMap[1]?.clear()
                    for (shopmo in `object`.data!!) {
                        if (shopmo.type == 1) {
                            shopListMap[shopmo.is_top()]?.add(shopmo)
                        }
                    }
                    shopAdapter_normal.notifyDataSetChanged()
                    shopAdapter_senior.notifyDataSetChanged()
                    hideNormal(shopListMap[0]?.size == 0)
                    hideSenior(shopListMap[1]?.size == 0)
                    for (entries in shopListMap) {
                        ShopUtils.sortShopList(entries.value)
                    }

                    // Every item is saved, including types other than 1, under the same key
                    // getList reads at the start.
                    for (mo1 in `object`.data!!) {
                        val detail = ShopDeail()
                        detail.id = mo1.id
                        detail.name = mo1.name
                        detail.price = mo1.price
                        detail.type = mo1.type
                        detail.auto_renew = mo1.auto_renew
                        detail.content = mo1.content
                        detail.auto_reset_bandwidth = mo1.auto_reset_bandwidth
                        detail.status = mo1.status
                        detail.tip = mo1.tip
                        detail.set_top(mo1.is_top())
                        detail.can_num = mo1.can_num
                        detail.sort = mo1.sort
                        disList.add(detail)
                    }
                    PrefersUtil.saveShopList("is_shop", disList)
                }
            }, Consumer { throwable: Throwable? ->
                Log.e("tags", throwable.toString())
                // On failure the error is logged and SaveCookiesInterceptor.saveCookie is called
                // for the token entry; any cached list stays on screen.
                SaveCookiesInterceptor().saveCookie("token", "token", "")
            })!!
        )
    }

    private fun hideNormal(hide: Boolean) {
        // line_space is shared with hideSenior, so the call made last decides it.
        val visibility = if (hide) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.line_space).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_title_normal).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_title_normal_content).visibility =
            visibility
        requireView().findViewById<WrapContentGridView>(R.id.gv_normal).visibility = visibility
    }

    /**
     * Mirror of hideNormal for the senior section.
     */
    private fun hideSenior(hide: Boolean) {
        val visibility = if (hide) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.line_space).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_title_senior).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_title_senior_content).visibility =
            visibility
        requireView().findViewById<WrapContentGridView>(R.id.gv_senior).visibility = visibility
    }

    /**
     * Results go to the CrashSuccessConsumer and CrashErrorConsumer objects rather than to inline
     * lambdas.
     */
    private fun getCrash() {
        compositeDisposable?.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)?.getCrash(1)
                ?.compose(RxSchedulers.io_main())?.compose(bindToLife())
                ?.subscribe(CrashSuccessConsumer, CrashErrorConsumer)!!
        )
    }

    /**
     * Public and used by buy for the response data; Gson throws if str isn't valid JSON.
     */
    fun getRecharge(str: String): RechargeMo {
        val mo: RechargeMo = Gson().fromJson(str, RechargeMo::class.java)
        return mo
    }

    /**
     * Zeroes the two purchase amounts after super.onDestroy, so nothing read later from this
     * instance shows a pending payment.
     */
    override fun onDestroy() {
        super.onDestroy()
        buyMoney = 0f
        walletDiscountMoney = 0f
    }
}
