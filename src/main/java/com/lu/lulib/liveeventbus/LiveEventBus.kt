package com.lu.lulib.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Events by key: one channel per key, whatever type it is asked with. An observer lives with its
 * owner's lifecycle and sees only what is posted after it subscribed.
 */
object LiveEventBus {
    private val main = Handler(Looper.getMainLooper())
    private val channels = HashMap<String, Channel<*>>()

    fun get() = this

    fun with(key: String) = with(key, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>?) = channels.getOrPut(key) { Channel<T>() } as Channel<T>

    class Channel<T> : MutableLiveData<T>() {
        // counts the values set, so an observer can skip the one there when it subscribed
        private var version = 0

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        /** From any thread: on the main thread it is delivered at once, from another through the main looper. */
        fun post(value: T?) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else main.post { setValue(value) }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val since = version
            super.observe(owner) { if (version > since) observer.onChanged(it) }
        }
    }
}
