/*
 * Wraps a response body so that each read of its bytes reports cumulative progress. source() wraps
 * the inner source in a ForwardingSource that counts the bytes it passes and calls onProgress
 * after every read, including the final end-of-stream read.
 */
package com.galsatix.vpn.http.appupdate

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val onProgress: (DownloadProgress) -> Unit
) : ResponseBody() {

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    /**
     * Each call builds a new counting wrapper, and its count starts at 0.
     */
    override fun source(): BufferedSource = source(responseBody.source()).buffer()

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L
            /**
             * contentLength() is -1 when the length is unknown, and progress then stays 0.
             */
            val totalBytes = contentLength()

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A read of -1 means end of stream. Where the length is known, the count then jumps
                // to the total so the last callback reports 100.
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                } else if (totalBytes >= 0) {
                    totalBytesRead = totalBytes
                }

                // For example, 2500 of 10000 bytes gives 250000 / 10000, which is 25.
                val progress = if (totalBytes > 0) ((totalBytesRead * 100) / totalBytes).toInt() else 0
                // The callback runs on whatever thread reads the body.
                onProgress(
                    DownloadProgress(
                        totalBytes = totalBytes,
                        downloadedBytes = totalBytesRead,
                        progress = progress.coerceIn(0, 100)
                    )
                )
                return bytesRead
            }
        }
    }
}
