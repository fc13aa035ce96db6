/*
 * Covers the schedule detail screen for a work schedule reached from the day tab and for a contact
 * plan opened by intent. Each submission first goes through failsWithoutNetwork. That helper stops
 * BackendStandIn, expects the failure toast with the screen still open, then restarts on the same
 * port so the retry reaches the same data. The first test checks that the event row's status
 * becomes 2 and that the day list shows it done. The second checks the saved contact record, the
 * status after a pause and resume, and the load-failure toast once the server is gone.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.DayFragmentTest;
import com.cn.mitebex.bluebird.application.ApplicationInfo;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class SchedulesDetailActivityTest extends AppTest {

    @Test
    public void workScheduleIsMarkedComplete() throws Exception {
        MainActivity main = login();
        View day = DayFragmentTest.dayTab(main);
        RecyclerView list = day.findViewById(R.id.rvScheduleList);
        // The day list must hold its six seeded rows before row 4 is tapped; otherwise the tap
        // could land on a different row or on none.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        row(list, 4).performClick();
        SchedulesDetailActivity detail = follow(main, SchedulesDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_title).equals("门店例会"));
        assertEquals("工作日程详情", text(detail, R.id.title_text));
        assertEquals("未开始", text(detail, R.id.tv_schedule_status));
        assertEquals(View.GONE, detail.findViewById(R.id.cv_user_base_msg).getVisibility());

        failsWithoutNetwork(detail);
        click(detail, R.id.btn_process_detail);
        waitFor(detail::isFinishing);
        assertEquals(2, BackendStandIn.row("events", "e2").getIntValue("status"));
        // Tapping day 0 again reloads the list, and the wait passes only once row 4 ends with the
        // done label.
        DayFragmentTest.tapDay(day, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 6 && rowText(row(list, 4)).endsWith("已完成"));
    }

    @Test
    public void contactPlanGetsItsRecordAndIsDone() throws Exception {
        login();
        Intent intent = new Intent(ApplicationInfo.getInstance(), SchedulesDetailActivity.class)
                .putExtra("id", "e3").putExtra("eventType", 1);
        // Built through a controller rather than launch() so the test can later pause and resume
        // the screen and watch it refresh its status.
        ActivityController<SchedulesDetailActivity> controller = Robolectric.buildActivity(SchedulesDetailActivity.class, intent).setup();
        SchedulesDetailActivity detail = controller.get();
        waitFor(() -> text(detail, R.id.tv_name).equals("王小明"));
        assertEquals("联系计划详情", text(detail, R.id.title_text));
        assertEquals("13900000001", text(detail, R.id.tv_use_phone));
        assertEquals("新客户", text(detail, R.id.tv_user_type));
        assertEquals("添加联系记录", text(detail, R.id.btn_process_detail));

        click(detail, R.id.btn_process_detail);
        AddContractRecordActivity record = follow(detail, AddContractRecordActivity.class);
        type(record, R.id.et_record, "约好周六来店体验");
        ((RadioButton) record.findViewById(R.id.rb_contract_val)).setChecked(true);
        failsWithoutNetwork(record);
        click(record, R.id.btn_process_detail);
        waitFor(record::isFinishing);
        JSONObject saved = BackendStandIn.rows("contacts").stream().filter(c -> "e3".equals(c.getString("scheduleid"))).findFirst().get();
        assertEquals("c1", saved.getString("member"));
        assertEquals("约好周六来店体验", saved.getString("contactContent"));

        controller.pause().resume();
        waitFor(() -> text(detail, R.id.tv_schedule_status).equals("已完成"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_process_detail).getVisibility());

        // Stopped without a restart this time, so the reload on the next resume fails.
        BackendStandIn.stop();
        controller.pause().resume();
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Submitting with the server unreachable says so and keeps the screen; the server then comes back. */
    private static void failsWithoutNetwork(android.app.Activity screen) throws Exception {
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = BackendStandIn.port();
        BackendStandIn.stop();
        click(screen, R.id.btn_process_detail);
        waitFor(() -> "提交失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        BackendStandIn.start(port);
    }
}
