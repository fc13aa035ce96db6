/*
 * Checks the membership detail screen reached by tapping a card row on a customer's info tab; each
 * list is read through rows() as "label=value" strings. Expected dates are offsets from today: a
 * year card bought 345 days ago with 20 days left, and a stored-value card bought 60 days ago with
 * 305 left. The last test binds one view holder first to the red expiring-status row and then to
 * an ordinary row, to check that the colour is reset on reuse.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.MembershipAdapter;

import java.time.LocalDate;

import org.junit.Test;

import standin.BackendStandIn;

public class MembershiDetailpActivityTest extends CustomerPaths {

    @Test
    public void visitorsTimeCardShowsItsStatusFiguresAndWeekTable() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_into, IntoStoreListActivity.class, "刘芳");
        tapRow(infoTab(detail), "年卡");
        MembershiDetailpActivity card = follow(detail, MembershiDetailpActivity.class);
        // cv_bottom holds the week table; for this time card, waiting for it to become visible
        // marks the load as done, while the stored-value card keeps it GONE.
        waitFor(() -> card.findViewById(R.id.cv_bottom).getVisibility() == View.VISIBLE);

        LocalDate today = LocalDate.now();
        // Bought 345 days ago and ending in 20, the range runs from today minus 345 to today plus
        // 20, and with 20 days left the status reads 即将到期.
        assertEquals(asList("会籍名称=年卡", "有效期=" + today.minusDays(345) + "~" + today.plusDays(20), "剩余有效期=20天",
                "会籍状态=即将到期"), rows(card, R.id.rv_top_list));
        assertEquals(asList("购买时间=" + today.minusDays(345), "购买门店=蓝鸟健身人民广场店", "凭证类型=POS刷卡",
                "实付金额=￥ 3680.00", "销售员=林晓"), rows(card, R.id.rv_mid_list));
        // Weekday and weekend hours differ, so the seven rows check that each day, Monday to
        // Sunday in order, gets its own hours.
        String weekdays = "06:00:00-22:00:00", weekend = "08:00:00-20:00:00";
        assertEquals(asList("周一=" + weekdays, "周二=" + weekdays, "周三=" + weekdays, "周四=" + weekdays, "周五=" + weekdays,
                "周六=" + weekend, "周日=" + weekend), rows(card, R.id.rv_bottom));
        // The card's stores are joined with "、" into a single text field.
        assertEquals("蓝鸟健身人民广场店、蓝鸟健身徐家汇店", text(card.getWindow().getDecorView(), R.id.et_store_name));
    }

    @Test
    public void storedValueCardShowsAmountsAndRefundedCardItsStatus() {
        UserBaseInfoActivity detail = openCustomer(R.id.tv_user_manager, ContractRecordActivity.class, "陈强");
        View info = infoTab(detail);
        tapRow(info, "储值卡2000元");
        MembershiDetailpActivity card = follow(detail, MembershiDetailpActivity.class);
        // This card has no week table to reveal, so the test waits for the top rows instead.
        waitFor(() -> !rows(card, R.id.rv_top_list).isEmpty());
        LocalDate today = LocalDate.now();
        // A stored-value card adds a remaining-amount row before the status, giving five top rows
        // instead of four.
        assertEquals(asList("会籍名称=储值卡2000元", "有效期=" + today.minusDays(60) + "~" + today.plusDays(305), "剩余有效期=305天",
                "剩余金额=1250.50元", "会籍状态=正常"), rows(card, R.id.rv_top_list));
        // The figures agree: face value 2000.00 less the 1250.50 remaining is the 749.50 shown as
        // 入场费.
        assertEquals(asList("购买时间=" + today.minusDays(60), "购买门店=蓝鸟健身徐家汇店", "凭证类型=POS刷卡", "实付金额=￥ 2000.00",
                "面值=￥ 2000.00", "入场费=￥ 749.50", "销售员=林晓"), rows(card, R.id.rv_mid_list));
        assertEquals(View.GONE, card.findViewById(R.id.cv_bottom).getVisibility());

        tapRow(info, "季卡");
        // The second tap starts another detail screen from the same info view, and follow returns
        // the newest one.
        MembershiDetailpActivity refunded = follow(detail, MembershiDetailpActivity.class);
        waitFor(() -> !rows(refunded, R.id.rv_top_list).isEmpty());
        // subList(2, 4) takes the remaining-days and status rows; the refunded card shows zero
        // days left.
        assertEquals(asList("剩余有效期=0天", "会籍状态=已退费"), rows(refunded, R.id.rv_top_list).subList(2, 4));
    }

    @Test
    public void aRowReusedAfterTheRedExpiringStatusShowsTheUsualColour() throws Exception {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_into, IntoStoreListActivity.class, "刘芳");
        View info = infoTab(detail);
        int port = BackendStandIn.port();
        BackendStandIn.stop();
        tapRow(info, "年卡");
        MembershiDetailpActivity unanswered = follow(detail, MembershiDetailpActivity.class);
        // With the backend down, this first detail screen's adapter stays empty; the tap after the
        // restart opens a separate screen that does load.
        assertEquals(0, ((MembershipAdapter) ((RecyclerView) unanswered.findViewById(R.id.rv_top_list)).getAdapter()).getData().size());
        BackendStandIn.start(port);
        tapRow(info, "年卡");
        MembershiDetailpActivity card = follow(detail, MembershiDetailpActivity.class);
        waitFor(() -> !rows(card, R.id.rv_top_list).isEmpty());
        RecyclerView top = card.findViewById(R.id.rv_top_list);
        MembershipAdapter adapter = (MembershipAdapter) top.getAdapter();
        assertEquals("即将到期", adapter.getData().get(3).getRight());
        // Creating a holder by hand, outside the RecyclerView's recycling, lets the test choose
        // the binding order.
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(top, 0);
        TextView value = reused.itemView.findViewById(R.id.tv_title_value);
        adapter.onBindViewHolder(reused, 3);
        assertEquals(card.getResources().getColor(R.color.c_red), value.getCurrentTextColor());
        adapter.onBindViewHolder(reused, 0);
        // Rebinding the holder that showed position 3 in red to position 0 must set c_title again,
        // or a reused status view would stay red on ordinary rows.
        assertEquals(card.getResources().getColor(R.color.c_title), value.getCurrentTextColor());
    }
}
