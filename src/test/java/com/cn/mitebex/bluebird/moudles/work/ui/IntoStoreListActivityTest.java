/*
 * Drives the today's-visits screen under Robolectric: each test logs in, taps the work tab's
 * entry, follows the IntoStoreListActivity it starts and waits for its SuperRecyclerView to fill.
 * The first test checks the layout: position 0 holds the visitor count and later positions hold
 * visitor rows. It also checks that an idle scroll adds nothing past the total and that tapping a
 * row records the member before the customer screen opens. The second stops and restarts
 * BackendStandIn on one port to check failed loads and recovery. The third binds the adapter
 * straight to items whose times are unusable.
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;
import com.cn.mitebex.bluebird.moudles.work.adapter.IntoStoreListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import java.util.ArrayList;
import java.util.List;

public class IntoStoreListActivityTest extends AppTest {

    @Test
    public void todaysVisitsUpToTheTotalAndARowOpensTheCustomer() {
        MainActivity main = login();
        tab(main, WorkFragment.class).getView().findViewById(R.id.ll_into).performClick();
        settle();
        IntoStoreListActivity visits = follow(main, IntoStoreListActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) visits.findViewById(R.id.rv_into_stored_list);
        // Three items means the count row plus two visitors, which is why row 0 reads "2" and the
        // names sit at positions 1 and 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", text(row(list, 0), R.id.tv_person_no));
        View first = row(list, 1);
        assertEquals("张伟", text(first, R.id.tv_name));
        assertEquals("进店时间:09:15", text(first, R.id.tv_user_phone));
        assertEquals("签约客户", text(first, R.id.tv_user_type));
        assertEquals("刘芳", text(row(list, 2), R.id.tv_name));

        // An idle scroll asks the list for more; the count staying at 3 shows nothing is appended
        // once both visitors are listed.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());

        ((View) row(list, 0).findViewById(R.id.tv_person_no).getParent()).performClick();
        assertEquals("你点击了头部", ShadowToast.getTextOfLatestToast());

        row(list, 1).performClick();
        // The tapped row's member id is put into EntryUtil's shared entry before
        // UserBaseInfoActivity starts, so the next screen can read it from there.
        assertEquals("c3", EntryUtil.getEntry().mIData.member);
        follow(visits, UserBaseInfoActivity.class);
    }

    @Test
    public void aFailedLoadIsToldLoadMoreThenDoesNotCrashAndARefreshLoadsAgain() throws Exception {
        MainActivity main = login();
        // The port is kept so start(port) brings the backend back at the address the app already
        // uses.
        int port = BackendStandIn.port();
        BackendStandIn.stop();
        tab(main, WorkFragment.class).getView().findViewById(R.id.ll_into).performClick();
        settle();
        IntoStoreListActivity visits = follow(main, IntoStoreListActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) visits.findViewById(R.id.rv_into_stored_list);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        // Asking for more after a failed first load must leave the screen open; isFinishing being
        // false shows it did not crash or close.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertFalse(visits.isFinishing());

        BackendStandIn.start(port);
        list.refresh();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        BackendStandIn.stop();
        // Clearing the old toast stops the next wait from passing on the failure message left by
        // the first load.
        ShadowToast.reset();
        list.refresh();
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.start(port);
        list.refresh();
        // After the second failure the refresh must replace the rows rather than append them: the
        // count returns to exactly 3, with the same visitor at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("张伟", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void aVisitWhoseTimeDoesNotParseShowsNoTime() {
        MainActivity main = login();
        tab(main, WorkFragment.class).getView().findViewById(R.id.ll_into).performClick();
        settle();
        IntoStoreListActivity visits = follow(main, IntoStoreListActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) visits.findViewById(R.id.rv_into_stored_list);
        List<IntoStoreList.DatasBean> items = new ArrayList<>();
        // Even the bare "09:15" counts as unusable here: all three rows must show the label with
        // no time, unlike the server value that produced "进店时间:09:15" in the first test.
        for (String time : new String[] {"", null, "09:15"}) {
            IntoStoreList.DatasBean item = new IntoStoreList.DatasBean();
            item.setInStoreTime(time);
            item.setSex("女");
            items.add(item);
        }
        // A new adapter bypasses the backend entirely, and the loop reads positions 0 to 2 as the
        // three items, so no count row comes before them here.
        list.setAdapter(new IntoStoreListAdapter(visits, items));
        for (int i = 0; i < items.size(); i++) {
            assertEquals("进店时间:", text(row(list, i), R.id.tv_user_phone));
        }
    }
}
