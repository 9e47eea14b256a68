/*
 * Holds one coupon's fields and derives what the app shows and checks from them: amounts in fen, a
 * display label, and usable or used or expired status. The fen values and the label are lazy, so
 * each is computed on first read and keeps that value even if min_money, discount or type change
 * later.
 */
package com.galsatix.vpn.bean

class CrashMo(
    var id: Int = 0,//优惠券id
    var title: String = "", //优惠券标题
    var coupon_des: String = "",//优惠券描述
    var coupon_id: Int = 0,
    var type: Int = 1,                //type：1---固定优惠、2：百分比折扣
    var min_money: Float = 0f,
    var discount: Float = 0f,   //具体是减多少，还是百分比，取决于type的取值
    var num: Int = 0,               //优惠券总数
    var sort: Int = 1,
    var is_close: Int = 0,
    var time_expire: String = "",
    var is_expire: Int = 0,
    var is_use: Int = 0,
) {

    //换算成分，四舍五入
    val min_money_fen: Int by lazy {
        ((min_money * 100).toDouble() + 0.5).toInt()
    }

    /**
     * Same rounding as above: discount 9.99 gives about 999.49 after adding 0.5, and truncation
     * leaves 999. toInt truncates toward zero, so this rounds half up only for non-negative
     * values.
     */
    val discount_fen: Int by lazy {
        (discount * 100 + 0.5).toInt()
    }

    // the coupon's amount in fen, as ShopChooseCrashDialog reads it
    val discountAmount get() = discount_fen

    val discount_des: String by lazy {
        // Type 2 shows a tenths rate, so 0.8 becomes "8.0折"; any other type shows the amount with
        // a yuan sign.
        if (type == 2) {
            "${discount * 10}折"
        } else {
            "¥${discount}"
        }
    }

    /**
     * 是否可用
     * 优惠券未使用，且未失效
     */
    val isCanUse: Boolean get() {
        // Only the value 1 marks a flag as set, so any other value counts as unused or unexpired.
        return !isExpire && !isUsed
    }

    /**
     * 是否已使用过
     */
    val isUsed: Boolean get() {
        return is_use == 1
    }

    /**
     * 优惠券是否已失效
     */
    val isExpire: Boolean get() {
        return is_expire == 1
    }
}
