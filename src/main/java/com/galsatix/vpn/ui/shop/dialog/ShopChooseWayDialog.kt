/*
 * Lets the user pick a payment channel for one shop item and, for the Google Play channel, runs
 * the whole in-app purchase. onCreate fills a list of channels from the server. Picking a channel
 * whose pay_type is not 3 hands its pay_server to callBack. Picking a channel with pay_type 3 runs
 * this chain: connect the BillingClient, get an order from the server (getLTOrderID), query the
 * SKU and launch the billing flow (recharge), then post the purchase token to the server's notify
 * URL, consume it and broadcast PAY_SUCCESS. The fields sku, mOrderID, mUserID and uploadUrl are
 * shared state that getLTOrderID fills before recharge and the upload methods read them. A
 * purchase that is still owned (ITEM_ALREADY_OWNED) sends control through queryHistory, which
 * reports or consumes the leftover purchase before buying again.
 */
package com.galsatix.vpn.ui.shop.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.OkHttpUtil
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.GooglePayMo
import com.galsatix.vpn.bean.PayChannelMo
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.shop.adapter.PayChannelAdapter
import com.galsatix.vpn.ui.shop.fragment.ShopFragment
import com.galsatix.vpn.ui.util.CallBack
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.utils.AppDataLoader

import io.reactivex.functions.Consumer

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

/**
 * start in the companion builds and shows this dialog. shopFragment supplies the loading
 * indicator, the disposable container and lifecycle binding for both server requests. activity is
 * the host that launchBillingFlow needs.
 */
