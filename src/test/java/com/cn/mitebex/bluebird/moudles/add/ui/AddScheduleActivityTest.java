/*
 * Tests the work-schedule page of the add-schedule screen, which is opened from the tab bar's +
 * menu. An empty title is refused, and once a title is typed the back button asks through a
 * BackDialog. A time and a reminder are then picked, and the saved event row and its place in
 * tomorrow's day list are checked. The static helpers are package-visible;
 * AppointCourseActivityTest reuses tomorrowAt and pickTime. tap and reminder idle the main looper
 * so queued UI work has run before the next step reads a label.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.DayFragmentTest;
import com.cn.mitebex.bluebird.view.widget.BackDialog;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class AddScheduleActivityTest extends AppTest {

    @Test
    public void workScheduleIsSavedAndShowsOnItsDay() {
        MainActivity main = login();
        AddScheduleActivity add = openAdd(main).get();
        View work = page(add, WorkScheduleFragment.class);
        tap(work, R.id.btn_submit);
        // Nothing has been typed yet, so submit is refused with the empty-title toast.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) work.findViewById(R.id.et_title)).setText("月度业绩复盘");
        // With a title typed, the left title button opens a BackDialog instead of finishing.
        // Dismissing it keeps the screen for the rest of the test.
        click(add, R.id.title_left_text);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BackDialog);
        assertFalse(add.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // Tomorrow, so the saved event is found later by tapping one day ahead in the day tab.
        Calendar when = tomorrowAt(15, 30);
        tap(work, R.id.rl_time_layout);
        pickTime(when);
        // %tF formats the date as four-digit year, two-digit month and two-digit day joined by
        // hyphens, followed here by the fixed time.
        assertEquals(String.format(Locale.US, "%tF 15:30", when), text(work, R.id.tv_notify_time));
        tap(work, R.id.rl_notify_tip);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sheet, "提前半小时");
        sheet.findViewById(R.id.sure_btn).performClick();
        assertEquals("提前半小时", text(work, R.id.tv_notify_title));
        ((TextView) work.findViewById(R.id.et_note)).setText("带上报表");
        tap(work, R.id.btn_submit);
        waitFor(add::isFinishing);

        JSONObject saved = BackendStandIn.rows("events").stream().filter(e -> "月度业绩复盘".equals(e.getString("title"))).findFirst().get();
        assertEquals(String.format(Locale.US, "%tF 15:30", when), saved.getString("eventTime"));
        // The half-hour reminder moves remindTime 30 minutes back, from 15:30 to 15:00 on the same
        // day, and is stored as advanceTimeType 4. Only the start of remindTime is compared.
        assertTrue(saved.getString("remindTime").startsWith(String.format(Locale.US, "%tF 15:00", when)));
        assertEquals(4, saved.getIntValue("advanceTimeType"));
        assertEquals("带上报表", saved.getString("description"));

        View day = DayFragmentTest.dayTab(main);
        RecyclerView list = day.findViewById(R.id.rvScheduleList);
        DayFragmentTest.tapDay(day, 1);
        // Tomorrow already holds the 10:00 event seen in DayFragmentTest, so the list grows to two
        // and the 15:30 event is row 1, after it.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("15:30月度业绩复盘工作日程未开始", rowText(row(list, 1)));
    }

    @Test
    public void reminderSavedIsTheOneShownAfterTheSheetIsReopened() {
        MainActivity main = login();
        AddScheduleActivity add = openAdd(main).get();
        View work = page(add, WorkScheduleFragment.class);
        ((TextView) work.findViewById(R.id.et_title)).setText("门店巡检");
        Calendar when = tomorrowAt(16, 0);
        tap(work, R.id.rl_time_layout);
        pickTime(when);
        // 提前一天 is confirmed first. The sheet is then reopened and confirmed without turning, and
        // the label shows 提前十分钟 rather than the earlier choice. A turn to 提前半小时 that is closed
        // without confirming changes nothing.
        reminder(work, R.id.rl_notify_tip, "提前一天", true);
        assertEquals("提前一天", text(work, R.id.tv_notify_title));
        reminder(work, R.id.rl_notify_tip, null, true);
        assertEquals("提前十分钟", text(work, R.id.tv_notify_title));
        reminder(work, R.id.rl_notify_tip, "提前半小时", false);
        assertEquals("提前十分钟", text(work, R.id.tv_notify_title));
        tap(work, R.id.btn_submit);
        waitFor(add::isFinishing);

        JSONObject saved = BackendStandIn.rows("events").stream().filter(e -> "门店巡检".equals(e.getString("title"))).findFirst().get();
        // The stored values follow the label shown: type 2 and a remindTime of 15:50, ten minutes
        // before 16:00.
        assertEquals(2, saved.getIntValue("advanceTimeType"));
        assertTrue(saved.getString("remindTime").startsWith(String.format(Locale.US, "%tF 15:50", when)));
    }

    /** Opens the reminder sheet from the row, turns it to item (null: leaves it) and confirms or closes it. */
    static void reminder(View page, int row, String item, boolean confirm) {
        tap(page, row);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (item != null) {
            clickText(sheet, item);
        }
        sheet.findViewById(confirm ? R.id.sure_btn : R.id.date_choose_close_btn).performClick();
        // Lets any work queued by the button run before the caller reads the label.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the add screen from the publish menu's first button. */
    static ActivityController<AddScheduleActivity> openAdd(MainActivity main) {
        // The + text in the tab bar opens the publish menu dialog, and 新增日程 is its schedule entry.
        clickText(main.findViewById(R.id.tabbar), "+");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新增日程");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), next.getComponent().getClassName());
        // The intent the main screen started is replayed into a new activity controller and run
        // through setup(). The controller is returned, so callers get the activity with get().
        ActivityController<AddScheduleActivity> add = Robolectric.buildActivity(AddScheduleActivity.class, next).setup();
        settle();
        return add;
    }

    /**
     * Looks among the fragments the activity's manager holds for one of the given class, and fails
     * the test when none matches.
     */
    static View page(AddScheduleActivity add, Class<? extends Fragment> type) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only day, hour and minute change. Seconds and milliseconds keep the clock's values, which no
     * caller formats, and add rolls over a month end.
     */
    static Calendar tomorrowAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** Turns the wheels of the open date and time dialog to the given time and confirms. */
    static void pickTime(Calendar c) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Each wheel item is chosen by its visible text. The year is followed by 年, and the month,
        // day, hour and minute are zero-padded to two digits, so 9 o'clock is 09时. The month gets
        // +1 because Calendar months start at 0.
        clickText(root, c.get(Calendar.YEAR) + "年");
        clickText(root, String.format(Locale.US, "%02d月", c.get(Calendar.MONTH) + 1));
        clickText(root, String.format(Locale.US, "%02d日", c.get(Calendar.DAY_OF_MONTH)));
        clickText(root, String.format(Locale.US, "%02d时", c.get(Calendar.HOUR_OF_DAY)));
        clickText(root, String.format(Locale.US, "%02d分", c.get(Calendar.MINUTE)));
        clickText(root, "确定");
    }
}
