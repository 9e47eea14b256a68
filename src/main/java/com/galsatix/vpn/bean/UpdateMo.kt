/*
 * Plain data holder; max and min default to -1, strings to empty.
 */
package com.galsatix.vpn.bean

data class UpdateMo(
        var max:Int = -1,
        var min:Int = -1,
        var download:String = "",
        var info:String = ""
)
