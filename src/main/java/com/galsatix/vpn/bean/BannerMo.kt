/*
 * Holds one banner record; numeric fields default to -1 except navigation, which defaults to 0,
 * and string fields default to empty.
 */
package com.galsatix.vpn.bean

data class BannerMo(
    var id: Int = -1,
    var banner: String = "",
    var is_weburl: String = "",
    var url: String = "",
    var title: String = "",
    var sort: Int = -1,
    var is_close: Int = -1,
    var created_at: String = "",
    var updated_at: String = "",
    var navigation: Int = 0,
)
