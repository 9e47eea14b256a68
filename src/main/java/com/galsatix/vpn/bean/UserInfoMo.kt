/*
 * Holds a user's account record and derives from it phone/email binding, tourist and VIP status,
 * remaining traffic in bytes, MB and GB, and milliseconds left until class_expire; toString
 * serializes the whole record to JSON with Gson.
 */
package com.galsatix.vpn.bean

import com.google.gson.Gson
import com.galsatix.vpn.constants.Constants
import java.text.SimpleDateFormat

data class UserInfoMo(
    var id: Int = -1,
    var class_expire: String = "",
    var email: String = "",
    var phone: String? = "",
    var user_name: String? = "",
    var device: String? = null,
    var subLink: SubLink? = null,
    var child_count: Int = -1,
    var gift_money: String = "",
    var money: String = "",
    var vip_level: Int = -1,
    var u: Long = 0, // 已使用流量
    var d: Long = 0,// 已使用流量
    var last_day_ad: Int = 0,
    var ad_money: Int = 0,////看广告获取收益
    var transfer_enable: Long = 0,// 总流量
    var ref_code: String = "",
    var reg_date: String = "",
    var code: ArrayList<Code>? = null
) {
    data class SubLink(var link: String, var ss: String, var ssr: String, var v2ray: String,
                       var trojan: String, var ssa: String, var ssd: String)
    data class Code(var id: Int, var code: String, var user_id: Int, var created_at: String, var updated_at: String)

    fun isBindPhone(): Boolean {
        return !phone.isNullOrEmpty()
    }

    fun isBindEmail(): Boolean {
        return email.isNotEmpty() && !isTourist()
    }

    fun isTourist(): Boolean {
        // The match is case-sensitive because ignoreCase is false.
        return email.contains(Constants.EmailOperate.isTourist, false)
    }

    fun isVIP(): Boolean {
        return vip_level == 2
    }

    val availableTransfer: Long get() {
        // Remaining traffic is the quota minus upload plus download, and goes negative once usage
        // passes the quota.
        return (transfer_enable - (u + d))
    }

    val availableTransferMB: Float get() {
        // The first division is integer division and the second is float division, so 1,572,864
        // bytes becomes 1536 and then 1.5f.
        return availableTransfer / 1024 / 1024f
    }

    val availableTransferGB: Float get() {
        return availableTransfer / 1024 / 1024 / 1024f
    }

    val availableTime: Long get() {
        // parse throws ParseException when class_expire doesn't match this pattern, and it reads
        // the value in the default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = formatter.parse(class_expire)
        return date.time - System.currentTimeMillis()
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
