/*
 * Holds app configuration: site addresses, ad settings, sharing flags, an optional list of API
 * strings and per-platform version bounds. Every field has a default except version and the
 * Android qq_chat, so those must always be supplied.
 */
package com.galsatix.vpn.bean

data class ConfigMo(
    var website: String = "",//网站地址
    var nav: String = "",
    var problem: String = "",
    var ticket: String = "",
    var repasswd:String = "",//重置地址
    var ad_time:Int = 0,//广告限时
    var share:Int = 0,//是否开启分享
    var ad: Ad? = null,
    var version: Version,
    var api:ArrayList<String>? = null,
    var notice:Int = -1,
    var is_open_share_send:Boolean = true,//是否可分享赠送套餐
    var promotion_url:String? = "",//推广介绍页

) {
    data class Ad(
        var img: String = "",//广告图片
        var link: String = "",//广告链接
    )

    data class Version(var ios: Ios, var android: Android) {
        /**
         * Max and min default to -1 and down to an empty string.
         */
        data class Ios(var max: Int = -1, var min: Int = -1, var down: String = "")
        data class Android(var max: Int = -1, var min: Int = -1, var down: String = "",var info:String="",var qq_chat:String)
    }

}
