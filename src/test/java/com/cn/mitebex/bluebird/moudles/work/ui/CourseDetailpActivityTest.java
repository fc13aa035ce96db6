/*
 * Checks the bought-course detail screen and its introduction screen. They are reached through
 * CustomerPaths from a follow-up customer, or launched directly with a buyid. Expected dates are
 * computed from today with LocalDate, so the seeded purchase is read relative to the current day.
 * List rows are compared as label=value strings.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseDetailAdapter;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailpActivityTest extends CustomerPaths {

    @Test
    public void followedUpCustomersBoughtCourseShowsFiguresStoresAndIntroduction() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_step, FollowUpListActivity.class, "刘芳");
        tapRow(infoTab(detail), "还剩12节");
        CourseDetailpActivity course = follow(detail, CourseDetailpActivity.class);
        // Rows are read only after the mid list has entries; reading earlier would give empty
        // lists.
        waitFor(() -> !rows(course, R.id.rv_mid_list).isEmpty());

        LocalDate today = LocalDate.now();
        assertEquals("私教一对一", text(course.getWindow().getDecorView(), R.id.tv_course_name));
        // The validity row spans 60 days back to 120 days ahead. LocalDate prints each end as
        // yyyy-MM-dd, so with today as day 0 the row reads day -60, then ~, then day +120.
        assertEquals(asList("课程类型=私教课", "价位=￥300.0元", "可授课门店=2个门店", "教练等级=L2", "教练=林晓",
                "有效期=" + today.minusDays(60) + "~" + today.plusDays(120), "剩余购买课=10节", "剩余赠送课=2节", "课程状态=正常"),
                rows(course, R.id.rv_top_list));
        assertEquals(asList("购买时间=" + today.minusDays(60), "购买门店=蓝鸟健身人民广场店", "凭证类型=微信支付", "实付金额=￥6000.00",
                "销售员=林晓", "购买课节数=20节", "赠送课节数=2节"), rows(course, R.id.rv_mid_list));

        // Tapping the store-count row opens a dialog that lists both stores joined by the Chinese
        // enumeration comma.
        tapRow(course.getWindow().getDecorView(), "2个门店");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "蓝鸟健身人民广场店、蓝鸟健身徐家汇店"));

        click(course, R.id.rl_course_detail);
        CourseProduceActivity intro = follow(course, CourseProduceActivity.class);
        waitFor(() -> !rows(intro, R.id.rv_course_detail).isEmpty());
        assertEquals("私教一对一", text(intro.getWindow().getDecorView(), R.id.tv_course_name));
        assertEquals("一对一私人教练指导，按个人体能定制训练计划", text(intro.getWindow().getDecorView(), R.id.tv_course_detail));
        assertEquals(asList("课程时长=60分钟", "燃脂卡路里=400千卡", "运动类型=力量训练", "运动强度=中高", "课程类型=私教课"),
                rows(intro, R.id.rv_course_detail));
    }

    @Test
    public void freeCourseShowsItsFreeLessons() {
        login();
        Intent intent = new Intent(ApplicationInfo.getInstance(), CourseDetailpActivity.class).putExtra("buyid", "cb4");
        CourseDetailpActivity course = launch(CourseDetailpActivity.class, intent);
        waitFor(() -> !rows(course, R.id.rv_mid_list).isEmpty());
        // subList(6, 8) takes the seventh and eighth rows. In the bought course those hold the
        // remaining bought and gift lessons; here they hold the remaining free lessons and the
        // status.
        assertEquals(asList("剩余免费课=1节", "课程状态=正常"), rows(course, R.id.rv_top_list).subList(6, 8));
        assertEquals(asList("分配时间=" + LocalDate.now().minusDays(10), "免费课节数=1节"), rows(course, R.id.rv_mid_list));
    }

    @Test
    public void aRowReusedAfterTheBlueNotStartedStatusShowsTheUsualColour() throws Exception {
        login();
        Intent intent = new Intent(ApplicationInfo.getInstance(), CourseDetailpActivity.class).putExtra("buyid", "cb6");
        // The first launch runs with the server stopped, so that screen's adapter stays empty. The
        // port is kept so the server can restart at the same address.
        int port = BackendStandIn.port();
        BackendStandIn.stop();
        CourseDetailpActivity unanswered = launch(CourseDetailpActivity.class, intent);
        assertEquals(0, ((CourseDetailAdapter) ((RecyclerView) unanswered.findViewById(R.id.rv_top_list)).getAdapter()).getData().size());
        BackendStandIn.start(port);
        CourseDetailpActivity course = launch(CourseDetailpActivity.class, intent);
        waitFor(() -> !rows(course, R.id.rv_mid_list).isEmpty());
        RecyclerView top = course.findViewById(R.id.rv_top_list);
        CourseDetailAdapter adapter = (CourseDetailAdapter) top.getAdapter();
        assertEquals("未开始", adapter.getData().get(8).getRight());
        // A fresh holder is bound to row 8, the not-started status, then bound again to row 0, to
        // check that the blue colour does not stick to a reused holder.
        RecyclerView.ViewHolder reused = adapter.onCreateViewHolder(top, 0);
        TextView value = reused.itemView.findViewById(R.id.tv_title_value);
        adapter.onBindViewHolder(reused, 8);
        assertEquals(course.getResources().getColor(R.color.c_blue), value.getCurrentTextColor());
        adapter.onBindViewHolder(reused, 0);
        assertEquals(course.getResources().getColor(R.color.c_title), value.getCurrentTextColor());
    }

    @Test
    public void aFailedIntroductionLoadSaysSo() {
        login();
        // Stopping before the launch makes the introduction's first load fail.
        BackendStandIn.stop();
        Intent intent = new Intent(ApplicationInfo.getInstance(), CourseProduceActivity.class).putExtra("buyid", "cb4");
        launch(CourseProduceActivity.class, intent);
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
    }
}
