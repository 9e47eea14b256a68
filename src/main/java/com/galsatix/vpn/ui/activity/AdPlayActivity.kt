/*
 * Shows one rewarded video and reports through the event bus whether the user earned the reward.
 * onCreate shows a loading indicator, then calls init to build the ad and attach its listener. It
 * then either shows a ready ad at once or starts a load, and the listener shows the ad once
 * loading completes. onReward only sets the rewarded flag, and the close callback reads it to
 * decide whether to post AD_SUCCESS. A close or a load failure ends the activity.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.eventBus.LEventBus

/**
 * Hosts one rewarded video and finishes once the ad is closed or fails to load; it does nothing
 * else.
 */
class AdPlayActivity : BaseActivity() {

    /**
     * Assigned only in init, and onCreate calls init before the first read; a read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRewardVideoAd: ATRewardVideoAd
    /**
     * Starts false for each activity instance and is only ever set to true, by onReward.
     */
    private var rewarded = false

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AdPlayActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_play)

        ShadowsocksApplication.apps.setScreenTracer("adPlay")
        showLoading()

        init()
        // Both branches lead to show: directly here, or from onRewardedVideoAdLoaded once load
        // finishes.
        if (mRewardVideoAd.isAdReady) {
            mRewardVideoAd.show(this)
        } else {
            mRewardVideoAd.load()
        }
    }

    private fun init() {
        mRewardVideoAd = ATRewardVideoAd(this, "YOUR_PLACEMENT_ID")
        mRewardVideoAd.setUserData("test_userid_001", "")
        mRewardVideoAd.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                Log.i("tag", "onRewardedVideoAdLoaded")
                // The loading indicator shown in onCreate stays up until the ad loads or fails.
                hideLoading()
                mRewardVideoAd.show(this@AdPlayActivity)
            }

            override fun onRewardedVideoAdFailed(errorCode: AdError) {
                Log.i("tag", "onRewardedVideoAdFailed error:${errorCode.printStackTrace()}")
                hideLoading()
                // A load failure closes the screen without posting AD_SUCCESS, so observers
                // receive no event for this attempt.
                finish()
            }

            override fun onRewardedVideoAdPlayStart(entity: ATAdInfo) {
                Log.i("tag", "onRewardedVideoAdPlayStart:\n$entity")
            }

            override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo) {
            }

            override fun onRewardedVideoAdPlayFailed(errorCode: AdError, entity: ATAdInfo) {
                // A playback failure is only logged; the activity stays open until a close
                // callback arrives.
                Log.i("tag", "onRewardedVideoAdPlayFailed error:${errorCode.printStackTrace()}")
            }

            override fun onRewardedVideoAdClosed(entity: ATAdInfo) {
                // AD_SUCCESS is posted only when onReward fired before the close.
                if (rewarded) LiveEventBus.get().with(LEventBus.AD_SUCCESS, Boolean::class.java).post(true)
                finish()
            }

            override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo) {
                Log.i("tag", "onRewardedVideoAdPlayClicked:\n$entity")
            }

            override fun onReward(entity: ATAdInfo) {
                Log.e("tag", "onReward:\n$entity")
                // Nothing is posted here; the result goes out from onRewardedVideoAdClosed so it
                // is sent once, when the ad is dismissed.
                rewarded = true
            }

        })
    }
}
