/*
 * Declares Retrofit endpoints as suspend functions that return Response, so callers check the HTTP
 * status and body themselves. Methods taking @Url use the address they are given instead of a
 * fixed path.
 */
package com.galsatix.vpn.http

import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.NoticeMo

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    //获取连接
    @GET
    suspend fun getLinks(@Url url: String): Response<String>
    //刷新用户token
    @POST("app/refreshToken")
    suspend fun refreshToken():Response<BaseMo<String>>

    //获取公告
    @GET("app/notice")
    suspend fun getNotice(): Response<BaseMo<NoticeMo>>

    @Streaming // 防止大文件内存溢出
    @GET
    suspend fun downloadApk(@Url url: String): Response<ResponseBody>
}
