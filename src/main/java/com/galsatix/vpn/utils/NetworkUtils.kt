/*
 * Offers three network checks: a connectivity flag from activeNetworkInfo, a transport name from
 * the active network's NetworkCapabilities, and a live HTTP HEAD probe. The first two only query
 * ConnectivityManager. testHttpConnectivity does blocking network I/O, so Android requires it to
 * run off the main thread.
 */
package com.galsatix.vpn.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

class NetworkUtils {

    /**
     * 检查基本网络连接
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * 获取网络类型信息
     */
    fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        return when {
            // The checks run in order, so a network that reports both WIFI and CELLULAR is named
            // WIFI. When there is no active network, capabilities is null and every branch falls
            // through to UNKNOWN.
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "MOBILE"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ETHERNET"
            else -> "UNKNOWN"
        }
    }

    /**
     * 测试网络连通性（网络请求测试）, 默认连接百度，默认超时5000ms
     */
    fun testHttpConnectivity(url: String = "https://www.baidu.com", timeout: Int = 5000): Boolean {
        // Any exception turns into false, including a malformed URL, DNS failure, timeout or
        // main-thread network use.
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            // HEAD asks only for the status line and headers, with no body, which keeps the probe
            // small.
            connection.requestMethod = "HEAD"

            connection.connect()
            val responseCode = connection.responseCode
            connection.disconnect()

            // For example, 204 or 302 counts as reachable, while 404 or 500 returns false.
            responseCode in 200..399 // 2xx和3xx都认为是成功的
        } catch (e: Exception) {
            false
        }
    }
}
