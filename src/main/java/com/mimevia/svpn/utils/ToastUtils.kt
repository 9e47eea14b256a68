/*
 * Shows long or short Android toasts from either a string or a string resource id, always through
 * the application context held by ShadowsocksApplication.apps, so callers never pass a context of
 * their own.
 */
package com.mimevia.svpn.utils

import android.widget.Toast
import com.mimevia.svpn.ShadowsocksApplication

object ToastUtils {
    fun showLong(strId: Int) {
        Toast.makeText(ShadowsocksApplication.apps.applicationContext, strId, Toast.LENGTH_LONG).show()
    }

    fun showLong(str: String) {
        Toast.makeText(ShadowsocksApplication.apps.applicationContext, str, Toast.LENGTH_LONG).show()
    }

    fun showShort(str: String) {
        Toast.makeText(ShadowsocksApplication.apps.applicationContext, str, Toast.LENGTH_SHORT).show()
    }

    fun showShort(strId: Int) {
        Toast.makeText(ShadowsocksApplication.apps.applicationContext, strId, Toast.LENGTH_SHORT).show()
    }
}
