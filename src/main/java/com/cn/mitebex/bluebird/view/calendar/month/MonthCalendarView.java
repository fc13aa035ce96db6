package com.cn.mitebex.bluebird.view.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.view.calendar.CalendarPager;

import java.util.Calendar;

/**
 * Month calendar, a month a page (1900 to 2099), six weeks a page. A tapped day is reported through
 * OnCalendarClickListener with a 0-based month. Sliding to another month reports the month through
 * OnCalendarSlideListener with a 1-based month; unless the calendar is open as a month picker
 * (EntryUtil.isMouthCalender), the same day of the new month is then selected and reported too.
 */
public class MonthCalendarView extends CalendarPager {

    /**
     * Month pages are counted from January of this year. Page 0 is January 1900.
     */
    private static final int FIRST_YEAR = 1900;

    private OnCalendarSlideListener onCalendarSlideListener;

    public interface OnCalendarSlideListener {
        void onSetletDate(int year, int month, int day);
    }

    public MonthCalendarView(Context context) {
        super(context);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarSlideListener(OnCalendarSlideListener onCalendarSlideListener) {
        this.onCalendarSlideListener = onCalendarSlideListener;
    }

    /** Shows today's month, selects today and reports it. */
    public void setTodayToView() {
        select(Calendar.getInstance(), true);
    }

    @Override
    protected int getPageCount() {
        // There are 200 years of 12 pages each, so 2400 months, from January 1900 to December
        // 2099.
        return 200 * 12;
    }

    @Override
    protected int positionOf(Calendar day) {
        // Page index of the day's month. For example, March 2024 is (2024 - 1900) * 12 + 2 = 1490,
        // since Calendar.MONTH is 0-based.
        return (day.get(Calendar.YEAR) - FIRST_YEAR) * 12 + day.get(Calendar.MONTH);
    }

    private static Calendar monthOf(int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Set at noon rather than midnight, so that adding whole days around a daylight-saving
        // change stays on the intended date.
        c.set(FIRST_YEAR + position / 12, position % 12, 1, 12, 0, 0);
        return c;
    }

    @Override
    protected Calendar firstCellOf(int position) {
        Calendar c = monthOf(position);
        // Steps back to the Sunday on or before the 1st. For example, a month starting on a
        // Wednesday (DAY_OF_WEEK 4) moves 1 - 4 = -3 days.
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }

    @Override
    protected int rowsOf() {
        return 6;
    }

    @Override
    protected boolean isInPage(int position, Calendar day) {
        // Leading and trailing cells from the neighbouring months are not part of this page.
        return positionOf(day) == position;
    }

    @Override
    protected void onPageSlid(int position) {
        Calendar c = monthOf(position);
        // Keeps the selected day of the month, clamped to the new month's length. For example, 31
        // January becomes 28 February 2023.
        c.set(Calendar.DAY_OF_MONTH, Math.min(getSelectedDayCalendar().get(Calendar.DAY_OF_MONTH),
                c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (onCalendarSlideListener != null) {
            onCalendarSlideListener.onSetletDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH));
        }
        // As a month picker, only the slide is reported and the selection stays where it was.
        if (!EntryUtil.getEntry().isMouthCalender) {
            select(c, true);
        }
    }
}
