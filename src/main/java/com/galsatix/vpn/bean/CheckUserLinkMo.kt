/*
 * Carries a user link check result; it counts as expired with zero time unless values are given.
 */
package com.galsatix.vpn.bean

data class CheckUserLinkMo(
    var is_expire:Boolean=true,
    var need_time:Int=0,//流量还有需要时间
)
