// Stand-in for the drag-select-recyclerview library's DragSelectRecyclerView: only the members this app calls. Written for this project.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView that, after {@link #setDragSelectActive}(true, index), selects the range of rows
 * between that index and the row under the finger while the finger moves, until it is lifted.
 */
public class DragSelectRecyclerView extends RecyclerView {

    private DragSelectRecyclerViewAdapter<?> mAdapter;
    private boolean mDragSelectActive;
    private int mInitialSelection;
    private int mLastDraggedIndex;

    public DragSelectRecyclerView(Context context) {
        this(context, null);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DragSelectRecyclerViewAdapter<?> adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * true starts a drag selection from initialSelection (which gets selected); returns false if
     * one is already running or there is no adapter. false ends it.
     */
    public boolean setDragSelectActive(boolean active, int initialSelection) {
        if (!active) {
            mDragSelectActive = false;
            return true;
        }
        if (mDragSelectActive || mAdapter == null) {
            return false;
        }
        mDragSelectActive = true;
        mInitialSelection = initialSelection;
        mLastDraggedIndex = initialSelection;
        mAdapter.setSelected(initialSelection, true);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!mDragSelectActive || mAdapter == null) {
            return super.dispatchTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The pressed row still gets its up/cancel (its long press already ran, so no click).
            mDragSelectActive = false;
            return super.dispatchTouchEvent(e);
        }
        // Only the row under the finger gets selected. This stub never scrolls the list, unlike
        // the library, which auto-scrolls when the finger drags near the top or bottom edge.
        if (action == MotionEvent.ACTION_MOVE) {
            View child = findChildViewUnder(e.getX(), e.getY());
            int index = child == null ? NO_POSITION : getChildAdapterPosition(child);
            if (index != NO_POSITION && index != mLastDraggedIndex) {
                selectRange(index);
                mLastDraggedIndex = index;
            }
        }
        return true;
    }

    /** Deselects rows of the previous range that fall outside the new one, then selects the new one. */
    private void selectRange(int index) {
        int oldFrom = Math.min(mInitialSelection, mLastDraggedIndex);
        int oldTo = Math.max(mInitialSelection, mLastDraggedIndex);
        int from = Math.min(mInitialSelection, index);
        int to = Math.max(mInitialSelection, index);
        for (int i = oldFrom; i <= oldTo; i++) {
            if (i < from || i > to) {
                mAdapter.setSelected(i, false);
            }
        }
        for (int i = from; i <= to; i++) {
            mAdapter.setSelected(i, true);
        }
    }
}
