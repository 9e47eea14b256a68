/*
 * Holds one navigation entry's fields, and toString renders them as JSON.
 */
package com.galsatix.vpn.bean

import com.google.gson.Gson

data class NavigationMo(
    var created_at: String = "",
    var icon: String = "",
    var id: Int = 0,
    var is_close: Int = 0,
    var name: String = "",
    var platform_id: Int = 0,
    var sort: Int = 0,
    var updated_at: String = "",
    var url: String = ""
) {
    override fun toString(): String {
        // A new Gson instance is built on each call.
        return Gson().toJson(this)
    }
}
