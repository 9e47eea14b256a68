/*
 * Swaps each response body for a ProgressResponseBody, so onProgress fires as the body is read.
 * Status and headers pass through unchanged. A response without a body keeps a null body.
 */
package com.galsatix.vpn.http.appupdate

import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor(
    private val onProgress: (DownloadProgress) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            // 用带进度回调的 body 包装原始响应体
            .body(originalResponse.body?.let { ProgressResponseBody(it, onProgress) })
            .build()
    }
}
