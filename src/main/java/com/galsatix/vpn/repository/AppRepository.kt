/*
 * Holds the base server address list and the chosen address for network calls, plus a first-launch
 * flag kept in preferences. getUrlList fills the shared urlList lazily, from the cached
 * "base_url_list" entry first and the built-in defaults otherwise. geturl falls back to the first
 * list entry when no address has been set. updateUrlList rebuilds the order from health results
 * and caches it, in release builds only.
 */
package com.galsatix.vpn.repository

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.mimevia.jiasu.util.PrefersUtil

object AppRepository {
    var TAG = "AppRepository"
        private set

    //默认地址
    private val defaultUrlList = arrayListOf(
        "https://api.service-one.example/",
        "http://login.service-two.example/",
        "http://login.service-three.example/",
        "http://login.service-four.example/"
    )
    private val testUrlList = arrayListOf(
        "http://dev.sample-test.example/"
    )
    /**
     * getUrlList and updateUrlList work on this same instance, so outside edits to it change what
     * both see.
     */
    @JvmField val urlList = arrayListOf<String>()
    /**
     * An empty string means no address is chosen yet.
     */
    private var xzurl=""

    // 返回URL列表（优先读取缓存，否则使用默认地址）
    fun getUrlList(): ArrayList<String> {
        // The cache is read only while the list is empty, so later calls return the in-memory list
        // unchanged.
        if (urlList.isEmpty()) {
            val cacheList = PrefersUtil.getList("base_url_list")
            cacheList?.let { urlList.addAll(it) }
        }
        if (urlList.isEmpty()) {
            urlList.addAll(defaultUrlList)
        }
        return urlList
    }
    fun seturl(url:String){
        xzurl=url
    }
    fun geturl() :String{
        if (xzurl==""){
            // getUrlList cannot be empty here because the defaults are non-empty, so index 0
            // exists.
            xzurl=getUrlList()[0]
        }
        return xzurl
    }
    // 更新URL状态
    fun updateUrlList(leftUrls: ArrayList<String>, serverUrls: ArrayList<String>, failedUrls: ArrayList<String>) {

        // Debug builds leave the list and the cache untouched.
        if (AppUtils.isAppDebug()) {
            return
        }
        // 1.清空
        urlList.clear()
        // 2.添加正常URL
        urlList.addAll(leftUrls)
        // 3.添加服务URL（去重）
        serverUrls.forEach {
            // Final order is leftUrls, then serverUrls entries neither failed nor already present, then
            // failures last. Example: [a], [a,b,c], [c] gives [a,b,c].
            if (!failedUrls.contains(it) && !urlList.contains(it)) {
                urlList.add(it)
            }
        }
        // 4.添加失败URL
        urlList.addAll(failedUrls)
        // 5.缓存URL
        PrefersUtil.saveList("base_url_list", urlList)

        Log.d(TAG, "updateUrlList->left:$leftUrls")
        Log.d(TAG, "updateUrlList->server:$serverUrls")
        Log.d(TAG, "updateUrlList->failed:$failedUrls")
        Log.d(TAG, "updateUrlList->final:$urlList")
    }

    fun isFirstStartApp() = PrefersUtil.getInt("isFirst", 0) == 0

    fun setFirstStartApp(value: Boolean) {
        // The value is inverted: passing true stores 0, which isFirstStartApp reads as a first
        // start.
        PrefersUtil.save("isFirst", if (!value) 1 else 0)
    }
}
