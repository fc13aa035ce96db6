/*
 * Keeps the month and week calendars on one selected day and swaps which one is visible on a
 * vertical swipe. onFinishInflate must run first: it looks up the three children and cross-wires
 * the calendars' click listeners, so each copies its selection into the other before the tap
 * reaches the outer listener. The state field is shared by setState, which changes it, and
 * calendarBottom, which reads it, so the swipe area follows the calendar on screen.
 */
package com.cn.mitebex.bluebird.view.calendar.schedule;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.view.calendar.OnCalendarClickListener;
import com.cn.mitebex.bluebird.view.calendar.month.MonthCalendarView;
import com.cn.mitebex.bluebird.view.calendar.week.WeekCalendarView;

import java.util.Calendar;

/**
 * Holds the month calendar (@id/mcvCalendar), the week calendar (@id/wcvCalendar) and the schedule
 * list (@id/rvScheduleList), which the layout puts inside it. A day tapped in either calendar is
 * selected in both and passed on to the listener. Swiping up on the calendar folds it to the week
 * row (CLOSE); swiping down opens the month again (OPEN).
 */
public class ScheduleLayout extends FrameLayout {

    private MonthCalendarView mcvCalendar;
    private WeekCalendarView wcvCalendar;
    private ScheduleRecyclerView rvScheduleList;
    private OnCalendarClickListener onCalendarClickListener;
    /**
     * OPEN shows the month calendar; onFinishInflate hides the week calendar to match this start
     * value.
     */
    private ScheduleState state = ScheduleState.OPEN;
    /**
     * Scaled distance in pixels a finger must move before a move can count as a swipe.
     */
    private final int touchSlop;
    /**
     * Point of the last ACTION_DOWN in this layout's coordinates; each later ACTION_MOVE measures
     * its travel from here.
     */
    private float downX;
    private float downY;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mcvCalendar = (MonthCalendarView) findViewById(R.id.mcvCalendar);
        wcvCalendar = (WeekCalendarView) findViewById(R.id.wcvCalendar);
        rvScheduleList = (ScheduleRecyclerView) findViewById(R.id.rvScheduleList);
        mcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int y, int m, int d) {
                // The week calendar takes the month's selected Calendar, so both mark the tapped
                // day.
                wcvCalendar.setSelectedDayCalendar(mcvCalendar.getSelectedDayCalendar());
                dateClicked(y, m, d);
            }
        });
        wcvCalendar.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int y, int m, int d) {
                mcvCalendar.setSelectedDayCalendar(wcvCalendar.getSelectedDayCalendar());
                dateClicked(y, m, d);
            }
        });
        // Hidden at start because state begins OPEN; from here on, setState swaps the two
        // visibilities.
        wcvCalendar.setVisibility(GONE);
    }

    private void dateClicked(int y, int m, int d) {
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onClickDate(y, m, d);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public MonthCalendarView getMonthCalendar() {
        return mcvCalendar;
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return rvScheduleList;
    }

    /** A vertical swipe that starts on the calendar opens or folds it; other touches go on. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Three checks: travel beyond touchSlop, vertical travel more than twice the
                // horizontal, and a start above the visible calendar's bottom edge. Example with
                // touchSlop 16: dy -40, dx 10 gives 40 > 16 and 40 > 20, so the upward swipe folds
                // to CLOSE; with dx 25 the second check fails and the touch is left to the
                // children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > 2 * Math.abs(ev.getX() - downX)
                        && downY < calendarBottom()) {
                    setState(dy < 0 ? ScheduleState.CLOSE : ScheduleState.OPEN);
                    // Returning true takes the rest of the gesture from the children.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int calendarBottom() {
        // When folded, the bottom edge is the week row's; when open, it is the month grid's,
        // matching what setState made visible.
        View calendar = state == ScheduleState.OPEN ? mcvCalendar : wcvCalendar;
        Rect rect = new Rect();
        calendar.getDrawingRect(rect);
        // getDrawingRect is in the calendar's own coordinates; the offset moves it into this
        // layout's, the space downY is in.
        offsetDescendantRectToMyCoords(calendar, rect);
        return rect.bottom;
    }

    private void setState(ScheduleState newState) {
        // Repeated swipes in the same direction stop here without touching the calendars.
        if (state == newState) {
            return;
        }
        state = newState;
        Calendar selected = mcvCalendar.getSelectedDayCalendar();
        // Copying the month's selection on each change makes the folded row show the week that
        // holds the selected day.
        wcvCalendar.setSelectedDayCalendar(selected);
        mcvCalendar.setVisibility(state == ScheduleState.OPEN ? VISIBLE : GONE);
        wcvCalendar.setVisibility(state == ScheduleState.OPEN ? GONE : VISIBLE);
    }
}
