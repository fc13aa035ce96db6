/*
 * Walks the course-booking flow opened from the tab bar's + menu. The course list or search leads
 * to the check screen OrderCourseInfoActivity, directly for a private lesson and through a price
 * list for a group course. Its wheel sheets set store, lesson count or person limit, and time, and
 * its member row opens AppointMembershipSelectActivity for a result, which is handed back with
 * receiveResult before submitting writes an event row. Other tests stop the backend to check
 * failure toasts, page counters and rows dropped after failed loads, and check search paging and
 * the course dialog's ticks.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.DayFragmentTest;
import com.cn.mitebex.bluebird.moudles.schedule.ui.ScheduleCourseDetailActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.moudles.add.adapter.SelectedMemberAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class AppointCourseActivityTest extends AppTest {

    @Test
    public void privateLessonIsBookedFromItsPackageAndShowsOnItsDay() {
        MainActivity main = login();
        AppointCourseActivity courses = openCourses(main);
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        // The list holds three courses. Row 0 is the private lesson, which opens the check screen
        // directly.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("私教一对一私教课", rowText(row(list, 0)));
        row(list, 0).performClick();
        OrderCourseInfoActivity order = follow(courses, OrderCourseInfoActivity.class);
        waitFor(() -> text(order, R.id.tv_course_name).equals("私教一对一"));
        assertEquals("￥300.00", text(order, R.id.tv_course_price));
        // Before a store is picked, the member row only toasts 请选择门店.
        click(order, R.id.rl_membership_layout);
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());

        pickInSheet(order, R.id.rl_store_layout, "蓝鸟健身人民广场店");
        pickInSheet(order, R.id.rl_course_num_layout, "2节");
        assertEquals("2节", text(order, R.id.tv_course_num));
        Calendar when = AddScheduleActivityTest.tomorrowAt(9, 0);
        click(order, R.id.rl_course_time_layout);
        AddScheduleActivityTest.pickTime(when);
        // Store, count and time alone leave btn_ok off; it needs chosen members.
        assertFalse(order.findViewById(R.id.btn_ok).isEnabled());

        click(order, R.id.rl_membership_layout);
        // peek does not take the request off Robolectric's list, so follow can still start the
        // picker from it. The request code is 1003, and pick keeps the intent for receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(order).peekNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        AppointMembershipSelectActivity members = follow(order, AppointMembershipSelectActivity.class);
        RecyclerView rows = members.findViewById(R.id.rv_member_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Ticks the member's first course and confirms, so one of the one allowed member places is
        // filled, shown as 1/1.
        courseDialog(rows, 0, "确定");
        assertEquals("1/1", text(members, R.id.btn_no));
        click(members, R.id.btn_ok);
        assertTrue(members.isFinishing());
        // Robolectric does not deliver results between activities on its own, so the picker's
        // result code and intent are passed to the check screen by hand, together with the request
        // intent.
        shadowOf(order).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("已选1/1人", text(order, R.id.tv_appointmember_name));

        click(order, R.id.btn_ok);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // A successful booking starts MainActivity from the check screen.
        assertEquals(MainActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The new event's id is o1 followed by two digits. Its first member row names package cb1,
        // the package the lessons came from.
        JSONObject booked = BackendStandIn.rows("events").stream().filter(e -> e.getString("id").matches("o1\\d\\d")).findFirst().get();
        assertEquals(String.format(Locale.US, "%tF 09:00", when), booked.getString("eventTime"));
        assertEquals("cb1", booked.getJSONArray("members").getJSONObject(0).getString("coachBuy"));
        assertEquals(10, BackendStandIn.row("packages", "cb1").getIntValue("surplusNum"));

        View day = DayFragmentTest.dayTab(main);
        RecyclerView events = day.findViewById(R.id.rvScheduleList);
        DayFragmentTest.tapDay(day, 1);
        // Tomorrow already has one event, and the 09:00 booking sorts before it as row 0.
        waitFor(() -> events.getAdapter().getItemCount() == 2);
        assertEquals("09:00私教一对一课程预约待上课", rowText(row(events, 0)));
        row(events, 0).performClick();
        ScheduleCourseDetailActivity detail = follow(main, ScheduleCourseDetailActivity.class);
        // The detail joins the store and the lesson count with a slash, and lists the chosen
        // member as its first row.
        waitFor(() -> text(detail, R.id.tv_course_store).equals("蓝鸟健身人民广场店/2节"));
        assertEquals("刘芳", rowText(row(detail.findViewById(R.id.rv_course_detail), 0)));
    }

    @Test
    public void groupCourseFoundBySearchGoesThroughItsPrices() {
        MainActivity main = login();
        AppointCourseActivity courses = openCourses(main);
        click(courses, R.id.et_search);
        SearchActivity search = follow(courses, SearchActivity.class);
        type(search, R.id.search_et_input, "瑜伽");
        // A keyword with no course shows the no-data layout with 还没有课程, and a matching keyword
        // gives one row.
        waitFor(() -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("还没有课程", text(search, R.id.tv_no_data));
        type(search, R.id.search_et_input, "燃脂");
        RecyclerView found = search.findViewById(R.id.swipe_target);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();

        CoursePriceListActivity prices = follow(search, CoursePriceListActivity.class);
        RecyclerView rows = prices.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // btn_next stays off until a price row is tapped. Row 1 is the 60.00 per-lesson price,
        // which the check screen then shows as ￥60.00.
        assertFalse(prices.findViewById(R.id.btn_next).isEnabled());
        assertTrue(rowText(row(rows, 1)).contains("60.00元/节"));
        row(rows, 1).performClick();
        click(prices, R.id.btn_next);
        OrderCourseInfoActivity order = follow(prices, OrderCourseInfoActivity.class);
        waitFor(() -> text(order, R.id.tv_course_name).equals("燃脂团课"));
        assertEquals("团体课", text(order, R.id.tv_course_type));
        assertEquals("￥60.00", text(order, R.id.tv_course_price));
        pickInSheet(order, R.id.rl_appoint_person_no_layout, "3人");
        assertEquals("3人", text(order, R.id.tv_max_appoint_no));
        pickInSheet(order, R.id.rl_store_layout, "蓝鸟健身人民广场店");

        click(order, R.id.rl_membership_layout);
        Intent pick = shadowOf(order).peekNextStartedActivity();
        // For the group course the picker gets courseType 3 and the person limit as the string 3.
        assertEquals(3, pick.getIntExtra("courseType", 0));
        assertEquals("3", pick.getStringExtra("maxOrderNum"));
        AppointMembershipSelectActivity members = follow(order, AppointMembershipSelectActivity.class);
        RecyclerView people = members.findViewById(R.id.rv_member_list);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        // In the group picker a tapped row is ticked at once (1/3) and opens a dialog, and its 取消
        // undoes the tick (0/3).
        row(people, 0).performClick();
        assertEquals("1/3", text(members, R.id.btn_no));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals("0/3", text(members, R.id.btn_no));
    }

    @Test
    public void checkScreenKeepsTheLessonsShownAndTellsWhenTheNetworkFails() {
        OrderCourseInfoActivity order = openPrivateLessonOrder(login());
        RecyclerView selected = order.findViewById(R.id.rv_member_selected);
        // The selected-member list already holds data before any member is picked.
        assertNotNull(((SelectedMemberAdapter) selected.getAdapter()).getData());
        click(order, R.id.rl_course_num_layout);
        // Confirming, or closing, the count sheet without turning it keeps the 2节 picked earlier.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertEquals("2节", text(order, R.id.tv_course_num));
        click(order, R.id.rl_course_num_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.date_choose_close_btn).performClick();
        assertEquals("2节", text(order, R.id.tv_course_num));
        click(order, R.id.rl_course_time_layout);
        AddScheduleActivityTest.pickTime(AddScheduleActivityTest.tomorrowAt(9, 0));

        click(order, R.id.rl_membership_layout);
        ShadowActivity.IntentForResult pick = shadowOf(order).peekNextStartedActivityForResult();
        // The chosen count of 2 lessons reaches the picker as classesNum.
        assertEquals(2, pick.intent.getIntExtra("classesNum", 0));
        AppointMembershipSelectActivity members = follow(order, AppointMembershipSelectActivity.class);
        RecyclerView rows = members.findViewById(R.id.rv_member_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        courseDialog(rows, 0, "确定");
        click(members, R.id.btn_ok);
        shadowOf(order).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals(1, ((SelectedMemberAdapter) selected.getAdapter()).getData().size());

        // With the backend stopped, submitting gives the 提交失败 toast and leaves the screen open. A
        // new launch with the same intent toasts the load failure and shows an empty course name.
        BackendStandIn.stop();
        click(order, R.id.btn_ok);
        waitFor(() -> "提交失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        OrderCourseInfoActivity again = launch(OrderCourseInfoActivity.class, order.getIntent());
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(again, R.id.tv_course_name));
        // With nothing loaded, tapping any of the four rows starts no activity.
        for (int id : new int[] {R.id.rl_store_layout, R.id.rl_course_num_layout, R.id.rl_appoint_person_no_layout, R.id.rl_membership_layout}) {
            click(again, id);
        }
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void groupCheckScreenKeepsThePersonLimitShown() {
        MainActivity main = login();
        AppointCourseActivity courses = openCourses(main);
        CoursePriceListActivity prices = openPrices(courses);
        RecyclerView rows = prices.findViewById(R.id.swipe_target);
        row(rows, 1).performClick();
        click(prices, R.id.btn_next);
        OrderCourseInfoActivity order = follow(prices, OrderCourseInfoActivity.class);
        waitFor(() -> text(order, R.id.tv_course_name).equals("燃脂团课"));
        // Closing the sheet and then confirming it unturned keeps 3人, and the picker still gets
        // maxOrderNum 3.
        pickInSheet(order, R.id.rl_appoint_person_no_layout, "3人");
        click(order, R.id.rl_appoint_person_no_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.date_choose_close_btn).performClick();
        click(order, R.id.rl_appoint_person_no_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertEquals("3人", text(order, R.id.tv_max_appoint_no));
        pickInSheet(order, R.id.rl_store_layout, "蓝鸟健身人民广场店");
        click(order, R.id.rl_membership_layout);
        assertEquals("3", shadowOf(order).peekNextStartedActivity().getStringExtra("maxOrderNum"));
    }

    @Test
    public void listsAskForAFailedPageAgainAndDropTheRowsOfAFailedRefresh() throws Exception {
        MainActivity main = login();
        AppointCourseActivity courses = openCourses(main);
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        CoursePriceListActivity prices = openPrices(courses);
        RecyclerView rows = prices.findViewById(R.id.swipe_target);
        // Both lists are loaded before the stop, so only the load-more below fails. After it, the
        // spinner is off and the counter read by page(screen) is still 1.
        BackendStandIn.stop();
        for (android.app.Activity screen : new android.app.Activity[] {courses, prices}) {
            SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
            swipe.setLoadingMore(true);
            waitFor(() -> !swipe.isLoadingMore());
            assertEquals(1, page(screen));
        }
        // The failed load-more keeps the three course rows laid out. Coming back to each screen
        // while the backend is still stopped leaves it with no laid-out rows.
        assertEquals(3, laidOut(list));
        comeBack(courses);
        assertEquals(0, laidOut(list));
        assertEquals(2, laidOut(rows));
        comeBack(prices);
        assertEquals(0, laidOut(rows));
    }

    /** Opens the prices of the group course from the course list. */
    private static CoursePriceListActivity openPrices(AppointCourseActivity courses) {
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        int i = 0;
        // Finds the group course by its text, not its position. The loop has no upper bound, so a
        // missing course fails inside row.
        while (!rowText(row(list, i)).contains("燃脂团课")) {
            i++;
        }
        row(list, i).performClick();
        CoursePriceListActivity prices = follow(courses, CoursePriceListActivity.class);
        RecyclerView rows = prices.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        return prices;
    }

    @Test
    public void courseSearchStartsEachKeywordAtItsFirstPageAndDropsRowsItNoLongerFinds() {
        AppointCourseActivity courses = openCourses(login());
        click(courses, R.id.et_search);
        SearchActivity search = follow(courses, SearchActivity.class);
        RecyclerView found = search.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = search.findViewById(R.id.swipeToLoadLayout);
        type(search, R.id.search_et_input, "燃脂");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // After a load-more under 燃脂, the 私教 search shows exactly its own two courses. The new
        // keyword starts from the first page and replaces the earlier rows.
        assertEquals(Arrays.asList("燃脂团课"), column(found, R.id.tv_course_name));
        swipe.setLoadingMore(true);
        waitFor(() -> !swipe.isLoadingMore());
        type(search, R.id.search_et_input, "私教");
        waitFor(() -> column(found, R.id.tv_course_name).equals(Arrays.asList("私教一对一", "普拉提私教")));

        type(search, R.id.search_et_input, "瑜伽");
        waitFor(() -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // A keyword with no match also clears the rows laid out for the previous one.
        assertEquals(0, laidOut(found));
    }

    @Test
    public void memberSearchAfterLoadMoreStartsAtPageOneAndEachCourseDialogStartsUnticked() {
        AppointMembershipSelectActivity members = openPrivateLessonMembers(login());
        RecyclerView rows = members.findViewById(R.id.rv_member_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        SwipeToLoadLayout swipe = members.findViewById(R.id.swipeToLoadLayout);
        // A load-more comes first, then the search, which must still show the one member typed.
        swipe.setLoadingMore(true);
        waitFor(() -> !swipe.isLoadingMore());
        type(members, R.id.et_search, "刘芳");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Ticking the second course and cancelling leaves 0/1. The dialog then reopens unticked,
        // and confirming with nothing ticked selects no one.
        courseDialog(rows, 1, "取消");
        assertEquals("0/1", text(members, R.id.btn_no));
        courseDialog(rows, -1, "确定");
        assertEquals("0/1", text(members, R.id.btn_no));
    }

    /** Taps the first member; in the dialog of its two courses, ticks course tick (none if -1) and presses the button. */
    private static void courseDialog(RecyclerView rows, int tick, String button) {
        row(rows, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.rv_courseinfo_list);
        // Waits until the dialog has loaded both of the member's courses before ticking one.
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        if (tick >= 0) {
            row(choices, tick).performClick();
        }
        clickText(dialog.getWindow().getDecorView(), button);
    }

    /** The check screen of the private lesson at the first store, for 2 lessons. */
    private static OrderCourseInfoActivity openPrivateLessonOrder(MainActivity main) {
        AppointCourseActivity courses = openCourses(main);
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        OrderCourseInfoActivity order = follow(courses, OrderCourseInfoActivity.class);
        waitFor(() -> text(order, R.id.tv_course_name).equals("私教一对一"));
        pickInSheet(order, R.id.rl_store_layout, "蓝鸟健身人民广场店");
        pickInSheet(order, R.id.rl_course_num_layout, "2节");
        return order;
    }

    /** The member picker of that check screen. */
    private static AppointMembershipSelectActivity openPrivateLessonMembers(MainActivity main) {
        OrderCourseInfoActivity order = openPrivateLessonOrder(main);
        click(order, R.id.rl_membership_layout);
        return follow(order, AppointMembershipSelectActivity.class);
    }

    private static AppointCourseActivity openCourses(MainActivity main) {
        clickText(main.findViewById(R.id.tabbar), "+");
        // 预约课程 is the booking entry of the + menu.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预约课程");
        return follow(main, AppointCourseActivity.class);
    }

    /** Opens a wheel sheet of the check screen, turns it to the item and confirms. */
    private static void pickInSheet(OrderCourseInfoActivity order, int row, String item) {
        click(order, row);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sheet, item);
        // sure_btn confirms the item turned to, unlike the close button some tests use to leave a
        // choice as it was.
        sheet.findViewById(R.id.sure_btn).performClick();
    }
}
