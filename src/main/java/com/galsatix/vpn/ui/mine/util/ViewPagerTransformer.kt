/*
 * Fades and shrinks ViewPager pages as they slide away from the centre. The pager calls
 * transformPage for each page with its offset from the current page. Pages more than one width
 * away are hidden, and nearer pages get a scale between 0.85 and 1 and an alpha between 0.5 and 1.
 */
package com.galsatix.vpn.ui.mine.util

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.max

class ViewPagerTransformer:ViewPager.PageTransformer {

    private val MIN_SCALE = 0.85f
    private val MIN_ALPHA = 0.5f

    /**
     * 自定义动画函数
     */
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) {
            view.alpha = 0f
        } else if (position <= 1) {

            // Scale falls with distance but stops at MIN_SCALE. Position 0.1 gives 0.9, and 0.5 or
            // more gives 0.85.
            val scaleFactor = max(MIN_SCALE, 1 - kotlin.math.abs(position))
            val verMargin = pageHeight * (1 - scaleFactor) / 2
            val horMargin = pageWidth * (1 - scaleFactor) / 2
            // Scaling happens about the pivot and leaves a gap, so each side is shifted back
            // toward the centre.
            if (position < 0) {
                view.translationX = horMargin - verMargin / 2
            } else {
                view.translationX = -horMargin + verMargin / 2
            }

            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // 为幻灯片项目设置 alpha
            view.alpha =
                MIN_ALPHA + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))

        } else {
            view.alpha = 0f
        }
    }
}
