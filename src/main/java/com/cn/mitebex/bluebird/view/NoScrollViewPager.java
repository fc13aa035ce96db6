package com.cn.mitebex.bluebird.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages can be turned off from swiping (setNoScroll(true)), so they change only
 * from code, e.g. through a tab bar.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so swiping works until setNoScroll(true).
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll, neither method takes the touch, so children still get their touches and
        // the pager never drags. setCurrentItem still works.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
