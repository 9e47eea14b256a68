/*
 * Payment channel data holder that maps its numeric pay type to an icon resource.
 */
package com.galsatix.vpn.bean

import com.mimevia.jiasu.R

// 支付渠道
data class PayChannelMo(
    var id : Int=0,
    var pay_name : String = "",
    var pay_type : Int=1,
    var pay_server : String=""
) {

    val channelIconId: Int
        get() {
            when (pay_type) {
                1 -> return R.mipmap.ic_pay_channel_1
                2 -> return R.mipmap.ic_pay_channel_2
                3 -> return R.mipmap.ic_pay_channel_3
            }
            // Pay types other than 1 to 3, for example 0, fall back to the type-1 icon.
            return R.mipmap.ic_pay_channel_1
        }
}
