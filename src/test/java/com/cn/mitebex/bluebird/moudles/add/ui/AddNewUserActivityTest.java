/*
 * Exercises the add-customer screen, reached either from the sales list or from the menu of the
 * main screen's middle button. Tests fill the form with type and choose, check when the submit
 * button turns on, and read the backend's customers table to see which fields and ids were saved.
 * Other cases cover a mobile that is already taken and staff whose employee type is 0. They also
 * cover a backend stopped before the pickers' lists load, and pickers closed without being turned.
 * openAdd and closePicker are the steps shared between tests.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class AddNewUserActivityTest extends AppTest {

    @Test
    public void newCustomerIsSavedAndShowsInTheSalesList() {
        MainActivity main = login();
        click(main, R.id.tv_user_manager);
        ContractRecordActivity list = follow(main, ContractRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The sales list starts with six customers, so after one save it shows seven when the
        // screen comes back.
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        click(list, R.id.title_right_text);
        AddNewUserActivity add = follow(list, AddNewUserActivity.class);

        type(add, R.id.et_name, "周杰");
        // Ten digits: with name, sex and source set, submit stays off, and it turns on once the
        // phone has eleven digits.
        type(add, R.id.et_phone, "1390000000");
        type(add, R.id.et_wx, "zhoujie88");
        choose(add, R.id.rl_sex, "男", false);
        choose(add, R.id.rl_msg_resource, "地推活动", true);
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.et_phone, "13900000009");
        assertTrue(add.findViewById(R.id.btn_submit).isEnabled());
        // Sort and type are optional, since the button is already on before they are chosen.
        choose(add, R.id.rl_user_sort, "重点客户", true);
        choose(add, R.id.rl_user_type, "是", false);
        assertEquals("重点客户", text(add, R.id.tv_cus_sort));
        click(add, R.id.btn_submit);
        waitFor(add::isFinishing);

        // Scans every row and keeps the last one with the new mobile. It stays null if none was
        // saved, which then fails on the next line.
        JSONObject saved = null;
        for (JSONObject c : BackendStandIn.rows("customers")) {
            saved = "13900000009".equals(c.getString("mobile")) ? c : saved;
        }
        assertEquals("周杰", saved.getString("name"));
        assertEquals("男", saved.getString("sex"));
        assertEquals("zhoujie88", saved.getString("weixin"));
        // The saved row holds ids of the chosen labels, not the labels: the chosen source is
        // stored as is2 and the sort as ct3.
        assertEquals("is2", saved.getString("infosource"));
        assertEquals("ct3", saved.getString("customerType"));
        // The 是 answer of the type picker is stored as isTellIn true, and a new customer starts
        // with status 新客户.
        assertTrue(saved.getBooleanValue("isTellIn"));
        assertEquals("新客户", saved.getString("status"));
        comeBack(list);
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        assertTrue(column(rows, R.id.tv_name).contains("周杰"));
    }

    @Test
    public void aMobileAnotherCustomerHasIsRefused() {
        MainActivity main = login();
        main.onClickMiddle(null);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加客户"));
        AddNewUserActivity add = follow(main, AddNewUserActivity.class);
        type(add, R.id.et_name, "王小明");
        // A mobile a seeded customer already has. The refusal toast leaves the screen open and the
        // table at six rows.
        type(add, R.id.et_phone, "13900000001");
        choose(add, R.id.rl_sex, "男", false);
        choose(add, R.id.rl_msg_resource, "朋友介绍", true);
        click(add, R.id.btn_submit);
        waitFor(() -> "该手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(6, BackendStandIn.rows("customers").size());
    }

    @Test
    public void headquartersStaffCanNeitherOpenTheSalesListNorAddCustomers() {
        MainActivity main = login();
        // Employee type 0 gets the same blocking dialog at both entrances, and no activity is
        // started.
        UserConfig.getInstance().getUserinfo().setEmployeeType(0);
        click(main, R.id.tv_user_manager);
        assertEquals("总部下员工不能添加新客户", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_header_tip));
        main.onClickMiddle(null);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加客户"));
        assertEquals("总部下员工不能添加新客户", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_header_tip));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadOfTheListsIsToldAndLeavesThePickersShut() {
        MainActivity main = login();
        // The backend is stopped before the screen opens, so its picker lists fail to load. After
        // the toast, tapping those rows shows no new dialog and the source label keeps its 请选择
        // placeholder.
        BackendStandIn.stop();
        AddNewUserActivity add = openAdd(main);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        Dialog before = ShadowDialog.getLatestDialog();
        click(add, R.id.rl_msg_resource);
        click(add, R.id.rl_user_sort);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("请选择", text(add, R.id.tv_info_resource));
    }

    @Test
    public void closingAPickerKeepsTheChoiceItsLabelShows() {
        AddNewUserActivity add = openAdd(login());
        // Closed before any choice, the source label keeps its placeholder, and with the source
        // unset submit stays off even after name, phone and sex are filled.
        closePicker(add, R.id.rl_msg_resource);
        type(add, R.id.et_name, "周杰");
        type(add, R.id.et_phone, "13900000009");
        choose(add, R.id.rl_sex, "男", false);
        assertEquals("请选择", text(add, R.id.tv_info_resource));
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        choose(add, R.id.rl_msg_resource, "地推活动", true);
        choose(add, R.id.rl_user_sort, "重点客户", true);
        // Closing a picker after a choice must not reset it. The label still shows 地推活动, and the
        // saved row gets is2 and ct3, the same ids as a direct choice.
        closePicker(add, R.id.rl_msg_resource);
        closePicker(add, R.id.rl_user_sort);
        assertEquals("地推活动", text(add, R.id.tv_info_resource));
        click(add, R.id.btn_submit);
        waitFor(add::isFinishing);
        JSONObject saved = BackendStandIn.rows("customers").stream().filter(c -> "13900000009".equals(c.getString("mobile"))).findFirst().get();
        assertEquals("is2", saved.getString("infosource"));
        assertEquals("ct3", saved.getString("customerType"));
    }

    private static AddNewUserActivity openAdd(MainActivity main) {
        main.onClickMiddle(null);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加客户"));
        return follow(main, AddNewUserActivity.class);
    }

    /** Opens the row's wheel picker and leaves it with its close button, without turning it. */
    private static void closePicker(AddNewUserActivity add, int row) {
        click(add, row);
        // The close button rather than sure_btn, so nothing on the wheel is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_choose_close_btn).performClick();
    }
}
