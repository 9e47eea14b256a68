/*
 * schedule() posts one self-reposting Runnable to the main looper, so the first refetch comes one
 * PERIOD after the call rather than at once; each run calls update(), which only starts an
 * asynchronous request whose callback passes the body to LineRepository.
 */
package com.mimevia.svpn.job

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.galsatix.vpn.repository.LineRepository
import com.mimevia.jiasu.http.OkHttpUtil
import com.mimevia.jiasu.util.PrefersUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Refetches the subscription (pref "V2ray_link") into LineRepository every few hours, from the
 * first schedule() on.
 */
object SSRSubUpdateJob {
    private const val TAG = "SSRSubUpdateJob"
    /**
     * Four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms.
     */
    private const val PERIOD = 4 * 60 * 60 * 1000L
    private var scheduled = false

    fun schedule() {
        if (scheduled) return
        scheduled = true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                update()
                // The Runnable reposts itself right after update() returns, and update() does not
                // wait for the network, so runs stay one PERIOD apart however slow a fetch is.
                handler.postDelayed(this, PERIOD)
            }
        }, PERIOD)
    }

    private fun update() {
        val url = PrefersUtil.getString("V2ray_link")
        if (url.isEmpty()) return
        OkHttpUtil.getAsync(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, "update failed: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val links = response.body?.string().orEmpty()
                // A failed status or an empty body leaves the current lines as they are until the
                // next run.
                if (response.isSuccessful && links.isNotEmpty()) LineRepository.updateLines(links)
            }
        })
    }
}
