/*
 * Checks the customer detail screen reached from the work lists. It covers the tabs and top rows
 * shown for a formal member and for a new customer, whether the 签约 title button appears, and what
 * the info tab's contact, membership and visit lists hold. openFromSalesList and baseInfo are
 * static and not private, so other tests can open a detail the same way and reach its info tab.
 * openAndClose runs one list path and tears the detail down before the next. Lists and details are
 * read only after waitFor sees their data.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.BusinessAdapter;
import com.cn.mitebex.bluebird.moudles.work.adapter.InstoreAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class UserBaseInfoActivityTest extends AppTest {

    /** Opens the sales customer list and taps the customer with that name. */
    static UserBaseInfoActivity openFromSalesList(String name) {
        MainActivity main = login();
        click(main, R.id.tv_user_manager);
        ContractRecordActivity list = follow(main, ContractRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The list loads asynchronously, so names are read only once it has rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // indexOf gives -1 when the name is not in the list's tv_name column.
        row(rows, column(rows, R.id.tv_name).indexOf(name)).performClick();
        UserBaseInfoActivity detail = follow(list, UserBaseInfoActivity.class);
        waitFor(() -> name.equals(text(detail, R.id.tv_name)));
        return detail;
    }

    /** The view of the "基本信息" tab. */
    static View baseInfo(UserBaseInfoActivity detail) {
        // The first UserBaseInfoFragment the manager holds is taken as the 基本信息 tab.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserBaseInfoFragment) {
                return fragment.getView();
            }
        }
        // Failing here gives a clear message instead of a null view later.
        throw new AssertionError("no UserBaseInfoFragment");
    }

    @Test
    public void detailRowsFollowTheStatusAndListTheContacts() {
        UserBaseInfoActivity detail = openFromSalesList("刘芳");
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals("基本信息", tabs.getTabAt(0).getText().toString());
        assertEquals("会籍/课程", tabs.getTabAt(1).getText().toString());
        assertEquals("正式会员", text(detail, R.id.tv_user_type));
        // The top rows are positional: for a 正式会员 the first title reads 电话 and tv_user_name holds
        // the phone, so the view ids do not name the content.
        assertEquals("电话", text(detail, R.id.tv_title1));
        assertEquals("13900000004", text(detail, R.id.tv_user_name));
        assertEquals("会籍有效期", text(detail, R.id.tv_title3));
        assertTrue(text(detail, R.id.tv_user_duration).endsWith("天"));
        RecyclerView contacts = detail.findViewById(R.id.rl_contract_list);
        assertEquals(Arrays.asList("提醒会籍即将到期，客户表示考虑续费", "[无效]电话未接通"), column(contacts, R.id.tv_arrive_time));
        // A 正式会员 gets no 签约 button text.
        assertEquals("", text(detail, R.id.title_right_text));
    }

    @Test
    public void aNewCustomerShowsSexMobileTypeAndNoContacts() {
        UserBaseInfoActivity detail = openFromSalesList("王小明");
        assertEquals("新客户", text(detail, R.id.tv_user_type));
        assertEquals(Arrays.asList("性别", "电话", "客户分类"),
                Arrays.asList(text(detail, R.id.tv_title1), text(detail, R.id.tv_title2), text(detail, R.id.tv_title3)));
        // For a new customer the phone is expected in tv_user_sex, another view whose id does not
        // match its content.
        assertEquals("13900000001", text(detail, R.id.tv_user_sex));
        // The visible tv_no_data marks the empty contact list.
        assertEquals(View.VISIBLE, baseInfo(detail).findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("签约", text(detail, R.id.title_right_text));
    }

    @Test
    public void eachListOpensTheCustomerTappedThere() {
        MainActivity main = login();
        openAndClose(main, R.id.ll_step, FollowUpListActivity.class, "刘芳", "");
        // Only 王小明, a new customer, expects the 签约 button.
        openAndClose(main, R.id.tv_user_manager, ContractRecordActivity.class, "王小明", "签约");
        openAndClose(main, R.id.ll_into, IntoStoreListActivity.class, "张伟", "");
    }

    /** Taps the customer in the list behind the work tab's button, checks the detail's name and 签约 button, and closes it. */
    private static void openAndClose(MainActivity main, int button, Class<? extends Activity> list, String name, String signTitle) {
        ActivityController<UserBaseInfoActivity> detail = CustomerPaths.customer(main, button, list, name);
        waitFor(() -> name.equals(text(detail.get(), R.id.tv_name)));
        assertEquals(signTitle, text(detail.get(), R.id.title_right_text));
        click(detail.get(), R.id.title_left_text);
        // The detail is taken through pause, stop and destroy so it does not outlive its path.
        detail.pause().stop().destroy();
    }

    @Test
    public void aNewCustomersMembershipAndVisitAdaptersGiveTheirEmptyRows() {
        View info = CustomerPaths.infoTab(CustomerPaths.openCustomer(R.id.ll_step, FollowUpListActivity.class, "王小明"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_no_membership).getVisibility());
        // The casts also check the adapter types; a new customer's card and visit lists must both
        // be empty.
        BusinessAdapter cards = (BusinessAdapter) ((RecyclerView) info.findViewById(R.id.rl_user_info_list)).getAdapter();
        assertEquals(0, cards.getData().size());
        InstoreAdapter visits = (InstoreAdapter) ((RecyclerView) info.findViewById(R.id.rv_into_stored_list)).getAdapter();
        assertEquals(0, visits.getData().size());
    }
}
