package com.mimevia.svpn

import android.content.Intent
import android.net.VpnService
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.util.Log
import com.android.vending.billing.IShadowsocksServiceCallback
import com.mimevia.svpn.database.Profile
import java.net.InetAddress

/**
 * The VPN: use(id) sets up the tunnel for that stored profile and starts the SSR engine on it,
 * use(-1) stops. States: 1 connecting, 2 connected, 3 stopping, 4 stopped, told to every
 * registered callback.
 */
class ShadowsocksVpnService : VpnService() {
    private val callbacks = RemoteCallbackList<IShadowsocksServiceCallback>()
    @Volatile
    private var runState = 4
    private var profile: Profile? = null
    private var tun: ParcelFileDescriptor? = null

    private val binder = object : IShadowsocksService.Stub() {
        override fun getState() = runState

        override fun use(profileId: Int) {
            if (profileId == -1) {
                stopRunner()
            } else {
                val p = ShadowsocksApplication.apps.profileManager.getProfile(profileId)
                if (p == null) stopRunner("没有找到线路") else startRunner(p)
            }
        }

        override fun registerCallback(cb: IShadowsocksServiceCallback?) {
            callbacks.register(cb)
        }

        override fun unregisterCallback(cb: IShadowsocksServiceCallback?) {
            callbacks.unregister(cb)
        }
    }

    /** The system binds with the VpnService action; the app binds with ACTION_BIND. */
    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == SERVICE_INTERFACE) super.onBind(intent) else binder

    /** The user took the VPN away in the system settings. */
    override fun onRevoke() = stopRunner()

    override fun onDestroy() {
        stopRunner()
        callbacks.kill()
        super.onDestroy()
    }

    @Synchronized
    private fun startRunner(p: Profile) {
        if (runState != 4) stopRunner()
        profile = p
        changeState(1)
        try {
            val builder = Builder().setSession(p.name).setMtu(1500).addAddress(address(TUN_ADDRESS), 30)
            if (p.route == "all") builder.addRoute(address(0L), 0) else builder.routeOutsideLan(0L, 0)
            tun = builder.establish()
            if (tun != null && SsrEngine.start(p, tun!!.fd)) changeState(2) else stopRunner("VPN启动失败")
        } catch (e: Exception) {
            Log.e(TAG, "start", e)
            stopRunner(e.toString())
        }
    }

    @Synchronized
    private fun stopRunner(msg: String? = null) {
        if (runState != 4) {
            changeState(3)
            SsrEngine.stop()
            tun?.close()
            tun = null
        }
        changeState(4, msg)
    }

    @Synchronized
    private fun changeState(state: Int, msg: String? = null) {
        runState = state
        val n = callbacks.beginBroadcast()
        for (i in 0 until n) {
            try {
                callbacks.getBroadcastItem(i).stateChanged(state, profile?.name, msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        callbacks.finishBroadcast()
    }

    /** Routes every IPv4 block of net/prefix that lies outside the private LAN ranges. */
    private fun Builder.routeOutsideLan(net: Long, prefix: Int) {
        val mask = { p: Int -> (0xFFFFFFFFL shl (32 - p)) and 0xFFFFFFFFL }
        val overlapping = LAN.filter { (n, p) -> (n xor net) and mask(minOf(p, prefix)) == 0L }
        when {
            overlapping.isEmpty() -> addRoute(address(net), prefix)
            overlapping.none { it.second <= prefix } -> {
                routeOutsideLan(net, prefix + 1)
                routeOutsideLan(net + (1L shl (31 - prefix)), prefix + 1)
            }
        }
    }

    private fun address(ip: Long) = InetAddress.getByAddress(ByteArray(4) { (ip shr (24 - 8 * it)).toByte() })

    companion object {
        private const val TAG = "ShadowsocksVpnService"
        /** The action of the app's own bind (ServiceBoundContext). */
        const val ACTION_BIND = "com.mimevia.svpn.SERVICE"
        /** The tunnel's own address, 172.19.0.1/30. */
        private const val TUN_ADDRESS = 0xAC130001L
        /** 10.0.0.0/8, 172.16.0.0/12 and 192.168.0.0/16 as (address, prefix length). */
        private val LAN = listOf(0x0A000000L to 8, 0xAC100000L to 12, 0xC0A80000L to 16)
    }
}
