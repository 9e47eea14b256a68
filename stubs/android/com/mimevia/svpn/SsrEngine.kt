// Stands in for the native SSR client (ssr-local) and tun2socks, device-level parts of the app
// (libtun2socks.so and its kin) that are not rebuilt here. It takes the settings they would be
// started with and reports started and stopped; it carries no traffic.
package com.mimevia.svpn

import android.util.Log
import com.mimevia.svpn.database.Profile

object SsrEngine {
    private const val TAG = "SsrEngine"

    /** Starts the SSR client for the profile's server and tun2socks on the tunnel fd; true once both run. */
    @Synchronized
    fun start(profile: Profile, tunFd: Int): Boolean {
        Log.i(TAG, "ssr-local ${profile.host}:${profile.remotePort} ${profile.method} ${profile.protocol}(${profile.protocol_param}) " +
                "${profile.obfs}(${profile.obfs_param}); tun2socks fd $tunFd route ${profile.route}")
        return tunFd >= 0 && profile.host.isNotEmpty()
    }

    /** Stops both. */
    @Synchronized
    fun stop() {
        Log.i(TAG, "stopped")
    }
}
