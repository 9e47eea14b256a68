package com.galsatix.vpn.ui.shop.fragment

import android.util.Log
import io.reactivex.functions.Consumer

/** A failed coupon request is only logged; the coupons kept before stay. */
object CrashErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e("tagUser", e.toString())
    }
}
