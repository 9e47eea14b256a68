// Stands in for the AnyThink rewarded video SDK (com.anythink.rewardvideo.api), which no registry
// serves. An ad loads at once, and a shown ad plays through: the listener hears play start, play
// end, reward and close, in that order. Only the members the app calls.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(errorCode: AdError)
    fun onRewardedVideoAdPlayStart(entity: ATAdInfo)
    fun onRewardedVideoAdPlayEnd(entity: ATAdInfo)
    fun onRewardedVideoAdPlayFailed(errorCode: AdError, entity: ATAdInfo)
    fun onRewardedVideoAdClosed(entity: ATAdInfo)
    fun onRewardedVideoAdPlayClicked(entity: ATAdInfo)
    fun onReward(entity: ATAdInfo)
}

class ATRewardVideoAd(context: Context, private val placementId: String) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: ATRewardVideoListener? = null
    private var userId = ""
    private var customData = ""

    var isAdReady = false
        private set

    fun setUserData(userId: String, customData: String) {
        this.userId = userId
        this.customData = customData
    }

    fun setAdListener(listener: ATRewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        main.post {
            isAdReady = true
            listener?.onRewardedVideoAdLoaded()
        }
    }

    /** Plays the loaded ad over [activity]; an ad plays once. */
    fun show(activity: Activity) {
        if (!isAdReady) return
        isAdReady = false
        val info = ATAdInfo(placementId, userId, customData)
        main.post {
            listener?.run {
                onRewardedVideoAdPlayStart(info)
                onRewardedVideoAdPlayEnd(info)
                onReward(info)
                onRewardedVideoAdClosed(info)
            }
        }
    }
}
