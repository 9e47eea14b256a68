package com.galsatix.vpn.ui.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Keeps the activities that are alive: each added one is dropped again when it is destroyed.
 */
class AppActivityManager private constructor() {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: AppCompatActivity) {
        activities.add(activity)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activities.remove(activity)
        })
    }

    companion object {
        private val instance = AppActivityManager()
        fun getInstance() = instance
    }
}
