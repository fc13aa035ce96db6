/*
 * Covers ContractRecordActivity as the customer list opened from the main screen's tv_user_manager
 * or tv_coach_manager button, and the SearchActivity it opens. open logs in, taps the button and
 * waits for the first rows, because the list fills asynchronously. The tests check default and
 * time-based ordering and toggling the time sort. They also cover load-more and refresh through
 * SwipeToLoadLayout, what the list does while BackendStandIn is stopped, and search by name or
 * mobile number.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivity;

import java.util.Arrays;

import org.junit.Test;

import standin.BackendStandIn;

public class ContractRecordActivityTest extends AppTest {

    /**
     * Returns only once the adapter has at least one row, so callers can read rows at once.
     */
    private static ContractRecordActivity open(int button) {
        MainActivity main = login();
        click(main, button);
        ContractRecordActivity list = follow(main, ContractRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void salesListSortsByFollowUpOrContactTimeRefreshesAndLoadsMore() {
        ContractRecordActivity list = open(R.id.tv_user_manager);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        assertEquals("会籍客户管理", text(list, R.id.title_text));
        // Default order as the server returns it. In this order the second line of each row is the
        // phone number.
        assertEquals(Arrays.asList("赵敏", "张伟", "陈强", "刘芳", "李娜", "王小明"), column(rows, R.id.tv_name));
        assertEquals("13900000006", text(row(rows, 0), R.id.tv_user_phone));

        // The first tap sorts by contact time, and the second line switches to the last contact
        // time. A customer with no contact shows 无联系记录 and ends up last.
        click(list, R.id.tv_sort_time);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("张伟", "赵敏", "刘芳", "陈强", "李娜", "王小明"), column(rows, R.id.tv_name));
        assertTrue(text(row(rows, 0), R.id.tv_user_phone).startsWith("上次联系时间"));
        assertEquals("无联系记录", text(row(rows, 5), R.id.tv_user_phone));
        // A second tap reverses the time order, which moves 张伟 from first to last.
        click(list, R.id.tv_sort_time);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("张伟", text(row(rows, 5), R.id.tv_name));
        click(list, R.id.tv_default_sort);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("赵敏", text(row(rows, 0), R.id.tv_name));

        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        // All six customers fit on the first page, so loading more appends nothing and the count
        // stays at six.
        swipe.setLoadingMore(true);
        waitFor(() -> !swipe.isLoadingMore());
        assertEquals(6, rows.getAdapter().getItemCount());
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        // Refreshing after the default sort was chosen again gives the original order.
        assertEquals(Arrays.asList("赵敏", "张伟", "陈强", "刘芳", "李娜", "王小明"), column(rows, R.id.tv_name));
    }

    @Test
    public void failedLoadMoreIsAskedForAgainAndRefreshOrSortDropsTheOldRows() throws Exception {
        ContractRecordActivity list = open(R.id.tv_user_manager);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        assertEquals(6, laidOut(rows));
        // The port is kept so the backend can be started again at the same address the app already
        // uses.
        int port = BackendStandIn.port();
        BackendStandIn.stop();
        swipe.setLoadingMore(true);
        waitFor(() -> !swipe.isLoadingMore());
        // The failed load-more leaves the page counter at 1, so the next load-more asks for the
        // same page again.
        assertEquals(1, page(list));
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        // A refresh that fails empties the list instead of keeping the rows from before.
        assertEquals(0, laidOut(rows));

        BackendStandIn.start(port);
        swipe.setRefreshing(true);
        // With the backend back, a refresh fills all six rows again.
        waitFor(() -> laidOut(rows) == 6);
        BackendStandIn.stop();
        click(list, R.id.tv_sort_time);
        // Nothing becomes visible to wait on when the sort request fails, so the test only settles
        // before checking that the old rows are gone.
        settle();
        assertEquals(0, laidOut(rows));
    }

    @Test
    public void coachListAndItsSearchOpenTheCustomer() {
        ContractRecordActivity list = open(R.id.tv_coach_manager);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        assertEquals("教练客户管理", text(list, R.id.title_text));
        // The coach list shows only the customers assigned to coaches.
        assertEquals(Arrays.asList("陈强", "刘芳"), column(rows, R.id.tv_name));

        click(list, R.id.et_search);
        SearchActivity search = follow(list, SearchActivity.class);
        RecyclerView hits = search.findViewById(R.id.swipe_target);
        type(search, R.id.search_et_input, "陈");
        waitFor(() -> hits.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("陈强"), column(hits, R.id.tv_name));
        row(hits, 0).performClick();
        // Unlike the plan picker, a search hit opened from the list goes to the customer's
        // UserBaseInfoActivity.
        UserBaseInfoActivity detail = follow(search, UserBaseInfoActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("陈强"));
    }

    @Test
    public void salesSearchFindsByMobileOrShowsNoData() {
        ContractRecordActivity list = open(R.id.tv_user_manager);
        click(list, R.id.et_search);
        SearchActivity search = follow(list, SearchActivity.class);
        RecyclerView hits = search.findViewById(R.id.swipe_target);
        // Search matches the mobile number as well as the name.
        type(search, R.id.search_et_input, "13900000001");
        waitFor(() -> hits.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("王小明"), column(hits, R.id.tv_name));
        ((TextView) search.findViewById(R.id.search_et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(search.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        settle();
        type(search, R.id.search_et_input, "无此人");
        waitFor(() -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(search, R.id.tv_no_data));
    }
}
