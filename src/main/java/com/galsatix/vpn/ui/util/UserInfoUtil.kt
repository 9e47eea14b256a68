/*
 * Fetches the user's profile from UserApiService, saves it through PrefersUtil and posts
 * USER_INFO_CHANGE on LiveEventBus, with one entry point for fragments and one for activities.
 * Both fetch methods run the call through RxSchedulers.io_main and bindToLife, then add the
 * subscription to the host's CompositeDisposable. Every outcome hides loading. A separate check
 * reports whether the active network is a VPN.
 */
package com.galsatix.vpn.ui.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.Toast

import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.eventBus.LEventBus

object UserInfoUtil {
    fun getUserInfoInFragment(
        fragment: BaseFragment, showLoading: Boolean,
        showMsg: Boolean
    ) {
        // Showing loading is optional, but hideLoading still runs on every outcome below whatever
        // showLoading is.
        if (showLoading) {
            fragment.showLoading()
        }
        val compositeDisposable = fragment.compositeDisposable
        // If getService returns null, the safe-call chain yields null and the trailing !! throws
        // before add is reached.
        compositeDisposable.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.userInfo()
                ?.compose(RxSchedulers.io_main())
                ?.compose(fragment.bindToLife())
                ?.subscribe({ baseMo: BaseMo<UserInfoMo?> ->
                    if (baseMo.isSuccess) {
                        fragment.hideLoading()
                        // The profile is saved before the event is posted, so listeners that read
                        // PrefersUtil on USER_INFO_CHANGE see the new data.
                        PrefersUtil.saveUserInfo(baseMo.data)
                        LiveEventBus.get().with(
                            LEventBus.USER_INFO_CHANGE,
                            Boolean::class.java
                        ).post(true)
                    } else {
                        if (showMsg) {
                            // Appending an empty string turns a null msg into the text "null"
                            // instead of failing.
                            Toast.makeText(
                                fragment.requireActivity(),
                                baseMo.msg + "",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        fragment.hideLoading()
                        Log.e("tagUser", baseMo.toString())
                    }
                }) { throwable: Throwable ->
                    fragment.hideLoading()
                    // Thrown errors only hide loading and log, so no toast appears even when
                    // showMsg is true.
                    Log.e("tagUser", throwable.toString())
                }!!
        )
    }

    /**
     * 更新用户数据
     */
    fun getUserInfoInActivity(
        activity: BaseActivity, showLoading: Boolean,
        showMsg: Boolean
    ) {
        if (showLoading) {
            activity.showLoading()
        }
        // Unlike the fragment path, this getter may return null, and !! throws in that case.
        val compositeDisposable = activity.getCompositeDisposable!!
        compositeDisposable.add(
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.userInfo()
                ?.compose(RxSchedulers.io_main())
                ?.compose(activity.bindToLife())
                ?.subscribe({ baseMo: BaseMo<UserInfoMo?> ->
                    if (baseMo.isSuccess) {
                        activity.hideLoading()
                        // The same order as the fragment path: save first, then notify listeners.
                        PrefersUtil.saveUserInfo(baseMo.data)
                        LiveEventBus.get().with(
                            LEventBus.USER_INFO_CHANGE,
                            Boolean::class.java
                        ).post(true)
                    } else {
                        if (showMsg) {
                            Toast.makeText(
                                activity,
                                baseMo.msg + "",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        activity.hideLoading()
                        // The server's failure response is logged in full under the same tag as
                        // thrown errors.
                        Log.e("tagUser", baseMo.toString())
                    }
                }) { throwable: Throwable ->
                    activity.hideLoading()
                    Log.e("tagUser", throwable.toString())
                }!!
        )
    }

    /**
     * 判断是否正在使用VPN
     */
    fun isUsingVpn(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isVpn = false
        // API 23 and later inspect the active network's transports; older versions query the
        // legacy VPN network type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            // Null capabilities, for example with no active network, leave isVpn false.
            if (networkCapabilities != null) {
                isVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        } else {
            // A connecting VPN also counts as in use, and absent VPN network info gives false.
            isVpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnectedOrConnecting ?: false
        }
        return isVpn
    }

}
