/*
 * Lazily created, process-wide holder for a Context that is set through init. HandlerUtils reads
 * ctx when it is constructed.
 */
package com.galsatix.vpn.utils

import android.content.Context

class ContextUtils private constructor() {
    private val TAG = "ContextUtils"

    var ctx: Context? = null

    companion object {
        @Volatile
        private var instance: ContextUtils? = null

        fun getInstance(): ContextUtils? {
            if (instance == null) {
                synchronized(ContextUtils::class.java) {
                    if (instance == null) {
                        instance = ContextUtils()
                    }
                }
            }
            return instance
        }
    }

    fun init(context: Context?) {
        this.ctx = context
    }
}
