/*
 * Holds read-only payment order fields, with data-class equality and copying.
 */
package com.galsatix.vpn.bean

data class GooglePayMo(
    val userid: Int = 0,
    val tradeno: String = "",
    val price: String = "",
    val shop_id: Int = 0,
    val notify_url: String = ""
)
