package com.galsatix.vpn.ui.util

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's requests for an activity, bound to its lifecycle. */
object GlideApp {
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)
}
