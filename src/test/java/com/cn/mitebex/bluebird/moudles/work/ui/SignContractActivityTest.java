/*
 * Drives the contract-signing screen under Robolectric. A customer detail is opened through one of
 * the work lists, and its 签约 title button starts SignContractActivity. Each test builds that
 * screen from the started intent, fills it through the dialog, popups and list screens it opens,
 * and submits. Results are read from BackendStandIn rows, the latest toast, and the detail after
 * it resumes. signScreen must come first, because it waits for the screen's data before any picker
 * is used.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.add.ui.SearchActivity;
import com.cn.mitebex.bluebird.view.timeview.WheelView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class SignContractActivityTest extends CustomerPaths {

    @Test
    public void newFollowUpIsSignedAndTheDetailShowsIt() {
        // 王小明 is reached through the follow-up list; signScreen expects the detail to show 签约 for
        // this customer.
        ActivityController<UserBaseInfoActivity> detail = customer(R.id.ll_step, FollowUpListActivity.class, "王小明");
        SignContractActivity sign = signScreen(detail).get();
        View root = sign.getWindow().getDecorView();
        assertEquals("男 13900000001 朋友介绍 身份证", text(root, R.id.tv_member_sex) + " " + text(root, R.id.tv_member_phone)
                + " " + text(root, R.id.tv_member_resource) + " " + text(root, R.id.tv_id_card_type));

        String birthday = pickBirthday(sign, 30);
        pickMembership(sign, "年卡");
        pick(sign, R.id.rl_member_type, "个人会员");
        // Birthday, membership and member type are chosen but there is no id number yet, so the
        // submit button stays off.
        assertFalse(sign.findViewById(R.id.btn_process_detail).isEnabled());
        typeIdNumber(sign, "31010119900101123X");
        type(sign, R.id.et_note, "周末到店办卡");
        assertTrue(sign.findViewById(R.id.btn_process_detail).isEnabled());
        click(sign, R.id.btn_process_detail);
        // Polls until the screen finishes, which the test takes as the sign-up having been
        // accepted.
        waitFor(sign::isFinishing);

        JSONObject c1 = BackendStandIn.row("customers", "c1");
        // The row keeps ids (mt1, mb1, it1) for the chosen card, member type and id type, not the
        // names shown on screen; the birthday must equal the date pickBirthday returned.
        assertEquals("签约客户 " + birthday + " mt1 mb1 it1 31010119900101123X 周末到店办卡", c1.getString("status") + " "
                + c1.getString("birthday") + " " + c1.getString("membershiptype") + " " + c1.getString("memberType") + " "
                + c1.getString("idtype") + " " + c1.getString("idcode") + " " + c1.getString("remark"));
        // Pausing and resuming the detail lets it load again; the wait lasts until the new status
        // is on screen.
        detail.pause().resume();
        waitFor(() -> text(detail.get().getWindow().getDecorView(), R.id.tv_user_type).equals("签约客户"));
        View info = detail.get().getWindow().getDecorView();
        // Once the customer is signed, the detail's rows change meaning: tv_user_sex shows the
        // birthday and tv_user_duration shows the card name.
        assertEquals(birthday + " 年卡", text(info, R.id.tv_user_sex) + " " + text(info, R.id.tv_user_duration));
        assertFalse(detail.get().findViewById(R.id.title_right_text).isShown());
    }

    @Test
    public void eachIdTypeHasItsCheckAndLength() {
        SignContractActivity sign = signScreen(customer(R.id.ll_step, FollowUpListActivity.class, "李娜")).get();
        // id type, typed number, the length the field keeps, the toast
        Object[][] cases = {
                {"身份证", "12345", 5, "您输入的身份证号码有误"},
                {"身份证", "1234567890123456789", 18, null},
                {"驾驶证", "3101011990", 10, "您输入的驾驶证号码有误"},
                {"护照", "E123456789012345678901234", 21, null},
                {"军官证", "军字第1234567890123456789号", 21, null},
                {"士官证", "士字第1234567890123456789号", 21, null},
                {"其他", "OTHER-1234567890123456789", 21, null}};
        // Each id type is picked before its number is typed, so that type's length cap and check
        // apply: 19 digits under 身份证 keep only the first 18 with no toast, while 5 digits stay and
        // give the error toast.
        for (Object[] c : cases) {
            // Clearing toasts first makes an expected null mean this case showed no toast, rather
            // than one left over from the case before.
            ShadowToast.reset();
            pick(sign, R.id.rl_id_card_select, (String) c[0]);
            typeIdNumber(sign, (String) c[1]);
            assertEquals(((String) c[1]).substring(0, (Integer) c[2]), text(sign.getWindow().getDecorView(), R.id.et_id_card_no));
            assertEquals((String) c[0], c[3], ShadowToast.getTextOfLatestToast());
            // Nothing else on the form is filled in this test, so the button is expected off even
            // when the number passes.
            assertFalse(sign.findViewById(R.id.btn_process_detail).isEnabled());
        }
    }

    @Test
    public void futureBirthdayKeepsTheButtonOffAndTodayIsRefusedByTheServer() {
        // 李娜 is opened through the sales list reached from the tv_user_manager button.
        ActivityController<SignContractActivity> controller =
                signScreen(customer(R.id.tv_user_manager, ContractRecordActivity.class, "李娜"));
        SignContractActivity sign = controller.get();
        click(sign, R.id.rl_membership_select);
        MembershipPurposeListActivity purpose = follow(sign, MembershipPurposeListActivity.class);
        click(purpose, R.id.et_search);
        SearchActivity search = follow(purpose, SearchActivity.class);
        type(search, R.id.search_et_input, "季");
        tapRow(search.getWindow().getDecorView(), "季卡");
        // The search screen returns by starting SignContractActivity with CLEAR_TOP and
        // SINGLE_TOP, which on a device brings the existing sign screen to the front instead of
        // creating a new one.
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(SignContractActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // The started intent is not delivered here; the test expects the pause and resume alone to
        // make the screen show 季卡.
        controller.pause().resume();
        assertEquals("季卡", text(sign.getWindow().getDecorView(), R.id.tv_membership_tag));
        pick(sign, R.id.rl_member_type, "家庭会员");
        typeIdNumber(sign, "310101199001011234");

        // A yearsBack of -1 picks a date one year ahead, which the screen refuses at once with a
        // toast.
        pickBirthday(sign, -1);
        assertEquals("生日不能晚于当前日期", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.findViewById(R.id.btn_process_detail).isEnabled());
        // Today passes the screen's own check and turns the button on, but the submit is refused
        // with 请选择正确的生日; the screen stays open and c2 keeps 新客户.
        pickBirthday(sign, 0);
        assertTrue(sign.findViewById(R.id.btn_process_detail).isEnabled());
        click(sign, R.id.btn_process_detail);
        waitFor(() -> "请选择正确的生日".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isFinishing());
        assertEquals("新客户", BackendStandIn.row("customers", "c2").getString("status"));
    }

    @Test
    public void aFailedRefreshOfTheCardSearchStopsItsSpinnerAndDropsTheOldRows() {
        SignContractActivity sign = signScreen(customer(R.id.tv_user_manager, ContractRecordActivity.class, "李娜")).get();
        click(sign, R.id.rl_membership_select);
        MembershipPurposeListActivity purpose = follow(sign, MembershipPurposeListActivity.class);
        click(purpose, R.id.et_search);
        SearchActivity search = follow(purpose, SearchActivity.class);
        RecyclerView hits = search.findViewById(R.id.swipe_target);
        type(search, R.id.search_et_input, "卡");
        waitFor(() -> hits.getAdapter().getItemCount() == 3);
        row(hits, 2);
        // After BackendStandIn.stop, loads fail, so the refresh started next is a failing one.
        BackendStandIn.stop();
        SwipeToLoadLayout swipe = search.findViewById(R.id.swipeToLoadLayout);
        // The test relies on setRefreshing(true) running the screen's refresh listener; the wait
        // lasts until the failure turns the spinner off.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        // Measuring and laying out at 1080 by 20000 px makes the list place a child for every row
        // its adapter still holds, so zero children means the old rows were dropped.
        hits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        hits.layout(0, 0, 1080, 20000);
        assertEquals(0, hits.getChildCount());
    }

    /** Taps the detail's 签约 title button, shown for a new customer, and waits for the sign screen's data. */
    private static ActivityController<SignContractActivity> signScreen(ActivityController<UserBaseInfoActivity> detail) {
        waitFor(() -> detail.get().findViewById(R.id.title_right_text).isShown());
        assertEquals("签约", text(detail.get().getWindow().getDecorView(), R.id.title_right_text));
        click(detail.get(), R.id.title_right_text);
        ActivityController<SignContractActivity> sign =
                Robolectric.buildActivity(SignContractActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup();
        waitFor(() -> !text(sign.get().getWindow().getDecorView(), R.id.tv_member_name).isEmpty());
        return sign;
    }

    /** Picks the date the given number of years before today (negative: after) in the birthday dialog; returns it. */
    private static String pickBirthday(SignContractActivity sign, int yearsBack) {
        click(sign, R.id.rl_birth_select);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = find(dialog, WheelView.class);
        // A lower index is taken as an earlier year, so 30 moves the wheel 30 items back and -1
        // moves it one item forward.
        year.setCurrentItem(year.getCurrentItem() - yearsBack);
        tapText(dialog, "确定");
        // The returned date matches the pick only while the month and day wheels keep today's
        // values; LocalDate.toString gives yyyy-MM-dd.
        return LocalDate.now().minusYears(yearsBack).toString();
    }

    /** Types the id number; the screen checks it when the keyboard closes, which lays the window out again. */
    private static void typeIdNumber(SignContractActivity sign, String number) {
        type(sign, R.id.et_id_card_no, number);
        // Typing alone does not run the screen's check, so a new layout pass plays the part of the
        // keyboard closing.
        sign.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the membership in the list the membership row opens, and hands the choice back. */
    private static void pickMembership(SignContractActivity sign, String name) {
        click(sign, R.id.rl_membership_select);
        // The row opens the list for a result, so the request's intent is taken from the shadow
        // and launched by hand.
        ShadowActivity.IntentForResult request = shadowOf(sign).getNextStartedActivityForResult();
        MembershipPurposeListActivity purpose = launch(MembershipPurposeListActivity.class, request.intent);
        tapRow(purpose.getWindow().getDecorView(), name);
        // receiveResult feeds the list's result code and intent back into the sign screen, because
        // Robolectric does not pass results between activities on its own.
        shadowOf(sign).receiveResult(request.intent, shadowOf(purpose).getResultCode(), shadowOf(purpose).getResultIntent());
    }

    /** Opens the member type or id type popup and taps the item. */
    private static void pick(SignContractActivity sign, int row, String item) {
        click(sign, row);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    private static void tapText(View root, String text) {
        // If no view has the text, find returns null and the click throws, which fails the test.
        find(root, TextView.class, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A non-null text is compared only after a cast to TextView, so text matching needs a
        // TextView type. The search is depth-first, parent before children, and the first match
        // wins.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void purposeListTapDuringARefreshAndAFailedLoadMoreLeaveItUsable() {
        login();
        MembershipPurposeListActivity purpose = launch(MembershipPurposeListActivity.class);
        RecyclerView rows = purpose.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = purpose.findViewById(R.id.swipeToLoadLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        View first = row(rows, 0);
        swipe.setRefreshing(true);
        laidOut(rows);
        // The row is tapped while the refresh is still running; the screen must not finish, and it
        // must end with its three rows.
        first.performClick();
        assertFalse(purpose.isFinishing());
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // After stop, the next load fails, and the three rows already shown must remain.
        BackendStandIn.stop();
        failedLoad(swipe, true);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void theIdNumberSentIsTheOneTypedEvenWithTheKeyboardStillUp() {
        SignContractActivity sign = signScreen(customer(R.id.ll_step, FollowUpListActivity.class, "王小明")).get();
        pickBirthday(sign, 30);
        pickMembership(sign, "年卡");
        pick(sign, R.id.rl_member_type, "个人会员");
        typeIdNumber(sign, "31010119900101123X");
        assertTrue(sign.findViewById(R.id.btn_process_detail).isEnabled());

        ((TextView) sign.findViewById(R.id.et_id_card_no)).setText("310101199001011234");
        sign.findViewById(R.id.btn_process_detail).performClick();
        waitFor(sign::isFinishing);
        assertEquals("310101199001011234", BackendStandIn.row("customers", "c1").getString("idcode"));
    }

    @Test
    public void aFailedLoadSaysSoAndThePickersDoNotCrash() {
        ActivityController<UserBaseInfoActivity> detail = customer(R.id.ll_step, FollowUpListActivity.class, "王小明");
        waitFor(() -> detail.get().findViewById(R.id.title_right_text).isShown());
        click(detail.get(), R.id.title_right_text);
        // The backend is stopped before the sign screen is built, so its first load fails.
        BackendStandIn.stop();
        SignContractActivity sign =
                Robolectric.buildActivity(SignContractActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        click(sign, R.id.rl_member_type);
        click(sign, R.id.rl_id_card_select);
        assertFalse(sign.isFinishing());
    }
}
