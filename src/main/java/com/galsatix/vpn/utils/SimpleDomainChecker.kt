/*
 * Checks whether a host answers HTTP by sending a HEAD request on a background executor. The
 * outcome, success or exception, is packed into a DomainCheckResult and always posted back to the
 * main looper before the callback is invoked. Callers get the status code on success, or -1 and a
 * message on failure.
 */
package com.galsatix.vpn.utils

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * 域名访问检测工具
 */
class SimpleDomainChecker {
    /**
     * The single worker thread runs checks one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    data class DomainCheckResult(
        val isAvailable: Boolean,
        val responseCode: Int,
        val errorMessage: String?
    )

    /**
     * 异步检查域名是否可访问
     * @param domain 要检查的域名（不带http/https）
     * @param useHttps 是否使用HTTPS协议，默认true
     * @param timeout 超时时间(毫秒)，默认5000ms
     * @param callback 回调函数，返回检查结果
     */
    fun checkDomain(
        domain: String,
        useHttps: Boolean = true,
        timeout: Int = 5000,
        callback: (DomainCheckResult) -> Unit
    ) {
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                val protocol = if (useHttps) "https" else "http"
                val url = URL("$protocol://$domain")

                connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = timeout
                connection.readTimeout = timeout
                connection.requestMethod = "HEAD"

                // Reading responseCode opens the connection implicitly, so no explicit connect
                // call is needed.
                val responseCode = connection.responseCode
                connection.disconnect()

                // A 2xx or 3xx status counts as available. For example, 301 gives isAvailable true
                // and 403 gives false.
                val result = DomainCheckResult(
                    isAvailable = responseCode in 200..399,
                    responseCode = responseCode,
                    errorMessage = null
                )

                // 在主线程回调结果
                Handler(Looper.getMainLooper()).post {
                    callback(result)
                }

            } catch (e: Exception) {
                connection?.disconnect()
                // The value -1 marks a request that produced no HTTP status. errorMessage falls
                // back to a fixed text when the exception carries no message.
                val result = DomainCheckResult(
                    isAvailable = false,
                    responseCode = -1,
                    errorMessage = e.message ?: "网络错误"
                )

                // 在主线程回调结果
                Handler(Looper.getMainLooper()).post {
                    callback(result)
                }
            }
        }
    }
}
