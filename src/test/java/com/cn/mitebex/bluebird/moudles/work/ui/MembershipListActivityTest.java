/*
 * Checks the full membership list reached from a customer's info tab through the sales list. The
 * tests read card names from the rows, check that a load-more leaves the two cards unchanged, open
 * a count card's detail from its row, and read the adapter's data for a customer without cards.
 * The last test stops BackendStandIn after a good load and expects both failed loads to leave no
 * rows on screen.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.MemberShipListAdapter;

import org.junit.Test;
import static org.junit.Assert.assertFalse;
import org.robolectric.shadows.ShadowToast;
import standin.BackendStandIn;

public class MembershipListActivityTest extends CustomerPaths {

    @Test
    public void customersMembershipsArePagedAndOpenTheirDetail() {
        UserBaseInfoActivity detail = openCustomer(R.id.tv_user_manager, ContractRecordActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_detail).performClick();
        MembershipListActivity list = follow(detail, MembershipListActivity.class);
        waitFor(() -> list.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        assertEquals("全部会籍", text(list.getWindow().getDecorView(), R.id.title_text));
        assertEquals(asList("50次卡", "年卡"), column(list, R.id.swipe_target, R.id.tv_card_type));

        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        // The first page already held every card, so loading more leaves the same two rows.
        assertEquals(asList("50次卡", "年卡"), column(list, R.id.swipe_target, R.id.tv_card_type));

        tapRow(list.getWindow().getDecorView(), "50次卡");
        MembershiDetailpActivity card = follow(list, MembershiDetailpActivity.class);
        waitFor(() -> !rows(card, R.id.rv_top_list).isEmpty());
        // For a count card, the fourth top row is the remaining count, where the year card shows
        // its status at that position.
        assertEquals(asList("会籍名称=50次卡", "剩余次数=12次"), asList(rows(card, R.id.rv_top_list).get(0), rows(card, R.id.rv_top_list).get(3)));
    }

    @Test
    public void aNewCustomersAdapterGivesItsEmptyCards() {
        UserBaseInfoActivity detail = openCustomer(R.id.tv_user_manager, ContractRecordActivity.class, "王小明");
        infoTab(detail).findViewById(R.id.tv_look_detail).performClick();
        MembershipListActivity list = follow(detail, MembershipListActivity.class);
        waitFor(() -> list.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        MemberShipListAdapter adapter = (MemberShipListAdapter) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
        // When the empty hint shows, the adapter holds no cards at all.
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void failedLoadsStopTheSpinnersAndARefreshTakesTheOldRowsOff() {
        UserBaseInfoActivity detail = openCustomer(R.id.tv_user_manager, ContractRecordActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_detail).performClick();
        MembershipListActivity list = follow(detail, MembershipListActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getVisibility() == View.VISIBLE);
        assertEquals(asList("50次卡", "年卡"), column(list, R.id.swipe_target, R.id.tv_card_type));
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);

        BackendStandIn.stop();
        failedLoad(swipe, true);
        failedLoad(swipe, false);
        // No row views remain, so the failed refresh removed the old rows instead of leaving them
        // on screen.
        assertEquals(0, rows.getChildCount());
    }
}
