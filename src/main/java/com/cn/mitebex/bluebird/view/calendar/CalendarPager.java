package com.cn.mitebex.bluebird.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.mitebex.bluebird.view.widget.view.ICalendarView;

import java.util.Calendar;

/**
 * Pager of day grids behind MonthCalendarView (a month a page) and WeekCalendarView (a week a
 * page). Each page is a row of weekday names and rows of day cells, Sunday first. A tapped day
 * becomes the selected one and is reported with a 0-based month, as Calendar gives it.
 */
public abstract class CalendarPager extends ViewPager implements ICalendarView {

    /**
     * Sunday first, matching firstCellOf.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * ARGB; the alpha is fully opaque.
     */
    private static final int SELECTED_COLOR = 0xFF3F8EFC;

    private final int rowHeight;
    /** The pages that exist now, by position, so a new selection can be repainted on them. */
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    /**
     * Always kept at noon of the day through day().
     */
    private Calendar selected = day(Calendar.getInstance());
    private OnCalendarClickListener onCalendarClickListener;
    /** True while the pager is moved from code, so the move is not taken for a user's slide. */
    private boolean moving;

    public CalendarPager(Context context) {
        this(context, null);
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getPageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = buildPage(position);
                container.addView(page);
                // Only the pages that currently exist are kept. Pages built later are painted by
                // buildPage.
                pages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // moveTo sets moving, so page changes made from code are not reported as slides.
                if (!moving) {
                    onPageSlid(position);
                }
            }
        });
        // The abstract methods run from this constructor, before a subclass's own field
        // initializers, so they must not depend on those fields.
        moveTo(positionOf(selected));
    }

    /** Number of pages. */
    protected abstract int getPageCount();

    /** Page that shows the given day. */
    protected abstract int positionOf(Calendar day);

    /** Day in the first cell of a page (a Sunday). */
    protected abstract Calendar firstCellOf(int position);

    /** Rows of day cells on a page. */
    protected abstract int rowsOf();

    /** Whether a day belongs to the page (days of the next or last month are greyed). */
    protected abstract boolean isInPage(int position, Calendar day);

    /** Called when the user slides to another page. */
    protected abstract void onPageSlid(int position);

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    @Override
    public Calendar getSelectedDayCalendar() {
        // A clone, so callers cannot change the selection.
        return (Calendar) selected.clone();
    }

    /** Selects the day and shows its page without telling the listener. */
    @Override
    public void setSelectedDayCalendar(Calendar mCalendar) {
        select(mCalendar, false);
    }

    /** Selects the day, shows its page and, if notify is set, tells the listener. */
    protected void select(Calendar day, boolean notify) {
        // day() makes a copy, so later changes to the argument do not move the selection.
        selected = day(day);
        moveTo(positionOf(selected));
        // Neighbouring pages can show the same day, so every live page is repainted to clear the
        // old mark.
        for (int i = 0; i < pages.size(); i++) {
            paint(pages.valueAt(i), pages.keyAt(i));
        }
        if (notify && onCalendarClickListener != null) {
            // The month is 0-based, so January is 0.
            onCalendarClickListener.onClickDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                    selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void moveTo(int position) {
        moving = true;
        // With no animation, onPageSelected fires inside this call while moving is true.
        setCurrentItem(position, false);
        moving = false;
    }

    /** A ViewPager has no height of its own, so without an exact one it takes its rows' height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // One extra row for the weekday names: 6 day rows at 40 dp give 280 dp.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * (rowsOf() + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private LinearLayout buildPage(int position) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // cell moves one day per cell, so a page covers rowsOf() * 7 days; 6 rows give 42.
        Calendar cell = firstCellOf(position);
        for (int r = 0; r <= rowsOf(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 7; c++) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                if (r == 0) {
                    tv.setText(WEEK_NAMES[c]);
                    tv.setTextColor(Color.GRAY);
                } else {
                    // Cloned because cell keeps moving. Each cell's tag and listener hold its own
                    // day.
                    final Calendar day = (Calendar) cell.clone();
                    tv.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    // paint reads the day back from this tag.
                    tv.setTag(day);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(day, true);
                        }
                    });
                    cell.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Width 0 with weight 1 gives seven equal columns.
                row.addView(tv, new LinearLayout.LayoutParams(0, rowHeight, 1));
            }
            page.addView(row);
        }
        paint(page, position);
        return page;
    }

    /** Colours the cells of a page: selected day on a rounded mark, today in blue, other months grey. */
    private void paint(LinearLayout page, int position) {
        Calendar today = Calendar.getInstance();
        // Starts at 1 to skip the weekday row, whose cells have no tag.
        for (int r = 1; r < page.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) page.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView tv = (TextView) row.getChildAt(c);
                Calendar day = (Calendar) tv.getTag();
                // The selected mark wins over today's colour.
                if (sameDay(day, selected)) {
                    GradientDrawable mark = new GradientDrawable();
                    mark.setColor(SELECTED_COLOR);
                    mark.setCornerRadius(rowHeight / 2f);
                    tv.setBackground(mark);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackground(null);
                    tv.setTextColor(sameDay(day, today) ? SELECTED_COLOR
                            : isInPage(position, day) ? Color.DKGRAY : Color.LTGRAY);
                }
            }
        }
    }

    protected static boolean sameDay(Calendar a, Calendar b) {
        // YEAR plus DAY_OF_YEAR compares dates and ignores the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The date part of a Calendar, at noon so day counts are not moved by summer time. */
    protected static Calendar day(Calendar c) {
        Calendar d = Calendar.getInstance();
        // clear() also zeroes the milliseconds, so two day() results for one date are equal.
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        return d;
    }
}
