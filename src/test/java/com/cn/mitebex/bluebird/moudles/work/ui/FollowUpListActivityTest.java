/*
 * Checks the follow-up list reached from the work tab, its paging, and a row that opens the
 * customer. Nine extra customers are posted before login so the list spans two pages. The first
 * load shows 11 items, one scroll-idle brings it to 13, and a further scroll-idle adds nothing.
 * Item 0 shows the total, 12 here, so items 1 to 12 are the customers. The failure test checks
 * that failed first-page and next-page loads keep the screen open, and that a later retry still
 * fetches the missed page.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.WorkFragment;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class FollowUpListActivityTest extends AppTest {

    @Test
    public void followUpsPageUpToTheTotalWithTheirStatusAndARowOpensTheCustomer() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Each mobile is 1370000000 followed by the index, giving the distinct numbers
            // 13700000000 to 13700000008.
            post("/customer/save", "{userid:'u1',customerName:'新客" + i + "',mobile:'1370000000" + i + "',sex:'女',infosource:'is1'}");
        }
        MainActivity main = login();
        tab(main, WorkFragment.class).getView().findViewById(R.id.ll_step).performClick();
        settle();
        FollowUpListActivity follow = follow(main, FollowUpListActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) follow.findViewById(R.id.rv_into_stored_list);
        // 11 items are the count row plus the first ten customers; the 13 after scrolling are the
        // count row plus all twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("12", text(row(list, 0), R.id.tv_person_no));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());

        Map<String, View> rows = new HashMap<>();
        // Starting at 1 skips the count row, and keying by name lets rows be found whatever order
        // the server returns.
        for (int i = 1; i < 13; i++) {
            rows.put(text(row(list, i), R.id.tv_name), row(list, i));
        }
        assertEquals("13900000002", text(rows.get("李娜"), R.id.tv_user_phone));
        assertEquals("新指派", text(rows.get("李娜"), R.id.tv_user_type));
        assertEquals("新增客户", text(rows.get("王小明"), R.id.tv_user_type));
        assertEquals("新增客户", text(rows.get("新客8"), R.id.tv_user_type));
        assertEquals("还剩20天", text(rows.get("刘芳"), R.id.tv_user_type));

        rows.get("刘芳").performClick();
        // The tap stores the chosen customer's id in the shared entry (c4 for 刘芳) before the
        // detail screen starts.
        assertEquals("c4", EntryUtil.getEntry().mFData.member);
        follow(follow, UserBaseInfoActivity.class);
    }

    @Test
    public void failedLoadsNeitherCrashNorSkipAPage() throws Exception {
        MainActivity main = login();
        BackendStandIn.stop();
        tab(main, WorkFragment.class).getView().findViewById(R.id.ll_step).performClick();
        settle();
        FollowUpListActivity follow = follow(main, FollowUpListActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) follow.findViewById(R.id.rv_into_stored_list);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertFalse(follow.isFinishing());

        restartWithNineMore();
        list.refresh();
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        BackendStandIn.stop();
        // Clearing toasts makes the wait below see only the next-page failure, not the earlier
        // toast with the same text.
        ShadowToast.reset();
        row(list, 0);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        restartWithNineMore();
        row(list, 0);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    /** Starts a freshly seeded stand-in with nine more new customers, so the follow-ups fill two pages. */
    private static void restartWithNineMore() throws Exception {
        // start(0) returns the address that the app is pointed at through the bluebird.server
        // property.
        System.setProperty("bluebird.server", BackendStandIn.start(0));
        for (int i = 0; i < 9; i++) {
            post("/customer/save", "{userid:'u1',customerName:'新客" + i + "',mobile:'1370000000" + i + "',sex:'女',infosource:'is1'}");
        }
    }
}
