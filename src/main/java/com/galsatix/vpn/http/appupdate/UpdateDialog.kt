/*
 * Shows an app-update prompt with the update text, then switches itself into download-progress,
 * install or error-and-retry layouts as the caller reports progress. Pressing update sets the
 * downloading flag, shows the progress row and fires onUpdateClick. The caller then feeds
 * updateProgress, and finally calls switchToInstallMode or showDownloadError. The isDownloading
 * and isInstalling flags decide which clicks and progress reports take effect. Whether the update
 * is forced is read from AppDataLoader.dataState on each check, and a forced update hides the
 * cancel button and makes the dialog non-cancelable.
 */
package com.galsatix.vpn.http.appupdate

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.lu.lulib.R
import com.mimevia.jiasu.databinding.DialogUpdateBinding
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState

class UpdateDialog(
    context: Context,
    private val onUpdateClick: () -> Unit,
    private val onCancelClick: () -> Unit
) : Dialog(context, R.style.Theme_AppCompat_Light_Dialog)  {

    /**
     * Inflated at construction, so every view access below goes through this binding.
     */
    private var mBinding:DialogUpdateBinding? = DialogUpdateBinding.inflate( LayoutInflater.from(context))

    // 下载状态
    private var isDownloading = false
    private var isInstalling = false
    /**
     * Zero means no speed sample yet, and calculateSpeed treats it as the signal to seed a
     * baseline.
     */
    private var lastUpdateTime = 0L
    private var lastDownloadedBytes = 0L


    init {
        mBinding?.root?.let { setContentView(it) }
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        // 设置更新内容
        mBinding?.tvUpdateContent?.text = AppDataLoader.updateContentState.value

        // 显示取消按钮
        // A forced update shows none, so it cannot be skipped.
        mBinding?.versionchecklibVersionDialogCancel?.visibility = if (isForceUpdate()) View.GONE else View.VISIBLE

        // 设置对话框属性
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(!isForceUpdate())
        // Back on an optional update goes on as the X does
        setOnCancelListener { onCancelClick() }
        setCanceledOnTouchOutside(false)
    }


    private fun setupListeners() {
        // 更新按钮 - 开始下载
        mBinding?.versionchecklibVersionDialogCommit!!.setOnClickListener {
            // Only the idle state starts a download. Presses while downloading or installing just
            // log.
            if (!isDownloading && !isInstalling) {
                startDownload()
            } else if (isDownloading && !isInstalling) {
                // 正在下载中
                Log.e("", "")
            } else if (isInstalling) {
                // 正在安装中
                Log.e("", "")
            }
        }

        // 取消按钮
        mBinding?.versionchecklibVersionDialogCancel?.setOnClickListener {
            // During install the cancel click is ignored, so the callback and dismiss cannot fire
            // mid-install.
            if (!isInstalling) {
                onCancelClick()
                dismiss()
            }
        }
    }

    private fun startDownload() {
        isDownloading = true
        // The flag is set before onUpdateClick runs, so progress reported from inside that
        // callback is already accepted by updateProgress.
        switchToDownloadMode()
        onUpdateClick()
    }


    // 切换到下载模式
    private fun switchToDownloadMode() {

        mBinding?.llProgress?.visibility = View.VISIBLE
        mBinding?.versionchecklibVersionDialogCommit?.visibility = View.GONE

    }

    // 更新下载进度
    fun updateProgress(progress: DownloadProgress) {
        // Once install mode or an error has cleared the flag, late progress reports are dropped.
        if (!isDownloading) return

        val currentTime = System.currentTimeMillis()

        // 计算下载速度
        val speed = calculateSpeed(progress.downloadedBytes, currentTime)
        val downloadedMB = if (progress.downloadedBytes > 0)
            String.format("%.1f", progress.downloadedBytes / 1024.0 / 1024.0) else "0.0"
        val totalMB = if (progress.totalBytes > 0)
            String.format("%.1f", progress.totalBytes / 1024.0 / 1024.0) else "0.0"
        // Speed is in KB/s: 2048 shows as "2.0MB/s", and 512 shows as "512KB/s".
        val speedText = if (speed > 1024) {
            String.format("%.1fMB/s", speed / 1024.0)
        } else {
            String.format("%.0fKB/s", speed)
        }

        // 更新UI
        mBinding?.tvProgress?.text = "${progress.progress}%"
        mBinding?.progressBar?.progress = progress.progress

        mBinding?.tvDownloaded?.text = "$downloadedMB" + "MB/" + "$totalMB" + "MB"

        // 更新记录
        lastUpdateTime = currentTime
        lastDownloadedBytes = progress.downloadedBytes

    }


    // 计算下载速度
    private fun calculateSpeed(currentBytes: Long, currentTime: Long): Float {
        // The first sample only records a baseline and reports 0, since there is no earlier point
        // to diff against.
        if (lastUpdateTime == 0L) {
            lastUpdateTime = currentTime
            lastDownloadedBytes = currentBytes
            return 0f
        }

        // For example, 1,048,576 new bytes over 500 ms gives 1024 KB / 0.5 s = 2048 KB/s.
        val timeDiff = (currentTime - lastUpdateTime) / 1000f // 秒
        if (timeDiff <= 0) return 0f

        val bytesDiff = currentBytes - lastDownloadedBytes
        return (bytesDiff / 1024f) / timeDiff // KB/s
    }

    // 切换到安装模式
    fun switchToInstallMode() {
        isDownloading = false
        isInstalling = true

        mBinding?.tvProgress?.text = "正在安装..."
        mBinding?.progressBar?.isIndeterminate = true

        // 安装时隐藏取消按钮
        mBinding?.versionchecklibVersionDialogCancel?.visibility = View.GONE
    }



    // 显示下载错误
    fun showDownloadError(message: String) {
        isDownloading = false

        mBinding?.tvProgress?.text = "下载失败: $message"
        mBinding?.progressBar?.progress = 0


        // 恢复按钮
        mBinding?.versionchecklibVersionDialogCommit?.visibility = View.VISIBLE

        mBinding?.llProgress?.visibility = View.GONE

        // 重置点击监听器
        mBinding?.versionchecklibVersionDialogCommit?.setOnClickListener {
            startDownload()
        }

        // 恢复取消按钮
        if (!isForceUpdate()) {
            mBinding?.versionchecklibVersionDialogCancel?.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // 强制更新时不允许返回
        if (isForceUpdate() && (isDownloading || isInstalling)) {
            return
        }
        super.onBackPressed()
    }

    private fun isForceUpdate(): Boolean {
        // Re-read on every call, so a change to dataState after construction affects later checks.
        return AppDataLoader.dataState.value  == LoadState.StrongerUpdate
    }
}
