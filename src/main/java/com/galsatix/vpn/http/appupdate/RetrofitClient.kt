/*
 * Builds a Retrofit instance whose OkHttp client reports download progress through onProgress. Its
 * base URL is the first entry of AppRepository.urlList.
 */
package com.galsatix.vpn.http.appupdate

import com.galsatix.vpn.repository.AppRepository

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitClient {
    fun createProgressRetrofit(onProgress: (DownloadProgress) -> Unit): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(DownloadProgressInterceptor(onProgress))
            .build()
        // get(0) throws if urlList is empty.
        val baseUrl = AppRepository.urlList.get(0)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .build()
    }
}