class ShopChooseWayDialog(
    context: Context,
    val shopFragment: ShopFragment,
    val activity: Activity,
    val shop_id: Int,
    val callBack: CallBack
) : Dialog(context, R.style.dialog) {

    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private val channelList: ArrayList<PayChannelMo> = ArrayList()
    lateinit var payChannelAdapter: PayChannelAdapter
    /**
     * Only onChannelClick sets this. startConnectionGoogle reads its pay_server, so touching it
     * before any channel is clicked throws UninitializedPropertyAccessException.
     */
    lateinit var curPayChannelMo: PayChannelMo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_shop_choose_way)
        // Must come before getChannelList, because the request's success handler calls
        // notifyDataSetChanged on the lateinit adapter created here.
        initView()
        getChannelList()
        // Only builds the client and does not connect it. The connection is opened later, in
        // startConnectionGoogle, when the Google channel is picked.
        initBillingClient()
        // The channel request is asynchronous, so the list is normally still empty at this point;
        // the rows appear when the success handler refreshes the adapter.
        payChannelAdapter.notifyDataSetChanged()
    }

    fun initView() {
        payChannelAdapter = PayChannelAdapter(context, channelList)
        findViewById<ListView>(R.id.lv_channels).adapter = payChannelAdapter
        findViewById<ListView>(R.id.lv_channels).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // position indexes channelList directly because the adapter was built on the
                    // same list.
                    onChannelClick(channelList[position])
                    payChannelAdapter.selectPosition(position)
                }
            }
        findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // release runs before dismiss so that a ready billing connection is closed. It
                // relies on initBillingClient having set mBillingClient in onCreate.
                release()
                dismiss()
            }
        })
    }

    /**
     * Requests the channel list with the arguments 1, the app version code and the saved "Codes"
     * preference. The loading indicator is shown before the disposable check, and every handler
     * below hides it again.
     */
    fun getChannelList() {
        shopFragment.showLoading()
        val disposable = shopFragment.compositeDisposable
        if (disposable != null) {
            disposable.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    ?.getChannelList(1, Utils.getAppVersionCode(), PrefersUtil.getString("Codes"))
                    ?.compose(RxSchedulers.io_main<BaseMo<ArrayList<PayChannelMo>>>())
                    ?.compose(shopFragment.bindToLife())
                    ?.subscribe(object : Consumer<BaseMo<ArrayList<PayChannelMo>>> {
                        override fun accept(baseMo: BaseMo<ArrayList<PayChannelMo>>) {
                            Log.e("tags", baseMo.toString())
                            // If the response is not a success, the loading indicator is hidden
                            // and the current rows stay unchanged.
                            if (baseMo.isSuccess) {
                                channelList.clear()
                                // The success path requires data to be non-null; a successful
                                // response without data throws here.
                                channelList.addAll(baseMo.data!!)
                                payChannelAdapter.notifyDataSetChanged()
                                shopFragment.hideLoading()
                            } else {
                                shopFragment.hideLoading()
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            shopFragment.hideLoading()
                            // On a network error, the saved cookie and the "is_first" preference
                            // are cleared before a reconnect prompt is shown. Its confirm button
                            // shows loading again and calls AppDataLoader.loadData(2).
                            SaveCookiesInterceptor().saveCookie("cookie", "cookie", "")
                            PrefersUtil.save("is_first", "")
                            MsgBox.start(context)
                                .setTitle("提示")
                                .setContent("网络连接异常中断，点击重连网络")
                                .setButtonSure("重连")
                                .hideButtonSure2()
                                .setButtonCancel(true)
                                .setGravity(Gravity.LEFT)
                                .setListener(object : OnMsgBoxListener {
                                    override fun onSureClick() {
                                        shopFragment.showLoading()
                                        AppDataLoader.loadData(2)
                                    }

                                    override fun onCancelClick() {
                                    }

                                    override fun onLianxiClick() {
                                    }
                                })

                        }
                    })!!
            )
        }
    }

    /**
     * pay_type 3 starts the Google Play purchase chain. Any other value is handed to the caller
     * through callBack with that channel's pay_server string.
     */
    fun onChannelClick(payChannelMo: PayChannelMo) {
        this.curPayChannelMo = payChannelMo
        if (payChannelMo.pay_type == 3) {//Google
            startConnectionGoogle()
        } else {
            if(callBack!=null){
                callBack.onClick(curPayChannelMo.pay_server)
            }
        }

    }

    private var mOrderID = ""
    /**
     * Its only use is as the last argument passed to uploadToServer3 from addOrder.
     */
    private var mPayTest = 0
    private var mUserID: String? = null
    /**
     * "0" at start. showResponseError sets "1" on ITEM_ALREADY_OWNED, and a successful purchase
     * sets "2". uploadToServer2 starts a new recharge only while the value is "1".
     */
    private var mConsume = "0"
    private var mBillingClient: BillingClient? = null
    /**
     * Receives the result of every billing flow. A null or empty list sends the response code to
     * showResponseError. A non-empty list with an OK code uploads each purchase token. A non-empty
     * list with any other code does nothing.
     */
    private val mPurchasesUpdatedListener: PurchasesUpdatedListener =
        object : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
                if (list == null || list.size <= 0) {
                    showResponseError(billingResult.responseCode)
                } else {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        for (purchase in list) {
                            Log.e("GooglePay", "购买回调,成功,orderId:" + purchase.orderId)
                            mConsume = "2"
                            val purchaseToken = purchase.purchaseToken
                            // sku is set by getLTOrderID before recharge can launch a flow. This
                            // callback therefore assumes that getLTOrderID succeeded in this
                            // dialog's lifetime.
                            uploadToServer(purchaseToken, sku!!)
                            Log.e(
                                "purchase",
                                "orderId:" + purchase.orderId + "-productId" + sku + "-packageName:" +
                                        purchase.packageName + "-purchaseTime：" + purchase.purchaseTime +
                                        "-purchaseState:" + purchase.purchaseState + "-purchaseToken:" +
                                        purchase.purchaseToken + "-signature:" + purchase.signature
                            )
                        }
                    }
                }
            }
        }

    fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(context).setListener(mPurchasesUpdatedListener)
            .enablePendingPurchases().build()
        // This local user id is only a starting value; getLTOrderID replaces it with the userid
        // returned by the server.
        mUserID = PrefersUtil.getUserInfo().id.toString()
    }

    fun startConnectionGoogle() {
        // A client that is already connected goes straight to order creation. Otherwise the order
        // is requested only after setup reports OK, and any other setup code is shown as a toast.
        if (!mBillingClient!!.isReady) {
            if (mBillingClient != null) {
                mBillingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            getLTOrderID(shop_id , curPayChannelMo.pay_server)
                        } else {
                            showResponseError(billingResult.responseCode)
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            }
        }else{
            getLTOrderID(shop_id , curPayChannelMo.pay_server)
        }
    }

    /**
     * Turns a billing response code into a short toast. A code not listed below, such as OK,
     * leaves s empty. ITEM_ALREADY_OWNED also has side effects: it marks mConsume and starts
     * queryHistory to clear the owned item.
     */
    fun showResponseError(responseCode: Int) {
        var s = ""
        when (responseCode) {
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> s = "提供给 API 的无效参数"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> s = "购买不可用"
            BillingClient.BillingResponseCode.ERROR -> s = "错误"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> s = "不支持"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {//查询后一次性消耗商品
                mConsume = "1"
                queryHistory()
                s = "未消耗掉"
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> s = "不可购买"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> s = "商品不存在"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> s = "服务未连接"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> s = "服务连接超时"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> s = "服务不可用"
            BillingClient.BillingResponseCode.USER_CANCELED -> s = "取消"
        }
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * The product id used for the query, the upload and the billing flow. It is the server's
     * shop_id turned into a string: for example, shop_id 12 becomes "12", and a missing
     * googlePayMo becomes "null".
     */
    private var sku: String? = null
    private var googlePayMo: GooglePayMo? = null

    /**
     * The notify_url from the order response. Both uploadToServer and uploadToServer2 post to it.
     */
    private var uploadUrl: String? = null

    /*
     * 查询商品详情并发起购买
     * */
    private fun recharge() {
        // Does nothing when the client is not connected. Otherwise it queries details for the
        // single INAPP sku and launches the flow for the entry whose sku matches exactly.
        if (mBillingClient!!.isReady) {
            val skuList: MutableList<String?> = ArrayList()
            skuList.add(sku)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            mBillingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    if (list.size > 0) {
                        for (skuDetails in list) {
                            if (sku == skuDetails.sku) {
                                // The account id and profile id tie the Play purchase to the
                                // server's user and order. addOrder later reads the profile id
                                // back from cached purchases.
                                val flowPurchase = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails).setObfuscatedAccountId(mUserID!!)
                                    .setObfuscatedProfileId(mOrderID).build()
                                // The outcome comes back asynchronously in
                                // mPurchasesUpdatedListener, not to this method.
                                mBillingClient!!.launchBillingFlow(activity, flowPurchase)
                            }
                        }
                    } else {
                        Toast.makeText(context, "商品列表为空", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    showResponseError(billingResult.responseCode)
                }
            }
        }
    }

    /*
     * 消耗商品并通知支付成功
     * */
    private fun consume(purchaseToken: String) {
        // Both branches post PAY_SUCCESS and dismiss right after consumeAsync is queued, because
        // the consume callback is empty. The event therefore does not wait for the consume result.
        // In the reconnect branch, nothing is posted if setup fails.
        if (mBillingClient!!.isReady) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            Log.e("GooglePay", "消耗商品")
            mBillingClient!!.consumeAsync(
                consumeParams
            ) { billingResult: BillingResult?, outToken: String? ->
            }
            // Listeners of LEventBus.PAY_SUCCESS receive true. This is the only success signal
            // this dialog sends for a Google purchase.
            LiveEventBus.get().with(LEventBus.PAY_SUCCESS, Boolean::class.java).post(true)
            dismiss()
        } else {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        mBillingClient!!.consumeAsync(consumeParams) { billingResult: BillingResult?, outToken: String? -> }
                        LiveEventBus.get().with(LEventBus.PAY_SUCCESS, Boolean::class.java).post(true)
                        dismiss()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /*
     * consume2 一次性消耗商品
     * */
    private fun consume2(purchaseToken: String) {
        // Consumes an item left over from an earlier purchase and then calls recharge to buy the
        // current sku again.
        if (mBillingClient?.isReady!!) {
            val consumeParams2 = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            mBillingClient!!.consumeAsync(
                consumeParams2
            ) { billingResult: BillingResult?, outToken: String? ->
            }
            recharge()
        } else {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val consumeParams2 = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        mBillingClient!!.consumeAsync(consumeParams2) { billingResult: BillingResult?, outToken: String? ->
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
            // This runs as soon as startConnection returns, not inside onBillingSetupFinished.
            // recharge returns without acting while the client is not yet ready.
            recharge()
        }
    }

    /*
     * 补单
     * */
    private fun queryHistory() {
        // queryPurchases reads the client's cached INAPP purchases. Each acknowledged purchase is
        // consumed through consume2. Each unacknowledged one is reported to the server through
        // uploadToServer2 with status 1. With several purchases, recharge can be reached once per
        // purchase.
        val purchasesResult = mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
        for (i in 0 until purchasesResult.purchasesList!!.size) {
            if (purchasesResult.purchasesList!![i].isAcknowledged) {
                val token = purchasesResult.purchasesList!![i].purchaseToken
                consume2(token)
            } else {
                val token = purchasesResult.purchasesList!![i].purchaseToken
                val orderId = purchasesResult.purchasesList!![i].orderId
                uploadToServer2(
                    token,
                    orderId,
                    1
                )
            }
        }
    }

    /**
     * Posts the shop id and pay_server as a multipart form to create a server order. On success it
     * fills sku, mOrderID, mUserID and uploadUrl, then calls recharge. A failed response shows
     * baseMo.msg, and a network error is ignored.
     */
    private fun getLTOrderID(shop_id:Int , pay_server:String) {
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("shop",shop_id.toString())
            .addFormDataPart("pay_server", pay_server)
            .build()
        val disposable = shopFragment.compositeDisposable
        if (disposable != null) {
            disposable.add(
                ApiManager2.getInstance().getService(UserApiService::class.java)
                    ?.googleBuy(requestBody)
                    ?.compose(RxSchedulers.io_main<BaseMo<GooglePayMo>>())
                    ?.compose(shopFragment.bindToLife())
                    ?.subscribe(object : Consumer<BaseMo<GooglePayMo>> {
                        override fun accept(baseMo: BaseMo<GooglePayMo>) {
                            Log.e("tags", baseMo.toString())
                            if (baseMo.isSuccess) {
                                googlePayMo = baseMo.data
                                // Calling toString on a nullable value gives the text "null" when
                                // the field or googlePayMo is missing, so these fields are never
                                // null after a successful response.
                                mOrderID = (googlePayMo?.tradeno).toString()
                                sku = (googlePayMo?.shop_id).toString()
                                mUserID = (googlePayMo?.userid).toString()
                                uploadUrl = googlePayMo?.notify_url
                                recharge()
                            } else {
                                Toast.makeText(context, baseMo.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }, object : Consumer<Throwable?> {
                        override fun accept(throwable: Throwable?) {
                        }
                    })!!
            )
        }
    }

    /**
     * The form's product_id comes from the sku field, not from the productId parameter. Any
     * non-empty response body is taken as confirmation and leads to consume. A failed request
     * posts the same token again.
     */
    private fun uploadToServer(purchaseToken: String, productId: String?) {
        val postBody = FormBody.Builder()
        postBody.add("product_id", sku!!)
        postBody.add("package_name", "com.jiguang.vpn")
        postBody.add("purchase_token", purchaseToken)
        shopFragment.showLoading()
        OkHttpUtil.postAsync(uploadUrl, postBody.build(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("GooglePay", "上传到服务器验证接口,请求失败")
                shopFragment.hideLoading()
                uploadToServer(purchaseToken, sku!!)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.e("GooglePay", "上传到服务器验证接口,请求成功")
                // The body can be read only once, so it is read inside this check and not kept.
                if (!TextUtils.isEmpty(response.body!!.string())) {
                    consume(purchaseToken)
                    shopFragment.hideLoading()
                }
            }
        })
    }

    private fun uploadToServer3(
        purchaseToken: String,
        mGoogleOrder: String,
        mOrderID: String?,
        mPayTest: Int
    ) {
    }

    private fun uploadToServer2(purchaseToken: String, orderId: String, status: Int) {
        Log.e("GooglePay", "uploadToServer2:$orderId")
        // The timestamp is in milliseconds. It goes into both the signed text and the form, so the
        // two values are always the same.
        val time = System.currentTimeMillis().toString()
        // The sign is the MD5 of this exact text. For example, orderId "A1", status 1 and time
        // 1700000000000 give "trade_no=A1&status=1&timestamp=1700000000000&server=" followed by
        // the fixed key text. Field order and spelling must match whatever the server rebuilds.
        val signbody = "trade_no=$orderId&status=$status&timestamp=$time&server=YOUR_SIGN_KEY"
        val sign = Utils.toMD5(signbody)
        val postBody = FormBody.Builder()
        postBody.add("trade_no", orderId)
        postBody.add("status", status.toString())
        postBody.add("timestamp", time)
        postBody.add("sign", sign)
        shopFragment.showLoading()
        OkHttpUtil.postAsync(uploadUrl, postBody.build(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("GooglePay", "上传到服务器验证接口(补单),请求失败")
                // A failed request resends the same order with the same status. Because this runs
                // again from the top, it also builds a new timestamp and sign.
                uploadToServer2(purchaseToken, orderId, status)
                shopFragment.hideLoading()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.e("GooglePay", "上传到服务器验证接口(补单),请求成功")
                if (!TextUtils.isEmpty(response.body!!.string())) {
                    // consume2 already calls recharge. When mConsume is "1", recharge is called a
                    // second time below.
                    consume2(purchaseToken)
                    if (mConsume == "1") {
                        recharge()
                    }
                    shopFragment.hideLoading()
                }
            }
        })
    }

    fun release() {
        // Ends the connection only when it is ready. The !! dereference assumes initBillingClient
        // has already run.
        if (mBillingClient!!.isReady) {
            mBillingClient?.endConnection()
        }
    }

    fun addOrder() {
        mBillingClient = BillingClient.newBuilder(context).setListener(mPurchasesUpdatedListener)
            .enablePendingPurchases().build()
        if (mBillingClient != null) {
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val purchasesResult =
                            mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
                        for (i in purchasesResult.purchasesList!!.indices) {
                            if (purchasesResult.purchasesList!![i].isAcknowledged) {
                                val token = purchasesResult.purchasesList!![i].purchaseToken
                                consume2(token)
                            } else {
                                val token = purchasesResult.purchasesList!![i].purchaseToken
                                val orderId = purchasesResult.purchasesList!![i].orderId
                                val obfuscatedProfileId = purchasesResult.purchasesList!![i]
                                    .accountIdentifiers!!.obfuscatedProfileId
                                uploadToServer3(token, orderId, obfuscatedProfileId, mPayTest)
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    companion object {
        /**
         * show triggers onCreate, which starts the channel request and builds the billing client.
         * The dialog is returned so the caller can keep a reference to it.
         */
        fun start(
            context: Context,
            shopFragment: ShopFragment,
            activity: Activity,
            shop_id: Int,
            callBack: CallBack
        ): ShopChooseWayDialog {
            var dlg = ShopChooseWayDialog(context, shopFragment, activity, shop_id, callBack)
            dlg.show()
            return dlg
        }
    }

}
