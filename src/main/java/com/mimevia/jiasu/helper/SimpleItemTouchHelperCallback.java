/*
 * Drives drag-and-drop reordering of RecyclerView rows through ItemTouchHelper. It picks the
 * allowed directions from the layout manager and forwards moves and swipe removals to the
 * ItemTouchHelperAdapter by adapter position. It fades swiped rows itself and tells
 * ItemTouchHelperViewHolder rows when they are picked up and put down. onSelectedChanged marks the
 * start of a gesture and clearView its end, where the alpha set during a swipe is reset.
 */
package com.mimevia.jiasu.helper;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every accepted move and swipe; set once in the constructor.
     */
    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any row starts a drag, with no separate handle needed.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With false, ItemTouchHelper does not start a swipe from a touch by itself, even where
        // getMovementFlags allows START and END.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid a row can land in any neighbouring cell, so drag goes all four ways and
        // swiping is off; in other layouts only vertical drag is offered, along with horizontal
        // swipe flags.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning false keeps the dragged row in place over a row of another view type, and the
        // adapter is not told.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        //执行onItemMove()方法，移动item
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move happened, so it goes on to report it through
        // onMoved.
        return true;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //执行onItemDismiss方法，删除item
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        // During a swipe the row is faded and shifted here instead of by the default drawing: with
        // a width of 400 and a dX of 100 the alpha is 1 - 100/400 = 0.75, and at a dX of ±400 it
        // reaches 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Get RecyclerView item from the ViewHolder
            View itemView = viewHolder.itemView;

            // Fade the item out as it is swiped away
            final float alpha = ALPHA_FULL - Math.abs(dX) / itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public static final float ALPHA_FULL = 1.0f;

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // An idle state means the gesture ended and viewHolder may be null, so the holder is
            // told only when a drag or swipe starts.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity after super, undoing the fade from onChildDraw so that a reused
        // holder is not left faded.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
