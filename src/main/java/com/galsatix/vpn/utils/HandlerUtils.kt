/*
 * Process-wide singleton that posts Runnables, immediately or after a delay, to a Handler on the
 * main looper. Construction calls init, which builds the handler and wraps ContextUtils' current
 * ctx in a weak reference. Both post methods run only when that reference and the handler are
 * non-null.
 */
package com.galsatix.vpn.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class HandlerUtils private constructor() {
    private val TAG = "HandlerUtils"
    private var handler: InnerHandler? = null
    private var weakReference: WeakReference<Context>? = null

    init {
        init()
    }

    companion object {
        @Volatile
        private var instance: HandlerUtils? = null

        fun getInstance(): HandlerUtils? {
            if (instance == null) {
                synchronized(HandlerUtils::class.java) {
                    if (instance == null) {
                        instance = HandlerUtils()
                    }
                }
            }
            return instance
        }
    }

    fun init() {
        val context = ContextUtils.getInstance()?.ctx
        // The WeakReference object is created even when ctx is null. Because of that, the null
        // checks in post depend only on init having run, not on a Context being present.
        this.weakReference = WeakReference<Context>(context)
        this.handler = InnerHandler(Looper.getMainLooper())
    }

    fun post(runnable: Runnable) {
        if (this.weakReference != null) {
            if (handler != null) {
                handler!!.post(runnable)
            }
        }
    }

    fun post(runnable: Runnable, time: Long) {
        if (this.weakReference != null) {
            if (handler != null) {
                handler!!.postDelayed(runnable, time)
            }
        }
    }

    fun removeMessage(r: Runnable) {
        handler!!.removeCallbacks(r)
    }

    /**
     * handleMessage only defers to Handler, so posted Runnables simply run on the main thread.
     */
    class InnerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
