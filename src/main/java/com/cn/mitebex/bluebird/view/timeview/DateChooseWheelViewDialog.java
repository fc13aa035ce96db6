/*
 * Builds its layout in code: a bar with 取消 and 确定 above a row of five WheelViews, each filled by a
 * NumberAdapter. A wheel's index maps to a value by an offset: the year is firstYear plus the
 * index, the month index is the 0-based Calendar month, the day is the index plus one, and hour
 * and minute equal the index. chosen turns the year and month wheels into a Calendar, and both the
 * day-count listener and 确定 go through it.
 */
package com.cn.mitebex.bluebird.view.timeview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day, hour and minute, starting at now. 确定 passes the
 * choice as "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" once setTimePickerGone(true) has hidden the time
 * wheels; 取消 closes it without a call.
 */
public class DateChooseWheelViewDialog extends Dialog {

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }

    /**
     * Receives the formatted choice only when 确定 is tapped.
     */
    private final DateChooseInterface dateChooseInterface;
    /** The year wheel runs from 100 years ago to 10 years ahead. */
    private final int firstYear;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private boolean timePickerGone;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this(context, dateChooseInterface, 0);
    }

    /**
     * The callers pass mode 0 (class time) or 1 (schedule time); both pick a date and a time.
     */
    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, int mode) {
        super(context);
        this.dateChooseInterface = dateChooseInterface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR) - 100;
        // 111 items, so the year wheel starts at index 100, the current year.
        yearWheel = wheel(firstYear, 111, "年", now.get(Calendar.YEAR) - firstYear);
        // Items 01月 to 12月; Calendar.MONTH is already 0-based, so it serves as the index.
        monthWheel = wheel(1, 12, "月", now.get(Calendar.MONTH));
        // Day items run to the length of the current month; the index is the day minus one.
        dayWheel = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日", now.get(Calendar.DAY_OF_MONTH) - 1);
        // Items 00 to 23 here and 00 to 59 below, so the index equals the value.
        hourWheel = wheel(0, 24, "时", now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = wheel(0, 60, "分", now.get(Calendar.MINUTE));
        // A new year or month changes the number of days; the day is kept where it still exists.
        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // chosen(0) is clamped to day 1 of the newly chosen month, whose maximum is the
                // new day count.
                int days = chosen(0).getActualMaximum(Calendar.DAY_OF_MONTH);
                // Read before setAdapter, which resets the wheel to index 0. Example: index 30
                // (the 31st) moving to a 28-day month gives min(30, 27) = 27, the 28th.
                int day = Math.min(dayWheel.getCurrentItem(), days - 1);
                dayWheel.setAdapter(new NumberAdapter(1, days, "日"));
                dayWheel.setCurrentItem(day);
            }
        };
        // WheelView fires these listeners only when the user moves a wheel; its setCurrentItem
        // reports nothing.
        yearWheel.addChangingListener(monthChanged);
        monthWheel.addChangingListener(monthChanged);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // A zero-width spacer with weight 1 pushes the two buttons to opposite ends of the bar.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day index plus one; the year and month come from their wheels through
                // chosen.
                Calendar c = chosen(dayWheel.getCurrentItem() + 1);
                // Locale.US keeps ASCII digits; the month goes back to 1-based, so month index 2
                // prints as 03.
                String time = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                if (!timePickerGone) {
                    time += String.format(Locale.US, " %02d:%02d", hourWheel.getCurrentItem(),
                            minuteWheel.getCurrentItem());
                }
                dismiss();
                // The dialog is dismissed before the callback, which receives true as its second
                // argument.
                DateChooseWheelViewDialog.this.dateChooseInterface.getDateTime(time, true);
            }
        }));
        LinearLayout wheels = new LinearLayout(context);
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            // Width 0 with weight 1 gives each visible wheel an equal share of the row.
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Hides the hour and minute wheels, so only a date is chosen. */
    public void setTimePickerGone(boolean gone) {
        // Only 确定 reads the flag; the hidden wheels keep their positions.
        timePickerGone = gone;
        hourWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        minuteWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void showDateChooseDialog() {
        show();
    }

    /** The chosen year and month, on the given day. */
    private Calendar chosen(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() leaves the time fields at zero; Math.max turns the listener's 0 into day 1.
        c.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), Math.max(day, 1));
        return c;
    }

    private WheelView wheel(int first, int count, String unit, int current) {
        WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(new NumberAdapter(first, count, unit));
        wheel.setCurrentItem(current);
        return wheel;
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** Numbers from first on, two digits at least, followed by a unit. */
    private static class NumberAdapter implements WheelAdapter {
        private final int first;
        private final int count;
        private final String unit;

        NumberAdapter(int first, int count, String unit) {
            this.first = first;
            this.count = count;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public String getItem(int index) {
            // %02d pads to two digits, so month index 4 shows 05月; four-digit years pass
            // unchanged.
            return String.format(Locale.US, "%02d%s", first + index, unit);
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }
}
