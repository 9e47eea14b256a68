package com.galsatix.vpn.bean

/**
 * Placement codes start at 1; no value is defined for 0.
 */
object BannerType{
    const val Welfare = 1 // 福利
    const val Mine = 2 //我的
    const val TuiGuang = 3// 推广
    const val Link = 4// 友链
}
