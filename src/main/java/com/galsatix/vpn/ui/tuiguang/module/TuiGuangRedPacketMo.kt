/*
 * Holds one red-packet record. Every field defaults to zero or an empty string, so it can be built
 * with no arguments.
 */
package com.galsatix.vpn.ui.tuiguang.module

data class TuiGuangRedPacketMo(

    val id: Int = 0,
    val user_id: String = "",
    val money: String = "",
    val pay_money: String = "",
    val report_day: String = "",
    val red_packets: String = "",
    val is_get: Int = 0,
    val level: Int = 0
)
