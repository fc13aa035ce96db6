/*
 * Drives the contract-plan tab of AddScheduleActivity from login to saved event. Each test opens
 * the add screen and switches to that tab through planPage. It then picks a member, either from
 * the ContractRecordActivity list or through SearchActivity, takes a theme from a popup and, in
 * two tests, a time, then submits. After submit it waits for the add activity to finish and reads
 * the saved event straight from BackendStandIn's "events" rows. The first test also follows the
 * event into the day tab and its detail screen.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.DayFragmentTest;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.schedule.ui.SchedulesDetailActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class ContractPlanFragmentTest extends AppTest {

    /**
     * Submitting is refused twice, first for a missing member and then for a missing theme, so the
     * checks run in that order. The saved plan then shows in the day list and opens its detail.
     */
    @Test
    public void memberPickedFromTheListGetsAPlanThatShowsAndOpens() {
        MainActivity main = login();
        ActivityController<AddScheduleActivity> add = AddScheduleActivityTest.openAdd(main);
        View plan = planPage(add);
        // With nothing chosen yet, submit only toasts the member prompt and leaves the screen
        // open.
        AddScheduleActivityTest.tap(plan, R.id.btn_submit);
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());

        AddScheduleActivityTest.tap(plan, R.id.rl_user_select);
        ContractRecordActivity pick = follow(add.get(), ContractRecordActivity.class);
        assertEquals("选择会员", text(pick, R.id.title_text));
        RecyclerView list = pick.findViewById(R.id.swipe_target);
        // The picker loads asynchronously, so the test waits until all six customers are in the
        // adapter before touching rows.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The row is found by its text rather than a fixed index, so a change in list order
        // doesn't break the test.
        int li = 0;
        while (!rowText(row(list, li)).contains("李娜")) {
            li++;
        }
        row(list, li).performClick();
        // A tap on a row finishes the picker, which is how the choice goes back to the add screen.
        assertTrue(pick.isFinishing());
        // Pausing and resuming brings the add screen back to the front, and only after that does
        // the fragment show the picked name.
        add.pause().resume();
        assertEquals("李娜", text(plan, R.id.tv_user_select));
        AddScheduleActivityTest.tap(plan, R.id.btn_submit);
        assertEquals("请选择主题", ShadowToast.getTextOfLatestToast());

        AddScheduleActivityTest.tap(plan, R.id.rl_theme_select);
        // The theme options live in a popup window, reached through the application shadow's
        // latest popup rather than the fragment's views.
        clickText(shadowOf(ApplicationInfo.getInstance()).getLatestPopupWindow().getContentView(), "邀约");
        Calendar when = AddScheduleActivityTest.tomorrowAt(11, 0);
        AddScheduleActivityTest.tap(plan, R.id.rl_time_select);
        AddScheduleActivityTest.pickTime(when);
        AddScheduleActivityTest.tap(plan, R.id.btn_submit);
        waitFor(add.get()::isFinishing);
        // The picked member 李娜 is stored with memberid "c2", which is how the saved row is found.
        JSONObject saved = BackendStandIn.rows("events").stream().filter(e -> "c2".equals(e.getString("memberid"))).findFirst().get();
        assertEquals(1, saved.getIntValue("eventType"));
        assertEquals("邀约", saved.getString("theme"));
        // %tF formats the date as yyyy-MM-dd, so the expected value is tomorrow's date followed by
        // "11:00".
        assertEquals(String.format(Locale.US, "%tF 11:00", when), saved.getString("eventTime"));

        View day = DayFragmentTest.dayTab(main);
        RecyclerView events = day.findViewById(R.id.rvScheduleList);
        DayFragmentTest.tapDay(day, 1);
        // The new event is the second of two on that day, so it is checked at index 1.
        waitFor(() -> events.getAdapter().getItemCount() == 2);
        // The row text joins time, theme, member name and the labels after it with no separators.
        assertEquals("11:00邀约 李娜联系计划未开始", rowText(row(events, 1)));
        row(events, 1).performClick();
        SchedulesDetailActivity detail = follow(main, SchedulesDetailActivity.class);
        // The detail screen fills its views asynchronously, so the test waits on the name before
        // checking the title.
        waitFor(() -> text(detail, R.id.tv_name).equals("李娜"));
        assertEquals("邀约", text(detail, R.id.tv_title));
    }

    /**
     * Search first shows its empty state for a query with no match, then picks a member by name.
     * That hit is sent back to the existing add screen by intent, not by finishing.
     */
    @Test
    public void memberFoundBySearchGetsAPlan() {
        MainActivity main = login();
        ActivityController<AddScheduleActivity> add = AddScheduleActivityTest.openAdd(main);
        View plan = planPage(add);
        AddScheduleActivityTest.tap(plan, R.id.rl_user_select);
        ContractRecordActivity pick = follow(add.get(), ContractRecordActivity.class);
        click(pick, R.id.et_search);
        SearchActivity search = follow(pick, SearchActivity.class);
        type(search, R.id.search_et_input, "没有这个人");
        waitFor(() -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(search, R.id.tv_no_data));
        type(search, R.id.search_et_input, "刘芳");
        RecyclerView list = search.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // A search hit starts AddScheduleActivity with CLEAR_TOP and SINGLE_TOP instead of
        // finishing. The flags are asserted because they let the open add screen take the intent.
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // Robolectric doesn't route the started intent itself, so it is handed to the existing
        // controller through newIntent between pause and resume.
        add.pause().newIntent(back).resume();
        assertEquals("刘芳", text(plan, R.id.tv_user_select));

        AddScheduleActivityTest.tap(plan, R.id.rl_theme_select);
        clickText(shadowOf(ApplicationInfo.getInstance()).getLatestPopupWindow().getContentView(), "续费");
        // No time is picked here, so the default time shown on the page is what gets saved, as the
        // last assertion checks.
        AddScheduleActivityTest.tap(plan, R.id.btn_submit);
        waitFor(add.get()::isFinishing);
        JSONObject saved = BackendStandIn.rows("events").stream().filter(e -> "续费".equals(e.getString("theme"))).findFirst().get();
        // 刘芳 is stored as memberid "c4".
        assertEquals("c4", saved.getString("memberid"));
        assertEquals(text(plan, R.id.tv_notify_time), saved.getString("eventTime"));
    }

    /**
     * Checks that the reminder saved matches the title shown after the reminder dialog is
     * confirmed, confirmed again without a choice, and cancelled.
     */
    @Test
    public void reminderSavedIsTheOneShownAfterTheDialogIsReopened() {
        MainActivity main = login();
        ActivityController<AddScheduleActivity> add = AddScheduleActivityTest.openAdd(main);
        View plan = planPage(add);
        AddScheduleActivityTest.tap(plan, R.id.rl_user_select);
        ContractRecordActivity pick = follow(add.get(), ContractRecordActivity.class);
        RecyclerView list = pick.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        int li = 0;
        while (!rowText(row(list, li)).contains("李娜")) {
            li++;
        }
        row(list, li).performClick();
        add.pause().resume();
        AddScheduleActivityTest.tap(plan, R.id.rl_theme_select);
        clickText(shadowOf(ApplicationInfo.getInstance()).getLatestPopupWindow().getContentView(), "签约");
        Calendar when = AddScheduleActivityTest.tomorrowAt(10, 0);
        AddScheduleActivityTest.tap(plan, R.id.rl_time_select);
        AddScheduleActivityTest.pickTime(when);

        AddScheduleActivityTest.reminder(plan, R.id.rl_notify_select, "提前一天", true);
        assertEquals("提前一天", text(plan, R.id.tv_notify_title));
        // Confirming with no option chosen shows 提前十分钟, not the earlier 提前一天, so the reopened
        // dialog does not keep the previous pick.
        AddScheduleActivityTest.reminder(plan, R.id.rl_notify_select, null, true);
        assertEquals("提前十分钟", text(plan, R.id.tv_notify_title));
        // Cancelling the dialog (false) leaves the shown reminder unchanged even though another
        // option was chosen.
        AddScheduleActivityTest.reminder(plan, R.id.rl_notify_select, "提前一小时", false);
        assertEquals("提前十分钟", text(plan, R.id.tv_notify_title));
        AddScheduleActivityTest.tap(plan, R.id.btn_submit);
        waitFor(add.get()::isFinishing);
        JSONObject saved = BackendStandIn.rows("events").stream().filter(e -> "签约".equals(e.getString("theme")) && "c2".equals(e.getString("memberid"))).findFirst().get();
        // Type 2 is what the ten-minute reminder shown on screen is saved as.
        assertEquals(2, saved.getIntValue("advanceTimeType"));
        // Ten minutes before the 10:00 event gives 09:50 on the same day. startsWith allows
        // anything the backend appends after the minutes.
        assertTrue(saved.getString("remindTime").startsWith(String.format(Locale.US, "%tF 09:50", when)));
    }

    /**
     * Selects the second tab and settles so that ContractPlanFragment is attached before page
     * looks it up.
     */
    private static View planPage(ActivityController<AddScheduleActivity> add) {
        ((TabLayout) add.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        return AddScheduleActivityTest.page(add.get(), ContractPlanFragment.class);
    }
}
