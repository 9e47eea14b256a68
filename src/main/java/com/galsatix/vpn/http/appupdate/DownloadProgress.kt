/*
 * Holds one progress snapshot; progress is a percentage clamped to 0..100.
 */
package com.galsatix.vpn.http.appupdate

data class DownloadProgress(
    val totalBytes: Long,
    val downloadedBytes: Long,
    val progress: Int
)
