/*
 * Shows a web page, passed in as url and title extras, in a WebView. It also lets the page's file
 * inputs be filled with a camera photo or a gallery image. start builds the launching intent, and
 * onCreate wires the return button, sets up and loads the WebView through initView, then asks for
 * camera and storage permissions. When the page opens a file chooser, the chrome client stores the
 * page's ValueCallback in uploadMessage and shows a two-item dialog. openCamera or openGallery
 * then launches an activity, and onActivityResult answers the stored callback with the chosen Uri
 * or null before clearing it, while cameraPhotoUri carries the photo's location from openCamera to
 * onActivityResult.
 */
package com.galsatix.vpn.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.mimevia.jiasu.R
import com.galsatix.vpn.base.BaseActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebActivity : BaseActivity() {

    /**
     * Pending answer for the page's current file input, held from onShowFileChooser until a result
     * or a failure answers it; every path that answers it also sets it back to null.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    companion object {
        /**
         * These codes tell onActivityResult which flow returned; PERMISSION_REQUEST_CODE is
         * matched only in onRequestPermissionsResult.
         */
        private const val INPUT_FILE_REQUEST_CODE = 1
        private const val CAMERA_REQUEST_CODE = 101
        private const val PERMISSION_REQUEST_CODE = 100
        fun start(context: Context, title: String, url: String) {
            // An empty url returns without launching, so when the activity is opened through this
            // method initView's url!! meets a non-empty url.
            if (TextUtils.isEmpty(url)) return
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            Log.e("url---", url)
            context.startActivity(intent)
        }
    }


    /**
     * Content Uri of the file handed to the camera app. The camera flow in onActivityResult reads
     * the photo from here, not from the result intent.
     */
    private var cameraPhotoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // 设置Toolbar
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener { finish() }
        
        // initView runs before the permission request, so the page starts loading without waiting
        // for the user's answer.
        initView()
        checkAndRequestPermissions()
    }

    fun initView() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        this.findViewById<WebView>(R.id.webview).getSettings().setJavaScriptEnabled(true)
        this.findViewById<TextView>(R.id.iv_toolbar_title).text = title
        this.findViewById<WebView>(R.id.webview).getSettings()
            .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        this.findViewById<WebView>(R.id.webview).getSettings().setUseWideViewPort(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setLoadWithOverviewMode(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setJavaScriptEnabled(true)

        this.findViewById<WebView>(R.id.webview).getSettings().setMediaPlaybackRequiresUserGesture(false)
        this.findViewById<WebView>(R.id.webview).getSettings().setAllowFileAccess(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setSupportZoom(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setDatabaseEnabled(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setAllowFileAccess(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setDomStorageEnabled(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setUseWideViewPort(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setDomStorageEnabled(true)
        this.findViewById<WebView>(R.id.webview).getSettings().setDatabaseEnabled(true)
        // Cached copies are used whenever present, even if stale; the network is used only on a
        // cache miss.
        this.findViewById<WebView>(R.id.webview).getSettings()
            .setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        this.findViewById<WebView>(R.id.webview).getSettings().setDomStorageEnabled(true)
        // url!! throws if the activity is started without a url extra.
        this.findViewById<WebView>(R.id.webview).loadUrl(url!!)
        this.findViewById<WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // 关闭之前的回调
              uploadMessage?.onReceiveValue(null)
                
                // 保存新的回调
                uploadMessage = filePathCallback
                
                // 显示选择对话框
                showFileChooserDialog()
                // Returning true tells WebView that the app will answer filePathCallback itself.
                return true
            }
        })

    }
    
    private fun showFileChooserDialog() {
        // The array order sets the index seen below: 0 opens the camera, 1 the gallery.
        val options = arrayOf("拍照", "从相册选择")
        
        val builder = AlertDialog.Builder(this)
        builder.setTitle("选择图片")
        // The dialog cannot be dismissed without choosing, so the pending callback is always
        // routed into the camera or gallery path, which answers it through onActivityResult or,
        // where the camera cannot start, at once.
        builder.setCancelable(false)
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> openCamera()
                1 -> openGallery()
            }
        }
        builder.show()
    }
    
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        
        // resolveActivity is null when no app handles image capture; control then falls through to
        // the null answer at the end.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // 创建临时文件
            val photoFile: File? = try {
                // An IOException while creating the file becomes null, which also leads to the
                // null answer.
                createImageFile()
            } catch (ex: IOException) {
                null
            }
            
            // 继续只有在文件成功创建的情况下 startActivityForResult
            photoFile?.also {
                // The authority is the package name plus ".fileprovider", so it must match a
                // FileProvider declared with that authority. The camera app writes the photo
                // through this content Uri.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "${packageName}.fileprovider",
                    it
                )
                cameraPhotoUri = photoURI
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
                // Returning here keeps the callback pending for onActivityResult; only failures
                // reach the lines below.
                return
            }
        }
        // No camera app or no photo file: the page's input is answered with nothing
        uploadMessage?.onReceiveValue(null)
        uploadMessage = null
    }
    
    override fun onDestroy() {
        // Stops loading, turns off JavaScript and tears the WebView down before the activity's own
        // teardown in super.onDestroy.
        this.findViewById<WebView>(R.id.webview)?.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            removeAllViews()
            destroy()
            loadUrl("about:blank")
            releaseAllWebViewCallback()
        }
        super.onDestroy()
    }


    /**
     * 主动释放WebView中的一些长期持有的静态资源
     */
    fun releaseAllWebViewCallback() {
        // Looks up the static sConfigCallback field of android.webkit.BrowserFrame by reflection
        // and sets it to null. A missing class or field, or denied access, is only logged, so the
        // call then has no other effect.
        try {
            val field =
                Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback")
            field.run {
                isAccessible = true
                set(null, null)
            }
        } catch (e: NoSuchFieldException) {
            LogUtils.e("ActivityWebView.class::" + e)
        } catch (e: ClassNotFoundException) {
            LogUtils.e("ActivityWebView.class::" + e)
        } catch (e: IllegalAccessException) {
            LogUtils.e("ActivityWebView.class::" + e)
        }
    }
    /**
     * Camera and external write are always listed; read is added only on API 28 and lower, so the
     * array holds two or three entries depending on the device.
     */
    private val requiredPermissions = mutableListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).apply {
        // Android 10及以上和及以下的权限处理
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }.toTypedArray()

    private fun checkAndRequestPermissions() {
        // Only permissions not yet granted are requested; if all are granted, nothing happens and
        // no toast is shown.
        val permissionsToRequest = requiredPermissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (permissionsToRequest.isNotEmpty()) {
            // Runtime requests exist only from API 23. Below that, permissions are granted at
            // install, so their state is only reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    permissionsToRequest,
                    PERMISSION_REQUEST_CODE
                )
            } else {
                // 处理低版本权限请求（Android 6以下）
                handleLowVersionPermissions()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Pairs each permission name with its grant result by position. For example, [CAMERA,
            // WRITE] with [GRANTED, DENIED] gives {CAMERA=true, WRITE=false}.
            val results = permissions.zip(grantResults.toList())
                .toMap()
                .mapValues { it.value == PackageManager.PERMISSION_GRANTED }

            handlePermissionResult(results)
        }
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // all on an empty map is true, so a result with no entries shows the success toast.
        val allGranted = permissions.values.all { it }

        when {
            allGranted -> {
                Toast.makeText(this, "权限申请成功!", Toast.LENGTH_SHORT).show()
            }

            // When some permission is denied and a rationale is due for any of them, the user can
            // still be asked again and gets the softer message; otherwise the user is pointed to
            // settings.
            permissions.keys.any {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        shouldShowRequestPermissionRationale(it)
            } -> {
                Toast.makeText(
                    this,
                    "需要权限才能使用完整功能",
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                Toast.makeText(
                    this,
                    "请在设置中手动开启权限",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun handleLowVersionPermissions() {
        if (hasAllPermissionsGranted()) {
            Toast.makeText(this, "权限申请成功!", Toast.LENGTH_SHORT).show()
        } else {
            // 处理低版本权限未授予的情况
            Toast.makeText(this, "请确保应用具有所需权限", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True only if every entry of requiredPermissions is granted; an empty list would count as
     * granted.
     */
    private fun hasAllPermissionsGranted(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On Back with WebView history, steps one page back and consumes the key. Otherwise it returns
     * false so Back goes on to its default handling. The view is cast to WebView, so this listener
     * must be attached only to a WebView.
     */
    private val backKeyListener =
    View.OnKeyListener { v, keyCode, event ->
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (v as WebView).canGoBack()
        ) {
            v.goBack() // goBack()表示返回WebView的上一页面
            return@OnKeyListener true
        }
        false
    }


    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(Intent.createChooser(intent, "选择图片"), INPUT_FILE_REQUEST_CODE)
    }
    
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The prefix has the form JPEG_yyyyMMdd_HHmmss_. createTempFile adds its own unique part
        // before ".jpg", so two photos taken in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // App-specific pictures directory. If getExternalFilesDir returns null, createTempFile
        // falls back to the default temporary directory.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Any non-OK result from either flow answers the page with null, so a cancelled pick
        // leaves the input empty.
        if (resultCode != RESULT_OK) {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
            return
        }
        
        when (requestCode) {
            INPUT_FILE_REQUEST_CODE -> {
                // 处理相册选择
                if (data != null && data.data != null) {
                    uploadMessage?.onReceiveValue(arrayOf(data.data!!))
                    uploadMessage = null
                    return
                }
                uploadMessage?.onReceiveValue(null)
            }
            CAMERA_REQUEST_CODE -> {
                // 处理拍照
                cameraPhotoUri?.let { uri ->
                    // 刷新相册
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
                        mediaScanIntent.data = uri
                        // Asks the media scanner to index the new photo so it shows up in the
                        // gallery.
                        sendBroadcast(mediaScanIntent)
                    }
                    
                    uploadMessage?.onReceiveValue(arrayOf(uri))
                    uploadMessage = null
                    return
                }
                uploadMessage?.onReceiveValue(null)
            }
        }
        // Reached after a null answer or an unknown request code; clearing here leaves no answered
        // callback behind.
        uploadMessage = null
    }
}
