/*
 * Models a shop item whose content field holds JSON that Gson maps to Content; lazy properties
 * cache derived prices and info text on first read, so later field changes leave them stale.
 */
package com.galsatix.vpn.bean

import com.google.gson.Gson

data class ShopMo(
        var id:Int = -1,
        var name:String = "",
        var price:String = "",
        var type:Int = -1,
        var auto_renew:String = "",
        var content:String = "", //json
        var auto_reset_bandwidth:String = "",
        var status:Int = -1,
        var tip:String = "",
        @JvmField var is_top:Int = 0,
        var can_num:Int = 0,
        var sort:Int = 0

) {
    /**
     * "{\"bandwidth\":10240,\"expire\":1095,\"class_expire\":1095,\"speedlimit\":0,\"content_extra\":\"\"}"
     */
    data class Content (
             var bandwidth: String,
             var expire: String,
             var class_expire: String,
             var speedlimit: String,
             var content_extra: String,
            var fake_price: String,
            var show_price: String?,
            var info: String?
    )

    /**
     * Parsed once on first access; later changes to content are not seen here, unlike
     * parsedContent.
     */
    val contentObj:Content by lazy {
        Gson().fromJson(content,Content::class.java)
    }

    val price_yuan:Float by lazy {
        // An empty price reads as 0; any other text that is not a number makes toFloat throw.
        if(price != ""){
            price.toFloat()
        }else{
            0f
        }
    }

    /**
     * Rounds to the nearest whole fen by adding 0.5 before truncating, e.g. "9.99" gives 999.
     */
    val price_fen:Int by lazy {
        (price_yuan * 100+0.5).toInt()
    }

    val info:String by lazy {
        // Lines in info are separated by "###"; a missing info yields an empty string.
        contentObj.info?.replace("###","\n") ?: ""
    }
    val parsedContent:Content get() {
        return Gson().fromJson(content,Content::class.java)
    }

    fun is_top() = is_top

    fun set_top(top: Int) {
        is_top = top
    }

}
