/*
 * Shows a splash screen that starts AppDataLoader, mirrors its dataState as a progress bar with a
 * status tip, and then opens MainActivity. The stored "is_first" value picks one of two
 * collectors. A returning user sees only the domain-check step and is sent on 1.5s after
 * DomainUpdate. A first launch steps the bar through 20, 40, 60 and 100 percent. A 3.5s fallback
 * timer, gated by enterMainScheduled, opens the main screen if the DomainUpdate handler has not
 * scheduled it.
 */
package com.galsatix.vpn.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.mimevia.jiasu.R
import com.mimevia.jiasu.databinding.ActivitySplashBinding
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.jiasu.util.immersion.AddCookiesInterceptor
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.ConfigMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.ui.util.setProgressSmooth
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import kotlinx.coroutines.flow.collectLatest

class SplashActivity : BaseActivity(){

    private var mBinding: ActivitySplashBinding? = null
    /**
     * Guard flag for navigation: 0 means nothing is scheduled, and the DomainUpdate handler sets
     * it to 1 so the 3.5s fallback skips its own call.
     */
    var enterMainScheduled = 0
    companion object {
        val TAG = "SplashActivity"
    }

    var userInfo: UserInfoMo? = null

    var retry_count = 0

    var ad_link = ""
    var urlList = ArrayList<String>()
    private var urlListFailed = ArrayList<String>()
    var codes = ""
    var taskState: Map<String, Boolean> = LinkedHashMap()

    lateinit var appConfig: ConfigMo

    lateinit var addcookies: AddCookiesInterceptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the layout is inflated, and the collectors below only observe its
        // progress through dataState.
        AppDataLoader.loadData(0)

        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)
        var data = PrefersUtil.getString("is_first")
        // Any non-empty stored value sends the user down the returning-user path, which reacts
        // only to Idle and DomainUpdate.
        if (data.length > 0) {

            // 处理用户首次之后进入
            // 开始数据加载
            lifecycleScope.launchWhenStarted {
                // Because launchWhenStarted is used, collection pauses while the activity is
                // stopped. Because collectLatest is used, a new state cancels any handler still
                // running for the previous one.
                AppDataLoader.dataState.collectLatest { state ->
                    if (state == LoadState.Idle) {

                        updateProgress(
                            20,1f,"正在检测域名..."
                        ){}

                    }else if (state == LoadState.DomainUpdate) {
                        Log.d(TAG, "域名更新")
                        enterMainScheduled = 1
                        // The delayed navigation is posted on the tip view, so it runs on the main
                        // thread 1.5s later.
                        findViewById<TextView>(R.id.progress_tip).postDelayed({
                            enterMainActivity()
                         }, 1500)
                    }
                }
            }
        } else {
            // 首次进入 开始数据加载
            lifecycleScope.launchWhenStarted {
                AppDataLoader.dataState.collectLatest { state ->
                    // 更新UI
                    when (state) {

                        LoadState.Idle -> {

                            updateProgress(
                                20,1f,"正在检测域名..."
                            ){}

                        }
                        LoadState.CheckUpdate -> {

                            updateProgress(
                                40,1f,"正在检测更新..."
                            ){}

                        }
                        // Login and GetUserInfo both show 60 with the same tip, so the bar holds
                        // still across these two states.
                        LoadState.Login -> {

                            updateProgress(
                                60,1f,"获取用户信息中..."
                            ){}

                        }
                        LoadState.GetUserInfo -> {

                            updateProgress(
                                60,1f,"获取用户信息中..."
                            ){}

                        }
                        LoadState.GetLinks -> {

                            // This is the only state that passes a callback. It replaces the tip
                            // with a ready message when setProgressSmooth invokes it after
                            // animating to 100.
                            updateProgress(
                            100,
                                1f,"正在获取节点..."
                            ) {
                                mBinding?.progressTip?.text = "准备就绪"
                            }

                        }

                        else -> {

                        }
                    }


                }
            }
            // The bar and tip are made visible only on the first-launch path. On the returning
            // path they keep the visibility set by the layout.
            mBinding?.progressTip?.visibility = View.VISIBLE
            mBinding?.progressBar?.visibility = View.VISIBLE
        }

        // 3.5s后若尚未跳转则进入主页
        mBinding?.progressTip?.postDelayed({
            // Only the returning-user DomainUpdate branch sets enterMainScheduled to 1, so on first
            // launch this timer always opens the main screen after 3.5s.
            if (enterMainScheduled == 0) {
                enterMainActivity()
            }
         }, 3500)

    }

    /**
     * Sets the tip text at once, then hands the bar, target value, duration and callback to
     * setProgressSmooth, which drives the animation.
     */
    fun updateProgress(progress: Int,time:Float,tip: String, call: () -> Unit){
        findViewById<TextView>(R.id.progress_tip).setText(tip)
        setProgressSmooth(findViewById<ProgressBar>(R.id.progress_bar),progress,time) {
            call()
        }
    }

    // 跳转到主页
    fun enterMainActivity() {
        Log.d(TAG,"跳转到首页")
        // Clears "is_cesu" on every navigation. The finish() call then drops the splash screen so
        // Back does not return to it.
        PrefersUtil.save("is_cesu","")
        MainActivity.start(this)
        finish()
    }

}
