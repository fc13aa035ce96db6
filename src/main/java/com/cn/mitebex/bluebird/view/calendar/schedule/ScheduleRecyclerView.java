package com.cn.mitebex.bluebird.view.calendar.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The schedule list under the calendar in ScheduleLayout.
 */
public class ScheduleRecyclerView extends RecyclerView {

    /**
     * Only the inflation constructor exists, so this view must come from a layout.
     */
    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
