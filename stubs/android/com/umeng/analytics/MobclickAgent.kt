// Stands in for Umeng analytics' MobclickAgent (com.umeng.analytics), which no registry serves.
// There is no analytics service here, so the session calls record nothing.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    fun onResume(context: Context) {}

    fun onPause(context: Context) {}
}
