/*
 * Downloads an update APK into an app-specific directory and hands it to the system installer,
 * driven by an update dialog. showUpdateDialog wires the dialog's buttons to startDownload and
 * cancelDownload. startDownload runs downloadApk on the application's background scope and moves
 * its progress, success and error callbacks onto the UI thread through the activity. downloadApk
 * keeps the running Job and the isDownloading flag that cancelDownload shares. On success,
 * installApk picks an install route by API level, falling back from a FileProvider URI to
 * MediaStore or file URIs, then to a copy in the public Downloads directory, and finally to a
 * toast with the file path.
 */
package com.galsatix.vpn.http.appupdate

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.http.ApiService
import com.galsatix.vpn.utils.AppDataLoader

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.use

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Instances come only from getInstance, so every caller shares one manager and its download state.
 */
class AppUpdateManager private constructor(
    private val context: Context
) {

    /**
     * Set on the UI thread when a download succeeds; it holds the last finished APK.
     */
    private var downloadFile: File? = null
    private var updateDialog: UpdateDialog? = null
    /**
     * Guards against a second concurrent download; it is set before the job launches and cleared
     * in that job's finally block.
     */
    private var isDownloading = false
    private var downloadJob: Job? = null

    companion object {
        @Volatile
        private var INSTANCE: AppUpdateManager? = null

        /**
         * Double-checked locking on the volatile INSTANCE. It stores the application context so
         * the singleton keeps no Activity; later calls ignore their context argument.
         */
        fun getInstance(context: Context): AppUpdateManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppUpdateManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    fun showUpdateDialog(
        activity: Activity
    ) {
        // the manager drives one dialog: one shown before is closed, not left behind it
        updateDialog?.dismiss()
        // The update URL is read from AppDataLoader at click time, not when the dialog is built.
        val dialog = UpdateDialog(
            context = activity,
            onUpdateClick = {
                startDownload(activity, AppDataLoader.updateUrlState.value)
            },
            onCancelClick = {
                cancelDownload()
            }
        )
        dialog.show()
        updateDialog = dialog
    }

    /**
     * downloadApk calls its callbacks from a background coroutine, so each one posts to the
     * activity's UI thread before touching the dialog or the manager's fields.
     */
    private fun startDownload(
        activity: Activity,
        downloadUrl: String
    ) {
        ShadowsocksApplication.apps.backgroundScope.launch {
            downloadApk(
                downloadUrl = downloadUrl,
                onProgress = { x->
                    activity.runOnUiThread{
                        updateDialog?.updateProgress(x)
                    }
                },
                onSuccess = { it -> activity.runOnUiThread {
                    // The order matters: the file is recorded, the dialog switches to install
                    // mode, then the installer is started.
                    downloadFile = it
                    updateDialog?.switchToInstallMode()
                    installApk(it)
                } },
                onError = { it-> it.printStackTrace()
                    activity.runOnUiThread {
                        // The flag is cleared on every error path as well, before the message is
                        // shown; an exception without a message shows the fixed fallback text.
                        isDownloading = false
                        updateDialog?.showDownloadError(it.message ?: "未知错误")
                    }
                }
            )
        }
    }

    fun downloadApk(
        downloadUrl: String,
        onProgress: (DownloadProgress) -> Unit,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A call made while a download is running is reported through onError instead of starting
        // a second job.
        if (isDownloading) {
            onError(IllegalStateException("正在下载中"))
            return
        }

        isDownloading = true

        // The Job is kept so that cancelDownload can stop it.
        downloadJob = ShadowsocksApplication.apps.backgroundScope.launch {
            try {
                // 获取应用专属下载目录，不需要额外权限
                val downloadDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24+ 使用外部存储的应用专属目录
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        ?: context.filesDir // 如果外部存储不可用，使用内部存储
                } else {
                    // API 24 以下使用内部存储
                    context.filesDir
                }

                // 确保目录存在
                if (!downloadDir.exists()) {
                    // If the directory still cannot be created, FileOutputStream below throws, and
                    // the failure reaches onError through the catch.
                    downloadDir.mkdirs()
                }

                // 清理旧的下载文件
                cleanOldDownloads(downloadDir)

                // The millisecond timestamp keeps names unique, for example
                // app_update_<millis>.apk. Its app_update_ prefix is what cleanOldDownloads
                // matches, so earlier downloads are deleted before this one is written.
                val fileName = "app_update_${System.currentTimeMillis()}.apk"
                val file = File(downloadDir, fileName)

                // 创建支持进度的Retrofit实例
                // A cancelled download stops at its next read.
                val progressRetrofit = RetrofitClient.createProgressRetrofit { ensureActive(); onProgress(it) }
                val apiService = progressRetrofit.create(ApiService::class.java)

                val response = apiService.downloadApk(downloadUrl)

                // A missing body becomes an IOException whose message carries the URL, the HTTP
                // code and the success flag; that message ends up in the dialog.
                val body = response.body() ?: throw IOException("Response body is null ${downloadUrl} ${response.code()} ${response.isSuccessful}")

                // 下载文件到应用专属目录
                body.use { responseBody ->
                    FileOutputStream(file).use { output ->
                        responseBody.byteStream().use { input ->
                            input.copyTo(output)
                            // After the copy ends, a final 100% progress is reported; totalBytes
                            // comes from contentLength, which is -1 when the server sent no
                            // length.
                            output.flush()
                        }
                    }
                }

                // 下载完成，回调进度100%
                onProgress(DownloadProgress(
                    downloadedBytes = file.length(),
                    totalBytes = body.contentLength(),
                    progress = 100
                ))

                // 回调成功
                // A cancelled download installs nothing.
                ensureActive()
                onSuccess(file)

            } catch (e: Exception) {
                // Cancellation is rethrown so the job ends as cancelled; onError is not called,
                // since cancelDownload has already closed the dialog.
                if (e is CancellationException) throw e
                e.printStackTrace()
                onError(e)
            } finally {
                // This runs on success, error and cancellation alike, so a new download can start
                // afterwards.
                isDownloading = false
            }
        }
    }

    /**
     * 安装APK
     */
    fun installApk(apkFile: File) {
        // Called on the UI thread from onSuccess. From API 24 a content URI is used; below that, a
        // plain file URI.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            installApkWithFileProvider(apkFile)
        }else{
            installWithFileUri(apkFile)
        }
    }

    /**
     * 显示手动安装指导
     */
    private fun showManualInstallGuide(filePath: String) {
        // A long toast that shows the full absolute path, the last fallback when no install route
        // works.
        Toast.makeText(context, "请到文件管理器中找到文件并手动安装: $filePath", Toast.LENGTH_LONG).show()
    }

    /**
     * 清理旧的下载文件
     */
    private fun cleanOldDownloads(downloadDir: File) {
        // Only files with the app_update_ prefix are removed. A null listFiles result is skipped,
        // failed deletes are ignored, and exceptions are only printed, so cleanup never stops a
        // download.
        try {
            if (downloadDir.exists() && downloadDir.isDirectory) {
                downloadDir.listFiles()?.forEach { file ->
                    if (file.isFile && file.name.startsWith("app_update_")) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        AppDataLoader.checkInfo()
        // The download stops; its own finally clears isDownloading once it has.
        downloadJob?.cancel()
        // The reference is cleared so the next showUpdateDialog builds a fresh dialog, and any
        // callback still in flight finds no dialog to update.
        updateDialog?.dismiss()
        updateDialog = null
    }

    /**
     * 使用FileProvider安装APK（适用于Android 7.0+）
     */
    private fun installApkWithFileProvider(apkFile: File) {
        // An exception from building the URI or starting the activity goes to
        // tryBackupInstallMethod. If no installer resolves, the code goes straight to the manual
        // guide instead.
        try {
            // 先尝试使用FileProvider
            val fileUri = getFileProviderUri(apkFile)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    fileUri,
                    "application/vnd.android.package-archive"
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without the read grant, the installer could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 this extra marks the install request as not coming from an
                    // unknown source.
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                }
            }

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // 没有可处理安装的应用，提示手动安装
                showManualInstallGuide(apkFile.absolutePath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            tryBackupInstallMethod(apkFile)
        }
    }

    /**
     * 获取FileProvider URI
     */
    private fun getFileProviderUri(file: File): Uri {
        // 首先尝试FileProvider
        return try {
            // The authority is the package name plus .fileprovider; getUriForFile throws when the
            // file lies outside the provider's configured paths, which leads to the catch below.
            val authority = "${context.packageName}.fileprovider"
            FileProvider.getUriForFile(context, authority, file)
        } catch (e: Exception) {
            // 如果FileProvider失败，改用其他URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getContentUriForFile(file)
            } else {
                Uri.fromFile(file)
            }
        }
    }

    /**
     * 获取内容URI（Android 10+ 使用MediaStore）
     */
    private fun getContentUriForFile(file: File): Uri {
        return try {
            // From API 29 the APK is copied into MediaStore Downloads. Below that, a content URI
            // is built from the package name and file name. Any exception falls back to a file
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 将文件添加到MediaStore
                getMediaStoreUri(file)
            } else {
                Uri.parse("content://${context.packageName}.provider/${file.name}")
            }
        } catch (e: Exception) {
            Uri.fromFile(file)
        }
    }

    /**
     * 将文件添加到MediaStore
     */
    private fun getMediaStoreUri(file: File): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
            // IS_PENDING set to 1 keeps the entry hidden from other apps while its bytes are
            // written; it is reset to 0 after the copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val contentResolver = context.contentResolver
        // A null insert result becomes an exception, which getContentUriForFile turns into a file
        // URI.
        val uri = contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            ?: throw Exception("Failed to create MediaStore URI")

        // 写入文件数据
        contentResolver.openOutputStream(uri)?.use { output ->
            FileInputStream(file).use { input ->
                input.copyTo(output)
            }
        }

        // 更新状态
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentResolver.update(uri, values, null, null)

        return uri
    }

    /**
     * 备份安装方案
     */
    private fun tryBackupInstallMethod(apkFile: File) {
        // Below API 24, a file URI is used directly; otherwise the APK is copied to public
        // storage. Any exception ends with the manual install toast.
        try {
            // 方案1: 尝试直接使用文件URI（适用于旧版本）
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                installWithFileUri(apkFile)
                return
            }

            // 方案2: 尝试使用外部存储
            installFromExternalStorage(apkFile)

        } catch (e: Exception) {
            e.printStackTrace()
            showManualInstallGuide(apkFile.absolutePath)
        }
    }

    /**
     * 使用文件URI安装（适用于Android 6.0及以下）
     */
    private fun installWithFileUri(apkFile: File) {
        // No read-grant flag is added because the installer reads a plain file URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 从外部存储安装
     */
    private fun installFromExternalStorage(apkFile: File) {
        // 检查是否有存储权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            // Without the storage permission, only a toast is shown and nothing is installed.
            showStoragePermissionRequired()
            return
        }

        // 将文件复制到公共下载目录
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // A fresh timestamped name is used in the public Downloads directory; overwrite covers a
        // clash with an existing file.
        val publicFile = File(downloadsDir, "app_update_${System.currentTimeMillis()}.apk")

        apkFile.copyTo(publicFile, overwrite = true)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                Uri.fromFile(publicFile),
                "application/vnd.android.package-archive"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 显示需要存储权限的提示
     */
    private fun showStoragePermissionRequired() {
       // A short toast; the permission itself is not requested here.
       Toast.makeText(context, "需要存储权限才能安装应用", Toast.LENGTH_SHORT).show()
    }


}
