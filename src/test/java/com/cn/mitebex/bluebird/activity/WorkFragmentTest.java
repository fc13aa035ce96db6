/*
 * Checks the work tab's figures and which of its three sections show for each role. The first test
 * reads today's figures and posts one more customer to the backend. It refreshes to see the count
 * rise, then stops the backend and refreshes again to get the failure toast. The second test sets
 * the logged-in user's role and launches a new main screen for each value.
 */
package com.cn.mitebex.bluebird.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class WorkFragmentTest extends AppTest {

    /**
     * Each expected value is a View visibility constant, for the header, membership and coach
     * layouts in that order.
     */
    private static void assertSections(View work, int header, int membership, int coach) {
        assertEquals(header, work.findViewById(R.id.layout_header).getVisibility());
        assertEquals(membership, work.findViewById(R.id.layout_membership).getVisibility());
        assertEquals(coach, work.findViewById(R.id.layout_coach).getVisibility());
    }

    @Test
    public void todaysFiguresShowAndAPullReloadsThem() throws Exception {
        WorkFragment fragment = tab(login(), WorkFragment.class);
        View work = fragment.getView();
        waitFor(() -> "5380.00".equals(text(work, R.id.tv_grade)));
        assertEquals("3", text(work, R.id.tv_step_no));
        assertEquals("2", text(work, R.id.tv_into_no));
        assertSections(work, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        work.findViewById(R.id.tv_step).performClick();
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());

        // One more saved customer raises tv_step_no from 3 to 4 after onRefresh, without reopening
        // the tab.
        post("/customer/save", "{userid:'u1',customerName:'周杰',mobile:'13700000001',sex:'男',infosource:'is1'}");
        fragment.onRefresh();
        waitFor(() -> "4".equals(text(work, R.id.tv_step_no)));

        BackendStandIn.stop();
        SwipeRefreshLayout swipe = work.findViewById(R.id.swipe_refresh_header);
        // The spinner is turned on before the failing refresh, so the wait below only passes once
        // the failure path has turned it off.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("加载失败,请检查网络状况", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRoleShowsItsOwnSections() {
        login();
        // The role is changed on the stored user info before each launch. Role 1 shows only the
        // coach layout; role 0 shows the header and membership layouts.
        UserConfig.getInstance().getUserinfo().role = "1";
        assertSections(tab(launch(MainActivity.class), WorkFragment.class).getView(), View.GONE, View.GONE, View.VISIBLE);
        UserConfig.getInstance().getUserinfo().role = "0";
        assertSections(tab(launch(MainActivity.class), WorkFragment.class).getView(), View.VISIBLE, View.VISIBLE, View.GONE);
    }
}
