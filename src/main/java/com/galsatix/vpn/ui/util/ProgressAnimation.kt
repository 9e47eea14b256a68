package com.galsatix.vpn.ui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.ProgressBar

/** Moves the bar from where it is to progress over the given seconds, then calls back. */
fun setProgressSmooth(bar: ProgressBar, progress: Int, seconds: Float, callback: () -> Unit) {
    val animator = ObjectAnimator.ofInt(bar, "progress", bar.progress, progress)
    animator.duration = (seconds * 1000).toLong()
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = callback()
    })
    animator.start()
}
