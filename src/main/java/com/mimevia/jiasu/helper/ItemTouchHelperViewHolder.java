/*
 * Holder hooks the touch callback calls when a drag or swipe starts and ends.
 */
package com.mimevia.jiasu.helper;

public interface ItemTouchHelperViewHolder {

    /**
     * item被选中时调用
     */
    void onItemSelected();

    /**
     * item被取消选择的时候调用
     */
    void onItemClear();
}
