/*
 * Tests the one-day sales screen and the all-transactions screen opened from it. pickDay opens the
 * calendar pop-up and clicks the day's cell, which cell finds by walking the view tree for a
 * TextView whose Calendar tag matches. waitForTotal waits for the day's total and then runs the
 * main looper 100 ms on, because the rows are shown after the total. The tests cover today's rows
 * and the five transaction labels, a past day with one row and a future day with none, the
 * adapter's data list, and failed loads on both screens with the backend stopped.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.WorkFragment;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.work.adapter.GradeAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkPerList;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import static org.junit.Assert.assertFalse;
import org.robolectric.shadows.ShadowToast;
import standin.BackendStandIn;

public class MembershipGradeActivityTest extends AppTest {

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static String label(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Taps the day that many days from today in the calendar pop-up. */
    private static void pickDay(MembershipGradeActivity grade, int offset) {
        // right_image opens the calendar pop-up, which is then taken from the application shadow
        // as the latest popup window.
        click(grade, R.id.right_image);
        View calendar = shadowOf(ApplicationInfo.getInstance()).getLatestPopupWindow().getContentView();
        // The content is measured at an exact 480 px width with unbounded height before the
        // search, so the calendar can lay out the day cells that cell looks for.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        Calendar day = Calendar.getInstance();
        // An offset of -1 is yesterday and 1 is tomorrow; Calendar.add rolls the month and year,
        // so 1 January minus one day is 31 December of the year before.
        day.add(Calendar.DAY_OF_MONTH, offset);
        // cell returns null when no day matches, and the click would then throw, failing the test.
        cell(calendar, day).performClick();
        settle();
    }

    private static View cell(View view, Calendar day) {
        // Both day-of-year and year must match, so the same date of a neighbouring year is never
        // taken.
        if (view instanceof TextView && view.getTag() instanceof Calendar
                && ((Calendar) view.getTag()).get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                && ((Calendar) view.getTag()).get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            return view;
        }
        // The search is depth-first; the loop condition skips views that are not ViewGroups, and
        // the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the day's total; the rows follow 100 ms later. */
    private static void waitForTotal(MembershipGradeActivity grade, String total) {
        waitFor(() -> total.equals(text(grade.getWindow().getDecorView(), R.id.tv_grade)));
        // idleFor runs the main-looper tasks due within the next 100 ms, which is when the rows
        // are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void todaysSalesAndAllTransactionsWithTheirLabels() {
        MainActivity main = login();
        tab(main, WorkFragment.class).getView().findViewById(R.id.rl_today_grade).performClick();
        settle();
        MembershipGradeActivity grade = follow(main, MembershipGradeActivity.class);
        RecyclerView rows = list(grade, R.id.rl_grade_record);
        waitForTotal(grade, "5380.00");
        assertEquals(4, rows.getAdapter().getItemCount());
        View refund = row(rows, 0);
        assertEquals("13:00", text(refund, R.id.tv_time));
        assertEquals("张伟", text(refund, R.id.tv_name));
        assertEquals("季卡", text(refund, R.id.tv_card_type));
        assertEquals("300.00", text(refund, R.id.tv_extra_money));
        assertEquals("退款", text(refund, R.id.tv_detail));
        // Sale rows get an empty detail label; in today's list only the refund row shows text.
        assertEquals("", label(rows, 1, R.id.tv_detail));

        ((SwipeToLoadLayout) grade.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        // Loading more on this screen adds nothing: the count stays at 4.
        assertEquals(4, rows.getAdapter().getItemCount());

        click(grade, R.id.btn_look_all);
        MembershipAllGradeActivity all = follow(grade, MembershipAllGradeActivity.class);
        RecyclerView allRows = list(all, R.id.swipe_target);
        waitFor(() -> allRows.getAdapter().getItemCount() == 5);
        // All five transaction kinds appear, in this order, on the all-transactions screen.
        String[] labels = {"退款", "补余", "尾款", "订金", "全款"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(allRows, i, R.id.tv_detail));
        }
        ((SwipeToLoadLayout) all.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        assertEquals(5, allRows.getAdapter().getItemCount());
    }

    @Test
    public void aPickedDateReloadsAndAnEmptyDayShowsTheHint() {
        login();
        MembershipGradeActivity grade = launch(MembershipGradeActivity.class);
        RecyclerView rows = list(grade, R.id.rl_grade_record);
        waitForTotal(grade, "5380.00");
        pickDay(grade, -1);
        // Yesterday's total is 3680.00, from a single sale.
        waitForTotal(grade, "3680.00");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("赵敏", label(rows, 0, R.id.tv_name));

        pickDay(grade, 1);
        // Tomorrow has no sales: the total reads 0.00, the row list is GONE, and the
        // all-transactions screen opened from it shows its empty hint.
        waitForTotal(grade, "0.00");
        assertEquals(View.GONE, rows.getVisibility());
        click(grade, R.id.btn_look_all);
        MembershipAllGradeActivity all = follow(grade, MembershipAllGradeActivity.class);
        waitFor(() -> all.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theGradeAdapterGivesTheRowsItShows() {
        login();
        MembershipGradeActivity grade = launch(MembershipGradeActivity.class);
        RecyclerView rows = list(grade, R.id.rl_grade_record);
        waitFor(() -> "5380.00".equals(text(grade.getWindow().getDecorView(), R.id.tv_grade)));
        // Asked for before the rows follow (100 ms later), so before any setData.
        List<WorkPerList.DatasBean> data = ((GradeAdapter) rows.getAdapter()).getData();
        // The assertions after idling pass only if the reference fetched above sees the four rows
        // bound later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, data.size());
        assertEquals("张伟", data.get(0).name);
    }

    @Test
    public void failedLoadsStopTheSpinnersAndSaySo() {
        login();
        MembershipGradeActivity grade = launch(MembershipGradeActivity.class);
        waitForTotal(grade, "5380.00");
        click(grade, R.id.btn_look_all);
        MembershipAllGradeActivity all = follow(grade, MembershipAllGradeActivity.class);
        waitFor(() -> list(all, R.id.swipe_target).getAdapter().getItemCount() == 5);

        BackendStandIn.stop();
        // The backend stays stopped from here on, and each screen is given a failed load with true
        // and then with false.
        for (Activity screen : new Activity[] {grade, all}) {
            SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
            failedLoad(swipe, true);
            failedLoad(swipe, false);
        }
    }
}
