/*
 * Receives item moves and removals from the touch callback, by adapter position.
 */
package com.mimevia.jiasu.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
