package com.galsatix.vpn.ui.util

import android.content.res.Resources

object ScreenUtil {
    /** dp to pixels at the screen's density, rounded. */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
