/*
 * Drives a customer's info screen and its edit form. The customer is reached through
 * UserBaseInfoActivityTest.openFromSalesList and the base-info tab's look-detail link. The first
 * test is refused a phone number another customer already holds. It then saves a new name, phone,
 * WeChat, note and category, checks the customer row in BackendStandIn, and checks that the info
 * screen and the detail show the new values on coming back. The other tests check that a member's
 * info has card rows and no edit action, that pickers closed without confirming keep their values,
 * and that a stopped server leaves the edits unsaved.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivityTest.baseInfo;
import static com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivityTest.openFromSalesList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.utils.EntryUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class EditUserDetailMsgActivityTest extends AppTest {

    /**
     * baseInfo() gives the detail's base-info view; its look-detail link starts the info screen
     * that is picked up here.
     */
    private static UserDetailMsgActivity lookDetail(UserBaseInfoActivity detail) {
        baseInfo(detail).findViewById(R.id.tv_look_detail).performClick();
        return follow(detail, UserDetailMsgActivity.class);
    }

    @Test
    public void newCustomersBasicInfoIsEditedSavedAndShown() {
        UserBaseInfoActivity detail = openFromSalesList("王小明");
        UserDetailMsgActivity info = lookDetail(detail);
        RecyclerView rows = info.findViewById(R.id.rl_user_info);
        assertEquals(Arrays.asList("照片", "姓名", "性别", "电话", "微信", "信息来源", "电话来访", "客户分类", "会员状态"),
                column(rows, R.id.tv_title_type));
        assertEquals("王小明", text(row(rows, 1), R.id.tv_title_value));
        click(info, R.id.title_right_text);
        EditUserDetailMsgActivity edit = follow(info, EditUserDetailMsgActivity.class);
        assertEquals("王小明", text(edit, R.id.et_name));

        // 13900000002 is the seeded number of another customer (李娜 in the follow-up list), so the
        // save is refused and the form stays open.
        type(edit, R.id.et_phone, "13900000002");
        click(edit, R.id.btn_submit);
        waitFor(() -> "该手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        type(edit, R.id.et_name, "王晓明");
        type(edit, R.id.et_phone, "13911112222");
        type(edit, R.id.et_wx, "wxm2024");
        type(edit, R.id.et_note, "周末有空");
        // The label 意向客户 is stored under the category id ct2, which is checked below.
        choose(edit, R.id.rl_user_sort, "意向客户", true);
        click(edit, R.id.btn_submit);
        waitFor(edit::isFinishing);
        JSONObject saved = BackendStandIn.row("customers", "c1");
        assertEquals("王晓明", saved.getString("name"));
        assertEquals("13911112222", saved.getString("mobile"));
        assertEquals("wxm2024", saved.getString("weixin"));
        assertEquals("ct2", saved.getString("customerType"));
        assertTrue(saved.getBooleanValue("isTellIn"));
        assertEquals("周末有空", saved.getString("remark"));

        // Rows 1 and 7 are the name and category rows, in the order asserted at the top, and must
        // show the saved values once the info screen is back in front.
        comeBack(info);
        assertEquals("王晓明", text(row(rows, 1), R.id.tv_title_value));
        assertEquals("意向客户", text(row(rows, 7), R.id.tv_title_value));
        assertEquals("周末有空", text(info, R.id.et_note));
        comeBack(detail);
        waitFor(() -> "王晓明".equals(text(detail, R.id.tv_name)));
        // The detail's tv_user_sex view shows the phone number, so the new mobile is checked
        // through it.
        assertEquals("13911112222", text(detail, R.id.tv_user_sex));
    }

    @Test
    public void aMembersInfoShowsCardRowsAndCannotBeEdited() {
        UserDetailMsgActivity info = lookDetail(openFromSalesList("刘芳"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.cv_card_info).getVisibility());
        assertEquals("正式会员", text(row((RecyclerView) info.findViewById(R.id.rl_card_info), 5), R.id.tv_title_value));
        assertEquals("", text(info, R.id.title_right_text));
    }

    @Test
    public void aWheelClosedWithoutConfirmingKeepsTheShownValue() {
        UserDetailMsgActivity info = lookDetail(openFromSalesList("王小明"));
        RecyclerView rows = info.findViewById(R.id.rl_user_info);
        click(info, R.id.title_right_text);
        EditUserDetailMsgActivity edit = follow(info, EditUserDetailMsgActivity.class);
        click(edit, R.id.rl_user_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 重点客户 is picked on the wheel, but the dialog is closed with its close button. The shown
        // category therefore stays 意向客户 and the saved id stays ct2.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "重点客户"));
        dialog.findViewById(R.id.date_choose_close_btn).performClick();
        click(edit, R.id.rl_msg_resource);
        ShadowDialog.getLatestDialog().findViewById(R.id.date_choose_close_btn).performClick();
        assertEquals("意向客户", text(edit, R.id.tv_cus_sort));

        type(edit, R.id.et_name, "王晓明");
        click(edit, R.id.btn_submit);
        waitFor(edit::isFinishing);
        JSONObject saved = BackendStandIn.row("customers", "c1");
        assertEquals("王晓明", saved.getString("name"));
        assertEquals("ct2", saved.getString("customerType"));
        // The info-source picker was also closed without confirming, so the source stays is1.
        assertEquals("is1", saved.getString("infosource"));
        assertTrue(saved.getBooleanValue("isTellIn"));
        comeBack(info);
        assertEquals("意向客户", text(row(rows, 7), R.id.tv_title_value));
    }

    @Test
    public void withoutTheServerTheFormSaysSoAndKeepsItsEditsUnsaved() {
        UserDetailMsgActivity info = lookDetail(openFromSalesList("王小明"));
        click(info, R.id.title_right_text);
        // The server stops after the tap but before follow(), so the form's own load fails; both
        // pickers are then tapped anyway.
        BackendStandIn.stop();
        EditUserDetailMsgActivity edit = follow(info, EditUserDetailMsgActivity.class);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        click(edit, R.id.rl_msg_resource);
        click(edit, R.id.rl_user_sort);

        type(edit, R.id.et_name, "王晓明");
        click(edit, R.id.btn_submit);
        waitFor(() -> "提交失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The shared entry still holds the old name, so a failed submit changes nothing locally
        // either.
        assertEquals("王小明", EntryUtil.getEntry().memberInfoBean.name);
    }
}
