/*
 * Declares the app's Retrofit endpoints for login, account binding, payment, withdrawal, node
 * connection reporting and content lists. Each is returned as an RxJava Observable that runs the
 * request when subscribed. Paths are relative to the Retrofit base URL, and most responses arrive
 * wrapped in BaseMo with the payload type as its parameter, while a few return raw types. Bodies
 * are sent as prebuilt RequestBody values, while @Query values go into the URL even on POST.
 */
package com.mimevia.jiasu.http.apiservice;

import com.galsatix.vpn.bean.BannerMo;
import com.galsatix.vpn.bean.BaseMo;
import com.galsatix.vpn.bean.CheckUserLinkMo;
import com.galsatix.vpn.bean.ConfigMo;
import com.galsatix.vpn.bean.CrashMo;
import com.galsatix.vpn.bean.GooglePayMo;
import com.galsatix.vpn.bean.LoginMo;
import com.galsatix.vpn.bean.NavigationMo;
import com.galsatix.vpn.bean.NoticeMo;
import com.galsatix.vpn.bean.OrderMo;
import com.galsatix.vpn.bean.PayChannelMo;
import com.galsatix.vpn.bean.PayMo;
import com.galsatix.vpn.bean.ShopMo;
import com.galsatix.vpn.bean.UserInfoMo;
import com.galsatix.vpn.ui.cashout.module.CashOutAccountMo;
import com.galsatix.vpn.ui.cashout.module.CashOutBankMo;
import com.galsatix.vpn.ui.cashout.module.CashOutRecordMo;
import com.galsatix.vpn.ui.tuiguang.module.TuiGuangRedPacketMo;
import com.galsatix.vpn.ui.wallet.bean.WalletRecordMo;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    /**
     * Takes a caller-built body, so its encoding and content type come from the RequestBody
     * itself; the payload is left untyped as Object.
     */
    @POST("app/login")
    Observable<BaseMo<Object>> touristLogin(@Body RequestBody requestBody);

    @POST("promotion/addBank")
    Observable<BaseMo<String>> addBank(@Body RequestBody requestBody);

    /**
     * 出款申请
     */
    @POST("promotion/withdrawApply")
    Observable<BaseMo<String>> withDrawApply(@Body RequestBody requestBody);

    /**
     * status goes in the query string, not the body, even though this is a POST.
     */
    @POST("promotion/withdrawList")
    Observable<BaseMo<ArrayList<CashOutRecordMo>>> withdrawList(@Query("status") int status);

    @POST("promotion/BankReport")
    Observable<BaseMo<ArrayList<CashOutAccountMo>>> bankReport();

    @POST("promotion/getBank")
    Observable<BaseMo<ArrayList<CashOutBankMo>>> getBank();

    @POST("promotion/moneyChangeList")
    Observable<BaseMo<ArrayList<WalletRecordMo>>> getMoneyChangeList();

    /**
     * is_get travels in the URL like status above; the reply is a list wrapped in BaseMo.
     */
    @POST("promotion/redPacketsList")
    Observable<BaseMo<ArrayList<TuiGuangRedPacketMo>>> redPacketsList(@Query("is_get") int is_get);

    /**
     * The path is only a query string, so it resolves against the base URL itself with sub=3
     * added, and the body comes back as a plain String without the BaseMo wrapper.
     */
    @GET("?sub=3")
    Observable<String> vmess();

    @POST("app/refreshToken")
    Observable<BaseMo<String>> refreshToken();

    /**
     * Raw BaseMo leaves the payload type unchecked, so callers get no typed data from this reply.
     */
    @GET("app/ad")
    Observable<BaseMo> adWatched();

    /**
     * device is sent as a query parameter; the reply carries a ConfigMo.
     */
    @GET("app/config")
    Observable<BaseMo<ConfigMo>> config(@Query("device") String device);

    /**
     * buy and googleBuy post to the same app/buy path and differ only in how the reply's payload
     * is typed: String here, GooglePayMo there.
     */
    @POST("app/buy")
    Observable<BaseMo<String>> buy(@Body RequestBody requestBody);

    /**
     * google支付
     */
    @POST("app/buy")
    Observable<BaseMo<GooglePayMo>> googleBuy(@Body RequestBody requestBody);

    /**
     * A POST with no body; device goes only in the URL.
     */
    @POST("app/check_use")
    Observable<BaseMo<Object>> checkUse(@Query("device") String device);

    @GET("app/discountList")
    Observable<BaseMo<ArrayList<CrashMo>>> getCrash(@Query("type") int type);

    /**
     * All three values are sent as query parameters; version is an int while code is a String.
     */
    @GET("app/getPayMethod")
    Observable<BaseMo<ArrayList<PayChannelMo>>> getChannelList(@Query("type") int type, @Query("version") int version, @Query("code") String code);

    @GET("app/notice")
    Observable<BaseMo<NoticeMo>> getNotice();

    /**
     * type and money are both strings in the query, so any number formatting is up to the caller.
     */
    @GET("app/pay")
    Observable<BaseMo<PayMo >> pay(@Query("type") String type, @Query("money") String money);

    @GET("app/payOrder")
    Observable<BaseMo<ArrayList<OrderMo>>> payOrder();

    @GET("app/userInfo")
    Observable<BaseMo<UserInfoMo>> userInfo();

    /**
     * Unlike the other login calls, the reply is parsed straight into LoginMo with no BaseMo
     * envelope.
     */
    @POST("app/emailLogin")
    Observable<LoginMo> emailLogin(@Body RequestBody requestBody);

    /**
     * The payload is an untyped Object, like touristLogin, so callers read any result fields
     * themselves.
     */
    @POST("app/phoneLogin")
    Observable<BaseMo<Object>> phoneLogin(@Body RequestBody requestBody);

    /**
     * 发送手机验证码
     */
    @POST("sendSms")
    Observable<BaseMo<Object>> sendSms(@Body RequestBody requestBody);

    /**
     * 绑定手机号
     */
    @POST("app/bindPhone")
    Observable<BaseMo<Object>> bindPhone(@Body RequestBody requestBody);

    /**
     * 发送邮箱
     */
    @POST("app/sendEmailCode")
    Observable<BaseMo<Object>> sendEmail(@Body RequestBody requestBody);

    /**
     * 绑定邮箱
     */
    @POST("app/bindEmail")
    Observable<BaseMo<Object>> bindEmail(@Body RequestBody requestBody);

    /**
     * 邮箱重置
     */
    @POST("app/emailReset")
    Observable<BaseMo<Object>> emailReset(@Body RequestBody requestBody);

    /**
     * google支付
     */
    @POST("app/emailReset")
    Observable<BaseMo<Object>> googlePlay(@Body RequestBody requestBody);

    /**
     * 检查用户链接
     */
    @POST("app/checkUserLink")
    Observable<BaseMo<CheckUserLinkMo>> checkUserLink(@Query("node_id") int node_id);


    /**
     * 节点链接成功
     */
    @POST("app/nodeSuccess")
    Observable<BaseMo<Object>> nodeSuccess(@Query("node_id") int node_id, @Query("device") String device);

    /**
     * 节点开始链接
     */
    @POST("app/nodeStart")
    Observable<BaseMo<Object>> nodeStart(@Query("node_id") int node_id, @Query("device") String device);
    /**
     * 节点结束链接
     */
    @POST("app/nodeEnd")
    Observable<BaseMo<Object>> nodeEnd(@Query("node_id") int node_id, @Query("device") String device);

    /**
     * 绑定邀请码
     */
    @GET("app/bindProxy")
    Observable<BaseMo<Object>> bindInviteCode(@Query("code") String proxy);

    /**
     * Takes no parameters; the reply is a list of ShopMo inside BaseMo.
     */
    @GET("app/shop")
    Observable<BaseMo<ArrayList<ShopMo>>> shop();

    /**
     * 域名库
     */
    @GET("app/address_navigation")
    Observable<BaseMo<ArrayList<NavigationMo>>> navigation();

    /**
     * banner图
     */
    @GET("app/welfare")
    Observable<BaseMo<ArrayList<BannerMo>>> getBanner(@Query("type") int type);
}
