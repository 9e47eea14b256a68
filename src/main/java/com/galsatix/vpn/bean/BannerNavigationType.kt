package com.galsatix.vpn.bean

/**
 * Navigation codes; WebUrl 0 matches the default of BannerMo.navigation.
 */
object BannerNavigationType {
    const val WebUrl = 0 // 跳转到web
    const val AD = 1 // 广告
    const val Share = 2 // 分享界面
    const val TuiGuang = 3 // 推广界面
    const val Navigation = 4 // 导航
}
