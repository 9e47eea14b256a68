package com.mimevia.svpn

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.android.vending.billing.IShadowsocksServiceCallback

/**
 * Binds ShadowsocksVpnService: bgService is set while bound, and the callback given to
 * attachService is registered with it. Subclasses get the connection's hooks and, as the binder's
 * death recipient, binderDied.
 */
abstract class ServiceBoundContext(base: Context) : ContextWrapper(base), IBinder.DeathRecipient {
    var bgService: IShadowsocksService? = null
    private var binder: IBinder? = null
    private var callback: IShadowsocksServiceCallback.Stub? = null
    private var callbackRegistered = false
    private var connection: ServiceConnection? = null

    abstract fun onServiceConnected()

    abstract fun onServiceDisconnected()

    /** Registers the callback once the service is bound; binding registers it as well. */
    fun registerCallback() {
        val service = bgService ?: return
        if (callback != null && !callbackRegistered) {
            service.registerCallback(callback)
            callbackRegistered = true
        }
    }

    fun unregisterCallback() {
        try {
            if (callbackRegistered) bgService?.unregisterCallback(callback)
        } catch (e: RemoteException) {
            // the service is gone, and its callback list with it
            e.printStackTrace()
        }
        callbackRegistered = false
    }

    /**
     * Binds the service, once. No default argument: a subclass's bare attachService() (as in
     * LinkFragment's binderDied) reaches its outer class's own, which passes the callback.
     */
    fun attachService(callback: IShadowsocksServiceCallback.Stub?) {
        this.callback = callback
        if (connection != null) return
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                binder = service
                service?.linkToDeath(this@ServiceBoundContext, 0)
                bgService = IShadowsocksService.Stub.asInterface(service)
                registerCallback()
                this@ServiceBoundContext.onServiceConnected()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                callbackRegistered = false
                bgService = null
                binder = null
                this@ServiceBoundContext.onServiceDisconnected()
            }
        }
        connection = conn
        val intent = Intent(this, ShadowsocksVpnService::class.java).setAction(ShadowsocksVpnService.ACTION_BIND)
        bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    fun detachService() {
        unregisterCallback()
        callback = null
        connection?.let { unbindService(it) }
        connection = null
        binder?.unlinkToDeath(this, 0)
        binder = null
        bgService = null
    }
}
