package com.galsatix.vpn.utils.cesus

import android.content.Context
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.math.ceil

/**
 * Measures a node by timing TCP connects to its server port. Blocks; call it off the main thread.
 */
class SimpleSpeedTestService(context: Context) {
    /**
     * latency: the mean connect time in ms, rounded up; 0 when no connect succeeded.
     * jitter: the spread of the connect times (slowest less fastest) in ms; 0 with no connect.
     */
    class Result(val latency: Long, val jitter: Long)

    fun testNodeSpeed(config: SSRConfig): Result {
        val address = InetSocketAddress(config.server, config.serverPort)
        val times = (1..TRIES).mapNotNull { connectNanos(address) }
        if (times.isEmpty()) return Result(0, 0)
        return Result(ceil(times.average() / 1e6).toLong(), (times.max() - times.min()) / 1_000_000)
    }

    private fun connectNanos(address: InetSocketAddress): Long? = try {
        Socket().use {
            val start = System.nanoTime()
            it.connect(address, TIMEOUT_MS)
            System.nanoTime() - start
        }
    } catch (e: IOException) {
        null
    }

    companion object {
        private const val TRIES = 3
        private const val TIMEOUT_MS = 2000
    }
}
