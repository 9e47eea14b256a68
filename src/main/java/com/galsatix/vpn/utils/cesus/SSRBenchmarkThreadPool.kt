/*
 * Builds a fixed-size thread pool sized at twice the CPU core count, clamped to 5..50. So 4 cores
 * give 8 threads, 1 core gives 5 threads, and 32 cores give 50 threads.
 */
package com.galsatix.vpn.utils.cesus

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * SSR基准线程数目自动调节
 */
object SSRBenchmarkThreadPool {

    fun createSSRBenchmarkPool(): ExecutorService {
        val cpuCores = Runtime.getRuntime().availableProcessors()
        val poolSize = calculateOptimalThreads(cpuCores)
        Log.e("ceshu","$cpuCores$poolSize")
        return Executors.newFixedThreadPool(poolSize)
    }

    private fun calculateOptimalThreads(coreCount: Int): Int {
        val factor =  2.0
        return (coreCount * factor).toInt().coerceIn(5, 50)
    }
}
