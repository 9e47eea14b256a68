/*
 * Base activity that sets up shared behavior for subclasses. onCreate registers the activity with
 * AppActivityManager, creates a CompositeDisposable and applies a transparent immersive status
 * bar. onDestroy disposes and then nulls that container. sendMsg delivers an int to the
 * overridable msgManagement on the main thread, bound to the activity lifecycle. The class also
 * holds a loading HUD shared by the show and hide helpers, and it reports resume and pause to
 * MobclickAgent.
 */
package com.galsatix.vpn.base

import android.os.Bundle
import android.view.MenuItem
import com.kaopiz.kprogresshud.KProgressHUD
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.immersion.StatusBarUtil
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import com.galsatix.vpn.ui.util.AppActivityManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

abstract class BaseActivity : RxAppCompatActivity() {

    /**
     * Null before onCreate and again after onDestroy, so every use must null-check.
     */
    protected var compositeDisposable: CompositeDisposable? = null

    val getCompositeDisposable: CompositeDisposable?
        get() = compositeDisposable

    /**
     * Shared by showLoading, showLoading2 and hideLoading; it stays null until one of the show
     * methods runs.
     */
    var mKProgressHUD: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppActivityManager.getInstance().addActivity(this)
        compositeDisposable = CompositeDisposable()
        StatusBarUtil.immersive(this, resources.getColor(R.color.transparent), 0.0f)
    }

    /**
     *    本界面的消息处理
     * @param msg int
     */
    protected open fun msgManagement(msg: Int) {}

    /**
     * The toolbar home button is routed to onBackPressed and consumed; every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.let {
            // The container is disposed, then cleared, then set to null, so the getter returns
            // null after destruction.
            if (!compositeDisposable!!.isDisposed) {
                compositeDisposable!!.dispose()
            }
            compositeDisposable!!.clear()
            compositeDisposable = null
        }
    }

    /**
     * 绑定activity生命周期
     */
    fun <T> bindToLife(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }


    /**
     * 发送通知
     * @param w int
     * @param delay long
     */
    fun sendMsg(w: Int, delay: Long) {
        // The timer is bound to the activity lifecycle, and msgManagement runs on the main thread
        // once the delay is over; a lifecycle end before then drops the message.
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose<Long>(this.bindToLife<Long>()).doOnNext { msgManagement(w) }.subscribe()
    }

    /**
     * 没有延迟的信息
     * @param w int
     */
    fun sendMsg(w: Int) {
        // Observable.empty completes at once, but observeOn posts that completion to the main
        // thread, so msgManagement runs asynchronously and is dropped if the lifecycle has already
        // ended.
        Observable.empty<Any>().observeOn(AndroidSchedulers.mainThread()).compose<Any>(this.bindToLife<Any>()).doOnComplete { msgManagement(w) }.subscribe()
    }

    fun showLoading2() {
        // Each call builds and shows a new HUD and overwrites mKProgressHUD, so hideLoading
        // reaches only the latest one.
        mKProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()
    }

    fun showLoading() {
        // The HUD is built lazily on the first call and reused afterward.
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
        }
        if (mKProgressHUD!=null){
            mKProgressHUD!!.show()
        }
    }

    fun hideLoading() {
        if (mKProgressHUD != null) {
            // This call does nothing when no HUD exists yet or the HUD is already hidden.
            if (mKProgressHUD!!.isShowing) {
                mKProgressHUD!!.dismiss()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The onResume and onPause calls pair up so that MobclickAgent sees each visible period of
        // this activity.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
