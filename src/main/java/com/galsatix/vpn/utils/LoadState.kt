/*
 * Distinct states of a network loading flow, covering config, update checks, login, user info,
 * links and domain checks, plus the Idle, Complete and Error states. Each object is a
 * LoadState<Nothing>, so covariance lets it be used wherever any LoadState<T> is expected.
 */
package com.galsatix.vpn.utils

// 网络加载
sealed class LoadState<out T> {
    object Idle : LoadState<Nothing>() // 空闲状态
    object GetConfig : LoadState<Nothing>()
    object CheckUpdate : LoadState<Nothing>()
    object Login : LoadState<Nothing>() // 获取token
    object GetUserInfo : LoadState<Nothing>() // 获取用户信息
    object GetLinks : LoadState<Nothing>()
    object DomainUpdate : LoadState<Nothing>() // 检查是否需要下线切换域名
    object StrongerUpdate : LoadState<Nothing>() // 检查是否需要强制更新apk
    object FeeblenessUpdate : LoadState<Nothing>() // 检查是否需要弹窗更新apk
    object Complete : LoadState<Nothing>()
    object Error : LoadState<Nothing>()
}
