package com.galsatix.vpn.ui.util

/** Told the pay channel's pay_server once the user has chosen it. */
interface CallBack {
    fun onClick(payServer: String)
}
