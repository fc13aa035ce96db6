package com.cn.mitebex.bluebird.view.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.mitebex.bluebird.view.calendar.CalendarPager;

import java.util.Calendar;

/**
 * Week calendar, a week a page (Sunday first, from 31 Dec 1899 for 200 years): the folded form of
 * the month calendar in ScheduleLayout. A tapped day, or the same weekday after a slide, is
 * reported through OnCalendarClickListener with a 0-based month.
 */
public class WeekCalendarView extends CalendarPager {

    /**
     * This is a nominal day. Real days across daylight-saving changes differ by an hour, which is
     * why positionOf rounds.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public WeekCalendarView(Context context) {
        super(context);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The Sunday in the first cell of the first page. */
    private static Calendar firstSunday() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Set at noon, so rounding whole days stays correct across clock changes.
        c.set(1899, Calendar.DECEMBER, 31, 12, 0, 0);
        return c;
    }

    @Override
    protected int getPageCount() {
        // The page count is 52 pages per year for 200 years.
        return 200 * 52;
    }

    @Override
    protected int positionOf(Calendar day) {
        // Whole days since the first Sunday, divided into weeks. For example, 7 January 1900 is 7
        // days in, so page 1.
        long days = Math.round((day(day).getTimeInMillis() - firstSunday().getTimeInMillis()) / (double) DAY_MILLIS);
        return (int) (days / 7);
    }

    @Override
    protected Calendar firstCellOf(int position) {
        Calendar c = firstSunday();
        c.add(Calendar.DAY_OF_MONTH, position * 7);
        return c;
    }

    @Override
    protected int rowsOf() {
        return 1;
    }

    @Override
    protected boolean isInPage(int position, Calendar day) {
        // Every cell of a week page belongs to it, even when the week spans two months.
        return true;
    }

    @Override
    protected void onPageSlid(int position) {
        Calendar c = firstCellOf(position);
        // Keeps the selected weekday. For example, a Wednesday (DAY_OF_WEEK 4) is Sunday + 3 days
        // on the new page.
        c.add(Calendar.DAY_OF_MONTH, getSelectedDayCalendar().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        select(c, true);
    }
}
