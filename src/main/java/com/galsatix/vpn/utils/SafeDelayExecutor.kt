/*
 * Runs delayed actions on the main looper, tracked by a key. Posting again with the same key first
 * cancels the pending one, so at most one Runnable per key is queued on the handler.
 */
package com.galsatix.vpn.utils

import android.os.Handler
import android.os.Looper

/**
 * 安全作延迟执行器
 */
class SafeDelayExecutor {
    private val handler = Handler(Looper.getMainLooper())
    private val runnables = mutableMapOf<String, Runnable>()

    fun postDelayed(key: String, delayMillis: Long = 1000L, action: () -> Unit) {
        removeDelayed(key)

        val runnable = Runnable { action() }
        // The map entry stays after the action runs. Calling removeDelayed or clearAll later just
        // asks the handler to remove a callback that is no longer queued.
        runnables[key] = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeDelayed(key: String) {
        runnables[key]?.let { runnable ->
            handler.removeCallbacks(runnable)
            runnables.remove(key)
        }
    }

    fun clearAll() {
        runnables.values.forEach { handler.removeCallbacks(it) }
        runnables.clear()
    }
}
