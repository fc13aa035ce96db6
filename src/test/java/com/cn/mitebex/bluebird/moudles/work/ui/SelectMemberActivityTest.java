/*
 * Covers SelectMemberActivity, the filter screen started for a result from the sales and coach
 * lists, and StoreSelectListActivity, which the filter starts in turn. Each test takes the intent
 * with getNextStartedActivityForResult, launches the screen from it, and passes the result back by
 * hand with back(). On the sales list the filter shows status and sex lists without the store row.
 * On the coach list it shows the store row without statuses, and pressing OK with no choice leaves
 * the list as it was. The last test fails both loads on the store list.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class SelectMemberActivityTest extends AppTest {

    private static ContractRecordActivity list(int button) {
        // Logs in, opens the list behind the given button and waits until it has at least one row.
        MainActivity main = login();
        click(main, button);
        ContractRecordActivity list = follow(main, ContractRecordActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        return list;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void back(Activity from, ShadowActivity.IntentForResult request, Activity to) {
        // The result is passed back only once the screen has finished, which is checked first.
        assertTrue(to.isFinishing());
        // The request's intent, with the result code and data the finished screen set, goes to the
        // starting screen's result handling, and settle lets the reload it triggers run.
        shadowOf(from).receiveResult(request.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
    }

    @Test
    public void statusAndSexNarrowTheSalesList() {
        ContractRecordActivity list = list(R.id.tv_user_manager);
        click(list, R.id.tv_select);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // The sales list asks with request code 1000, and the filter answers with that same value
        // as its result code.
        assertEquals(1000, request.requestCode);
        SelectMemberActivity select = launch(SelectMemberActivity.class, request.intent);
        RecyclerView statuses = select.findViewById(R.id.user_role_list);
        assertEquals(View.GONE, select.findViewById(R.id.rl_select_store).getVisibility());
        assertEquals(Arrays.asList("新客户", "签约客户", "未激活会员", "正式会员"), column(statuses, R.id.tv_label));

        row(statuses, 1).performClick();
        click(select, R.id.btn_reset);
        // Reset clears the status picked just before it.
        assertFalse(row(statuses, 1).isActivated());
        row(statuses, 0).performClick();
        // Status 0 together with sex 1 narrows the sales list to a single customer.
        row((RecyclerView) select.findViewById(R.id.sex_list), 1).performClick();
        click(select, R.id.btn_ok);
        assertEquals(1000, shadowOf(select).getResultCode());
        back(list, request, select);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("李娜"), column(rows, R.id.tv_name));
    }

    @Test
    public void storeNarrowsTheCoachListAndNoChoiceLeavesItAsIs() {
        ContractRecordActivity list = list(R.id.tv_coach_manager);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        click(list, R.id.tv_select);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // The coach list asks with request code 1001, and on this path the status list is hidden.
        assertEquals(1001, request.requestCode);
        SelectMemberActivity select = launch(SelectMemberActivity.class, request.intent);
        assertEquals(View.GONE, select.findViewById(R.id.user_role_list).getVisibility());
        click(select, R.id.btn_ok);
        assertTrue(select.isFinishing());
        // OK with nothing chosen finishes the filter without a result intent, so the coach list
        // keeps both names.
        assertNull(shadowOf(select).getResultIntent());
        assertEquals(Arrays.asList("陈强", "刘芳"), column(rows, R.id.tv_name));

        // A new filter is launched from the same request intent, starting with no choices made.
        select = launch(SelectMemberActivity.class, request.intent);
        click(select, R.id.rl_select_store);
        ShadowActivity.IntentForResult storeRequest = shadowOf(select).getNextStartedActivityForResult();
        StoreSelectListActivity stores = launch(StoreSelectListActivity.class, storeRequest.intent);
        RecyclerView storeRows = stores.findViewById(R.id.swipe_target);
        waitFor(() -> storeRows.getAdapter().getItemCount() > 0);
        // The store list begins with an all-stores entry, so row 2 is the second store.
        assertEquals(Arrays.asList("全部门店", "蓝鸟健身人民广场店", "蓝鸟健身徐家汇店"), column(storeRows, R.id.rb_store_select));
        row(storeRows, 2).performClick();
        back(select, storeRequest, stores);
        // The chosen store's name shows on the filter before OK sends it back.
        assertEquals("蓝鸟健身徐家汇店", text(select, R.id.tv_store_select));
        click(select, R.id.btn_ok);
        assertEquals(1001, shadowOf(select).getResultCode());
        back(list, request, select);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("陈强"), column(rows, R.id.tv_name));
    }

    @Test
    public void failedStoreLoadsStopTheSpinnersAndARefreshTakesTheOldRowsOff() {
        login();
        StoreSelectListActivity stores = launch(StoreSelectListActivity.class);
        RecyclerView storeRows = stores.findViewById(R.id.swipe_target);
        waitFor(() -> storeRows.getAdapter().getItemCount() > 0);
        assertEquals(3, column(storeRows, R.id.rb_store_select).size());
        SwipeToLoadLayout swipe = stores.findViewById(R.id.swipeToLoadLayout);

        BackendStandIn.stop();
        failedLoad(swipe, true);
        failedLoad(swipe, false);
        // No row views remain after the failed refresh, so the three stores shown earlier were
        // removed.
        assertEquals(0, storeRows.getChildCount());
    }
}
