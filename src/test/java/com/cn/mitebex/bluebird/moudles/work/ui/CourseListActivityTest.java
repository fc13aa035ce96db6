package com.cn.mitebex.bluebird.moudles.work.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cn.mitebex.bluebird.R;

import org.junit.Test;

public class CourseListActivityTest extends CustomerPaths {

    @Test
    public void visitorsCoursesListAndOpenTheirDetail() {
        UserBaseInfoActivity detail = openCustomer(R.id.ll_into, IntoStoreListActivity.class, "刘芳");
        infoTab(detail).findViewById(R.id.tv_look_course).performClick();
        CourseListActivity list = follow(detail, CourseListActivity.class);
        waitFor(() -> list.findViewById(R.id.swipe_target).getVisibility() == View.VISIBLE);
        assertEquals("全部课程", text(list.getWindow().getDecorView(), R.id.title_text));
        assertEquals(asList("还剩1节", "还剩2节", "还剩12节"), column(list, R.id.swipe_target, R.id.tv_rest_time));

        tapRow(list.getWindow().getDecorView(), "还剩1节");
        CourseDetailpActivity course = follow(list, CourseDetailpActivity.class);
        waitFor(() -> !rows(course, R.id.rv_top_list).isEmpty());
        assertEquals("燃脂团课", text(course.getWindow().getDecorView(), R.id.tv_course_name));
    }
}
