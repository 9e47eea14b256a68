/*
 * Order data holder with a default for every field and an optional nested discount.
 */
package com.galsatix.vpn.bean

import com.google.gson.Gson

// 订单
data class OrderMo(
    var id : Int=0,
    var userid : Int=0,
    var total : String="",
    var status : Int=-1,
    var discount_data : DiscountData?=null,
    var datetime : String="",
    var shop_name : String=""
){
    data class DiscountData(
        var title : String="",
        var type : Int=0
    )

    /**
     * Renders the order, discount included, as JSON text through a new Gson instance.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
