/*
 * Drives the day tab of the main screen after login. It checks today's six rows and the month
 * title, then swipes the calendar from month to week view and taps later days to reload the list.
 * It returns to today with the today button and checks which detail screen each kind of row opens.
 * dayTab and tapDay are public and static, and AddScheduleActivityTest and
 * AppointCourseActivityTest use them to reach the tab and pick a date. tapDay finds the day's cell
 * through find, which walks the visible views looking for a Calendar tag on that date.
 */
package com.cn.mitebex.bluebird.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.schedule.ui.ScheduleCourseDetailActivity;
import com.cn.mitebex.bluebird.moudles.schedule.ui.SchedulesDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class DayFragmentTest extends AppTest {

    @Test
    public void tappedDateLoadsItsEventsAndTodayComesBack() {
        MainActivity main = login();
        View day = dayTab(main);
        RecyclerView list = day.findViewById(R.id.rvScheduleList);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("07:30燃脂团课课程预约已完成", rowText(row(list, 0)));
        assertEquals("14:00邀约 王小明联系计划未开始", rowText(row(list, 3)));
        // The expected title is built from the clock at run time in the pattern yyyy年MM月, so it
        // always names the current month.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new java.util.Date()), text(day, R.id.title));

        View schedule = day.findViewById(R.id.slSchedule);
        // An upward drag from y 100 to y 20, with events at 0, 10 and 20 ms. After settle the week
        // calendar shows and the month calendar is GONE, so the day taps below can only match
        // cells of the week row.
        schedule.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        schedule.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 20, 0));
        schedule.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 20, 0));
        settle();
        assertEquals(View.VISIBLE, day.findViewById(R.id.wcvCalendar).getVisibility());
        assertEquals(View.GONE, day.findViewById(R.id.mcvCalendar).getVisibility());
        tapDay(day, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("10:00签约 张伟联系计划未开始", rowText(row(list, 0)));
        // Picking a day other than today makes the today button visible. Pressing it brings back
        // the six rows and hides the button again as INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_today).getVisibility());

        tapDay(day, 3);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, day.findViewById(R.id.rlNoTask).getVisibility());

        day.findViewById(R.id.iv_today).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, day.findViewById(R.id.rlNoTask).getVisibility());
        assertEquals(View.INVISIBLE, day.findViewById(R.id.iv_today).getVisibility());

        // Row 0 is a course booking and row 3 a contact plan. They open different detail screens:
        // the plan also gets eventType 1 besides its id.
        row(list, 0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("o2", course.getStringExtra("id"));
        row(list, 3).performClick();
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(SchedulesDetailActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("e3", plan.getStringExtra("id"));
        assertEquals(1, plan.getIntExtra("eventType", -1));
    }

    public static View dayTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayFragment) {
                return f.getView();
            }
        }
        // Reached only when no fragment held by the activity's manager is a DayFragment.
        throw new AssertionError("no day tab");
    }

    /** Taps the cell of today plus the given days in the calendar that shows. */
    public static void tapDay(View day, int plusDays) {
        // Counted from the device clock, and Calendar.add rolls into the next month or year, so on
        // a month's last day plusDays 1 lands on the first of the next month.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, plusDays);
        // If no visible cell carries the date, find returns null and the click ends the test with
        // a NullPointerException.
        find(day.findViewById(R.id.slSchedule), target).performClick();
    }

    /**
     * Depth-first search. A view that is not VISIBLE is skipped along with all its children, so
     * cells of a hidden calendar never match. A tag matches on year and day of year only, so the
     * time of day in either Calendar does not matter.
     */
    private static View find(View v, Calendar target) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getTag() instanceof Calendar) {
            Calendar c = (Calendar) v.getTag();
            if (c.get(Calendar.YEAR) == target.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                return v;
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
