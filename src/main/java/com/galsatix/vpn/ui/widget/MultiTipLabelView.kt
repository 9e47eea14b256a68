/*
 * Lays out strings as clickable labels that wrap into horizontal rows stacked inside this vertical
 * layout. initViews inflates one label per item and measures it at its natural size with
 * getViewWidth. It adds that width plus a 14dp left margin to a running total and compares the
 * total with the display width minus 30dp from getScreenWidth. When a label overflows a non-empty
 * row, the row is committed and the same item is retried on a fresh row. A tap reports the item's
 * index through OnItemClick.
 */
package com.galsatix.vpn.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.util.ScreenUtil
import org.jetbrains.anko.windowManager

/**
 * @Description 多标签自适应换行
 */
class MultiTipLabelView : LinearLayout {

    constructor(context: Context) : super(context, null) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }


    /**
     * Worked example: with 1000px available, a 42px margin and labels measuring 300px, the totals
     * run 342, 684, then 1026. 1026 exceeds 1000 and the row already holds two labels, so the
     * third label starts a new row with a total of 342. A label wider than the available width
     * still goes alone into an empty row, because the overflow test also needs childCount > 0.
     */
    fun initViews(items: Array<String>, onItemClick: OnItemClick?) {
        var view: View? = null
        var width = 0
        var row: LinearLayout? = null
        var rowParams: LayoutParams? = null
        var newLine = true
        var layoutParams: LayoutParams?
        val screenwidth = getScreenWidth()
        var index = 0
        while (index < items.size) {
            // This copies the index into a val so each click listener keeps its own item's
            // position rather than the loop counter, which changes later.
            val position = index
            //是否要创建新的行的容器
            if (newLine) {
                row = LinearLayout(context)
                row.orientation = HORIZONTAL
                //创建行的布局参数类
                rowParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Only rows after the first get the 10dp gap above them.
                if (index > 0) {//topmargin
                    rowParams.topMargin = ScreenUtil.dp2px(10)
                }

            }
            // newLine starts true, so row has been assigned before its first use here.
            row!!
            //view的布局参数类
            view = LayoutInflater.from(context).inflate(R.layout.item_multi_tip_label, null)
            view!!.findViewById<TextView>(R.id.tv_multi_tip_label).text = items[index]
            view.findViewById<TextView>(R.id.tv_multi_tip_label).setOnClickListener {
                onItemClick?.onClick(position)
            }
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = ScreenUtil.dp2px(14)
            // Running row width is each label's measured width plus its left margin.
            width += getViewWidth(view!!) + layoutParams.leftMargin
            //判断一行是否满了，满了就把这个view放到新的一行重新处理
            if (width > screenwidth && row.childCount > 0) {
                //放入布局，进行下一次循环
                addView(row, rowParams)
                // Together with the index++ below, this leaves index unchanged, so the overflowing
                // item is handled again on a new row. Resetting width to 0 makes that item's width
                // the start of the new row's total.
                index--
                newLine = true
                //重新测量
                width = 0
            } else {
                //没满，则放入当前行的容器中
                row.addView(view, layoutParams)
                newLine = false
            }
            index++
        }
        //把最后一行或者只有一行时放入布局
        if (row != null) {
            // The final row is added after the loop. With an empty array, row stays null and
            // nothing is added.
            addView(row, rowParams)
        }


    }

    /**
     * 加载布局
     */
    fun initViews(items: List<String>, onItemClick: OnItemClick?) {
        //每个字符串放入一个TextView中
        initViews(items.toTypedArray(), onItemClick)
    }


    /**
     * 获取屏幕的宽度（减去两侧边距）
     */
    private fun getScreenWidth(): Int {
        val dm = DisplayMetrics()
        (context!!.windowManager).defaultDisplay.getMetrics(dm)
        // The result uses the full display width, not this view's own measured width, so labels
        // wrap against the screen edge minus 30dp.
        return dm.widthPixels - ScreenUtil.dp2px(30)
    }

    /**
     * 获取指定View的宽度
     */
    private fun getViewWidth(view: View): Int {
        // UNSPECIFIED in both directions lets the label, which was inflated without a parent,
        // report the width its text needs.
        val w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(w, h)
        return view.measuredWidth
    }

    interface OnItemClick {
        fun onClick(position: Int)
    }

}
