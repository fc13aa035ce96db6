/*
 * Opens a customer from the follow-up list through CustomerPaths, taps a link on the detail's info
 * tab and follows the list screen that opens. One test checks the visit rows of a customer with
 * history, with dates built from today so the expected text matches whatever day the test runs.
 * Another walks three links for a customer with no records and checks each empty hint. The last
 * stops BackendStandIn before the visits screen opens, then restarts it and asks for the load
 * again by hand.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.adapter.InstoreListAdapter;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class IntoStoredListActivityTest extends CustomerPaths {

    @Test
    public void followedUpCustomersVisitsList() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_step, FollowUpListActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_into_stored).performClick();
        IntoStoredListActivity list = follow(detail, IntoStoredListActivity.class);
        // swipe_target turning visible is what these tests take as the sign that the rows are
        // bound.
        waitFor(() -> list.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        // The view ids do not match what they hold: tv_card_type carries the visit time,
        // tv_rest_time whether the customer came in or left, and tv_arrive_time the store. Rows
        // come newest first: today 08:30, then yesterday 19:00 and 17:30.
        assertEquals(asList(today + " 08:30", yesterday + " 19:00", yesterday + " 17:30"),
                column(list, R.id.swipe_target, R.id.tv_card_type));
        assertEquals(asList("进店", "离店", "进店"), column(list, R.id.swipe_target, R.id.tv_rest_time));
        assertEquals(asList("蓝鸟健身人民广场店", "蓝鸟健身人民广场店", "蓝鸟健身人民广场店"),
                column(list, R.id.swipe_target, R.id.tv_arrive_time));
    }

    @Test
    public void newCustomersListsShowTheirEmptyHints() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_step, FollowUpListActivity.class, "王小明");
        View info = infoTab(detail);
        int[] links = {R.id.tv_look_detail, R.id.tv_look_course, R.id.tv_look_into_stored};
        Class<?>[] screens = {MembershipListActivity.class, CourseListActivity.class, IntoStoredListActivity.class};
        String[] hints = {"没有会籍卡类型", "没有课程记录", "没有进店记录"};
        // The three arrays are parallel: link i opens screens[i], whose tv_no_data must show
        // hints[i].
        for (int i = 0; i < links.length; i++) {
            info.findViewById(links[i]).performClick();
            // asSubclass lets follow take the Class<?> from the array as an Activity type; every
            // link is tapped on the same detail screen, so the started screen is followed from it
            // each time.
            Activity list = follow(detail, screens[i].asSubclass(Activity.class));
            waitFor(() -> list.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            assertEquals(hints[i], text(list.getWindow().getDecorView(), R.id.tv_no_data));
        }
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndIsToldSoARefreshLoadsTheVisits() throws Exception {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_step, FollowUpListActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_into_stored).performClick();
        int port = BackendStandIn.port();
        // Stopping the backend before following the screen makes its very first load fail.
        BackendStandIn.stop();
        IntoStoredListActivity list = follow(detail, IntoStoredListActivity.class);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path must end the refresh, so the spinner is off when the toast appears and
        // the adapter is still empty.
        assertFalse(swipe.isRefreshing());
        InstoreListAdapter adapter = (InstoreListAdapter) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
        assertEquals(0, adapter.getData().size());

        BackendStandIn.start(port);
        // Setting refreshing by hand asks for the load again, this time against the restarted
        // backend.
        swipe.setRefreshing(true);
        waitFor(() -> list.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        // The same adapter instance read before now holds the three visits, so the failed load
        // left it usable.
        assertEquals(3, adapter.getData().size());
        assertEquals("进店", adapter.getData().get(0).status);
    }
}
