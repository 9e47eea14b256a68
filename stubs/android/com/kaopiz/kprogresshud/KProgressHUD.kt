// Stands in for KProgressHUD (com.kaopiz:kprogresshud), which no registry serves: a small dialog
// with a spinner. Only the members the app calls.
package com.kaopiz.kprogresshud

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

class KProgressHUD private constructor(context: Context) {

    /**
     * Holds only SPIN_INDETERMINATE, unlike KProgressHUD, whose Style also offers PIE_DETERMINATE,
     * ANNULAR_DETERMINATE and BAR_DETERMINATE.
     */
    enum class Style { SPIN_INDETERMINATE }

    private val spinner = ProgressBar(context)
    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(spinner)
    }
    private val turn = ObjectAnimator.ofFloat(spinner, View.ROTATION, 0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    fun setStyle(style: Style): KProgressHUD {
        spinner.isIndeterminate = style == Style.SPIN_INDETERMINATE
        return this
    }

    fun setCancellable(cancellable: Boolean): KProgressHUD {
        dialog.setCancelable(cancellable)
        return this
    }

    /** [scale] times the default turning speed. */
    fun setAnimationSpeed(scale: Int): KProgressHUD {
        turn.duration = 1000L / scale
        return this
    }

    fun setDimAmount(dimAmount: Float): KProgressHUD {
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(dimAmount)
        return this
    }

    fun show(): KProgressHUD {
        if (!isShowing) {
            dialog.show()
            turn.start()
        }
        return this
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun dismiss() {
        turn.cancel()
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = KProgressHUD(context)
    }
}
