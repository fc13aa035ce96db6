package com.cn.mitebex.bluebird.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of text items. The list is padded with `offset` blank rows at both ends, so
 * 2 * offset + 1 rows show and the middle one is the chosen item. When a scroll stops, or an item
 * is tapped, the wheel settles on an item and calls onSelected with its index in the padded list
 * (the first real item has index `offset`). setSeletion moves the wheel without calling it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    /**
     * Call setOffset before setItems. The padding is added with the offset at that moment, and
     * onMeasure, scrolling and selection all use the current one.
     */
    private int offset = 1;
    /**
     * An index in the padded list.
     */
    private int selectedIndex = 1;
    /** Set when a selection is waiting for the first layout to scroll to it. */
    private boolean scrollPending;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /** Checks every 50 ms after the finger lifts whether the scroll has stopped, then settles. */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                // Rounds to the nearest row. With itemHeight 120, a scrollY of 170 gives 1.42, so
                // 1; plus offset 1 gives index 2. select then snaps to that row and notifies.
                select(Math.round(getScrollY() / (float) itemHeight) + offset, true);
            } else {
                lastScrollY = getScrollY();
                // Still moving (a fling goes on after the finger lifts), so check again in 50 ms.
                postDelayed(this, 50);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are 40 dp. Every row has this exact height, so a scroll position converts to a row
        // index.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // The blank rows at both ends let the first and last real items reach the middle row.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            // Only real items are tappable; blank padding rows are not.
            if (i >= offset && i < items.size() - offset) {
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index, true);
                    }
                });
            }
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Starts on the first real item without calling the listener.
        select(offset, false);
    }

    /** Moves the wheel to the item at position (0 = first item) without calling the listener. */
    public void setSeletion(int position) {
        // position is 0-based over the real items.
        select(position + offset, false);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        // Before the first layout this scroll is cut to 0, so onLayout repeats it once.
        scrollPending = true;
        // Scrolling (index - offset) rows puts the item in the middle: with offset 2, index 5
        // scrolls 3 rows, rows 3..7 show and 5 is the middle one.
        scrollTo(0, (index - offset) * itemHeight);
        paintItems(index);
        if (notify && onWheelViewListener != null) {
            // Reports the padded index; the first real item is offset.
            onWheelViewListener.onSelected(index, items.get(index));
        }
    }

    private void paintItems(int center) {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == center ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before the first layout a scroll is cut to 0, so the chosen item is scrolled to here.
        if (scrollPending && getHeight() > 0) {
            scrollPending = false;
            scrollTo(0, (selectedIndex - offset) * itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the wheel is 2 * offset + 1 rows high: offset 1 with 40 dp rows
        // gives 120 dp.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolours the row nearest the middle during a scroll, before it settles.
        paintItems(Math.round(t / (float) itemHeight) + offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Cleared first, so repeated lifts leave a single pending check.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Two lines around the middle row. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Canvas coordinates include the scroll, so scrollY is added to keep the lines at the
        // view's middle row.
        float top = getScrollY() + offset * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
