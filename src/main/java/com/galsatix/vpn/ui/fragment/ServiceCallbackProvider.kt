/*
 * Each call returns a new service callback stub whose state and traffic callbacks ignore
 * everything they receive.
 */
package com.galsatix.vpn.ui.fragment

import com.android.vending.billing.IShadowsocksServiceCallback

@Suppress("FunctionName")
internal val ServiceCallbackProvider: () -> IShadowsocksServiceCallback.Stub = {
    object : IShadowsocksServiceCallback.Stub() {
        override fun stateChanged(s: Int, profileName: String?, m: String?) {
        }

        override fun trafficUpdated(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {
        }
    }
}
