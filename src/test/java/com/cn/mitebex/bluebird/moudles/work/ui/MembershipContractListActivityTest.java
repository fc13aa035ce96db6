/*
 * Covers a customer's contact-record list, opened from the detail screen and from an Intent
 * carrying a "member" extra. The first test saves a record through AddContractRecordActivity and
 * reads what the backend stored with BackendStandIn.rows. It then returns to the list and to the
 * detail, checking that each reloads with the new record first. The paging test seeds records with
 * post so the first page fills to 10, fails a load-more with the backend stopped, and checks that
 * the retry adds exactly one more row.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivityTest.baseInfo;
import static com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivityTest.openFromSalesList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.schedule.ui.AddContractRecordActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class MembershipContractListActivityTest extends AppTest {

    @Test
    public void anAddedContactRecordShowsInTheListAndTheDetail() {
        UserBaseInfoActivity detail = openFromSalesList("刘芳");
        baseInfo(detail).findViewById(R.id.tv_look_contract_detail).performClick();
        MembershipContractListActivity list = follow(detail, MembershipContractListActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Records marked invalid are prefixed with "[无效]" in the list text; valid ones show the
        // content alone.
        assertEquals(Arrays.asList("提醒会籍即将到期，客户表示考虑续费", "[无效]电话未接通"), column(rows, R.id.tv_arrive_time));

        click(list, R.id.title_right_text);
        AddContractRecordActivity add = follow(list, AddContractRecordActivity.class);
        assertEquals("新增联系记录", text(add, R.id.title_text));
        // Save starts disabled; typing the record enables it, but the toast shows that a validity
        // choice is still required before saving.
        assertFalse(add.findViewById(R.id.btn_process_detail).isEnabled());
        type(add, R.id.et_record, "客户未到店，改约下周");
        click(add, R.id.btn_process_detail);
        assertEquals("请选择联系是否有效", ShadowToast.getTextOfLatestToast());
        // rb_contract_noval is the invalid choice, which the backend stores as result "0".
        click(add, R.id.rb_contract_noval);
        click(add, R.id.btn_process_detail);
        // The add screen finishes itself after a successful save, so waiting for it to finish
        // waits for the post.
        waitFor(add::isFinishing);

        List<JSONObject> saved = BackendStandIn.rows("contacts");
        // The newest stored row is the last in BackendStandIn's list, hence size() - 1.
        JSONObject record = saved.get(saved.size() - 1);
        assertEquals(Arrays.asList("c4", "客户未到店，改约下周", "0"),
                Arrays.asList(record.getString("member"), record.getString("contactContent"), record.getString("result")));
        comeBack(list);
        // Back on the list, it reloads to three rows with the new record at the top; the detail's
        // embedded contact list is then checked the same way.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("[无效]客户未到店，改约下周", text(row(rows, 0), R.id.tv_arrive_time));
        comeBack(detail);
        RecyclerView contacts = baseInfo(detail).findViewById(R.id.rl_contract_list);
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        assertEquals("[无效]客户未到店，改约下周", text(row(contacts, 0), R.id.tv_arrive_time));
    }

    @Test
    public void aCustomerWithoutContactsShowsTheHint() {
        login();
        // Member c1 has no contact records, so the list shows its empty hint.
        Intent intent = new Intent(ApplicationInfo.getInstance(), MembershipContractListActivity.class).putExtra("member", "c1");
        MembershipContractListActivity list = launch(MembershipContractListActivity.class, intent);
        waitFor(() -> list.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有联系记录", text(list, R.id.tv_no_data));
    }

    @Test
    public void aFailedLoadMoreStopsTheSpinnerIsToldAndAsksForTheSamePageAgain() throws Exception {
        login();
        // With the 2 existing records, 9 more make 11, so the first page of 10 is full and at
        // least one row lies beyond it.
        addContacts(9);
        Intent intent = new Intent(ApplicationInfo.getInstance(), MembershipContractListActivity.class).putExtra("member", "c4");
        MembershipContractListActivity list = launch(MembershipContractListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        int port = BackendStandIn.port();
        BackendStandIn.stop();
        failedLoad(swipe, true);

        BackendStandIn.start(port);
        addContacts(9);
        swipe.setLoadingMore(true);
        // Nine more records are added before the retry, yet the list grows by exactly one row to
        // 11, with "[无效]电话未接通" at index 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals("[无效]电话未接通", text(row(rows, 10), R.id.tv_arrive_time));
    }

    /** Adds that many valid contact records for 刘芳 (c4), who has 2 to start with. */
    private static void addContacts(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each record is posted straight to the backend for user u1 without going through any
            // screen; contactRsult '1' marks it valid.
            post("/schedule/addContactRecord", "{userid:'u1',memberid:'c4',contactRecord:'回访" + i + "',contactRsult:'1'}");
        }
    }
}
