package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;

import java.util.Arrays;

import org.junit.Test;

public class UserBaseInfoActivityTest extends AppTest {

    /** Opens the sales customer list and taps the customer with that name. */
    static UserBaseInfoActivity openFromSalesList(String name) {
        MainActivity main = login();
        click(main, R.id.tv_user_manager);
        ContractRecordActivity list = follow(main, ContractRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, column(rows, R.id.tv_name).indexOf(name)).performClick();
        UserBaseInfoActivity detail = follow(list, UserBaseInfoActivity.class);
        waitFor(() -> name.equals(text(detail, R.id.tv_name)));
        return detail;
    }

    /** The view of the "基本信息" tab. */
    static View baseInfo(UserBaseInfoActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserBaseInfoFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no UserBaseInfoFragment");
    }

    @Test
    public void detailRowsFollowTheStatusAndListTheContacts() {
        UserBaseInfoActivity detail = openFromSalesList("刘芳");
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals("基本信息", tabs.getTabAt(0).getText().toString());
        assertEquals("会籍/课程", tabs.getTabAt(1).getText().toString());
        assertEquals("正式会员", text(detail, R.id.tv_user_type));
        assertEquals("电话", text(detail, R.id.tv_title1));
        assertEquals("13900000004", text(detail, R.id.tv_user_name));
        assertEquals("会籍有效期", text(detail, R.id.tv_title3));
        assertTrue(text(detail, R.id.tv_user_duration).endsWith("天"));
        RecyclerView contacts = detail.findViewById(R.id.rl_contract_list);
        assertEquals(Arrays.asList("提醒会籍即将到期，客户表示考虑续费", "[无效]电话未接通"), column(contacts, R.id.tv_arrive_time));
        assertEquals("", text(detail, R.id.title_right_text));
    }

    @Test
    public void aNewCustomerShowsSexMobileTypeAndNoContacts() {
        UserBaseInfoActivity detail = openFromSalesList("王小明");
        assertEquals("新客户", text(detail, R.id.tv_user_type));
        assertEquals(Arrays.asList("性别", "电话", "客户分类"),
                Arrays.asList(text(detail, R.id.tv_title1), text(detail, R.id.tv_title2), text(detail, R.id.tv_title3)));
        assertEquals("13900000001", text(detail, R.id.tv_user_sex));
        assertEquals(View.VISIBLE, baseInfo(detail).findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("签约", text(detail, R.id.title_right_text));
    }

    @Test
    public void storeVisitAndFollowUpRowsOpenTheirCustomer() {
        MainActivity main = login();
        click(main, R.id.ll_into);
        IntoStoreListActivity visits = follow(main, IntoStoreListActivity.class);
        RecyclerView visitRows = visits.findViewById(R.id.rv_into_stored_list);
        waitFor(() -> visitRows.getAdapter().getItemCount() > 1);
        String visitor = text(row(visitRows, 1), R.id.tv_name);
        row(visitRows, 1).performClick();
        UserBaseInfoActivity detail = follow(visits, UserBaseInfoActivity.class);
        waitFor(() -> visitor.equals(text(detail, R.id.tv_name)));

        click(main, R.id.ll_step);
        FollowUpListActivity followUps = follow(main, FollowUpListActivity.class);
        RecyclerView followRows = followUps.findViewById(R.id.rv_into_stored_list);
        waitFor(() -> followRows.getAdapter().getItemCount() > 2);
        String customer = text(row(followRows, 2), R.id.tv_name);
        row(followRows, 2).performClick();
        UserBaseInfoActivity second = follow(followUps, UserBaseInfoActivity.class);
        waitFor(() -> customer.equals(text(second, R.id.tv_name)));
        assertTrue(!customer.equals(visitor));
    }
}
