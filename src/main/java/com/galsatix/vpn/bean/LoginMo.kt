/*
 * Holds a result code and message, both mutable with empty defaults.
 */
package com.galsatix.vpn.bean

class LoginMo(
    var ret: Int = 0,
    var msg: String = ""
)
