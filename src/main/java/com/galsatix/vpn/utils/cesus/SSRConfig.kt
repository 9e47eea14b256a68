package com.galsatix.vpn.utils.cesus

/**
 * SSR代理服务器配置类
 */
data class SSRConfig(
    val server: String,                         // 服务器地址
    val serverPort: Int,                        // 服务器端口
    val password: String,                       // 密码
    val method: String = "",                    // 加密方法
    val protocol: String = "origin",            // 协议
    val obfs: String = "plain",                 // 混淆
    val obfsParam: String = "",                 // 混淆参数
    val protocolParam: String = "",             // 协议参数
    val timeout: Int = 60,                      // 超时时间
    val localAddress: String = "",              // 本地地址
    val localPort: Int = 1080                   // 本地端口
)
