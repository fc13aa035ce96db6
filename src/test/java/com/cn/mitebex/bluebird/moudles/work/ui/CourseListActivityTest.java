/*
 * Opens a store visitor's course list from the customer's membership tab, checks the
 * remaining-lessons column, and opens the first course's detail. The second test stops
 * BackendStandIn before the list screen is picked up, so that screen's first load fails. It then
 * checks the failure toast, that the refresh spinner has stopped and that the adapter is empty,
 * and passes the swipe layout to failedLoad.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class CourseListActivityTest extends CustomerPaths {

    @Test
    public void visitorsCoursesListAndOpenTheirDetail() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_into, IntoStoreListActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_course).performClick();
        CourseListActivity list = follow(detail, CourseListActivity.class);
        // Reading the column before the list is shown would find no rows.
        waitFor(() -> list.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        assertEquals("全部课程", text(list.getWindow().getDecorView(), R.id.title_text));
        // Rows come out in list order, so the three counts must appear exactly in this sequence.
        assertEquals(asList("还剩1节", "还剩2节", "还剩12节"), column(list, R.id.swipe_target, R.id.tv_rest_time));

        tapRow(list.getWindow().getDecorView(), "还剩1节");
        CourseDetailpActivity course = follow(list, CourseDetailpActivity.class);
        waitFor(() -> !rows(course, R.id.rv_top_list).isEmpty());
        assertEquals("燃脂团课", text(course.getWindow().getDecorView(), R.id.tv_course_name));
    }

    @Test
    public void aFailedLoadStopsTheSpinnersAndSaysSo() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_into, IntoStoreListActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_course).performClick();
        // Stopped after the tap but before follow(), so the customer detail has already loaded and
        // only the list screen's own load fails.
        BackendStandIn.stop();
        CourseListActivity list = follow(detail, CourseListActivity.class);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
        CourseListAdapter adapter = (CourseListAdapter) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
        assertEquals(0, adapter.getData().size());

        failedLoad(swipe, true);
    }
}
