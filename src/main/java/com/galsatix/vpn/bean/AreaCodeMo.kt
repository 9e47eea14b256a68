/*
 * Holds one area-code entry; with no arguments it defaults to id 1, prefix 86 and is_hot 1.
 */
package com.galsatix.vpn.bean

data class AreaCodeMo(
    val id: Int = 1,
    var country: String = "",
    var prefix: Int = 86,
    var area: String = "",
    val is_hot: Int = 1
)
