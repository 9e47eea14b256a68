/*
 * Lets a caller ask for the drag of one row to start, given its holder.
 */
package com.mimevia.jiasu.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    /**
     * 当viewHolder被开始拖动的时候被触发
     * @param viewHolder viewHolder
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
