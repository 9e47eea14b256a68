/*
 * Payment settings holding an Alipay api value and its list of money strings.
 */
package com.galsatix.vpn.bean

import java.util.ArrayList

data class PayMo(
    var alipay: Alipay
) {
    data class Alipay(
        var api: String,
        var money: ArrayList<String>
    )
}
