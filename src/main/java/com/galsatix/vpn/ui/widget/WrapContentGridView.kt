/*
 * Passes an AT_MOST height of Int.MAX_VALUE shr 2 to GridView, so the grid measures itself tall
 * enough for all of its rows.
 */
package com.galsatix.vpn.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class WrapContentGridView : GridView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps the mode in the top two bits, so shifting right by 2 gives the largest
        // size that fits in the remaining bits.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

}
