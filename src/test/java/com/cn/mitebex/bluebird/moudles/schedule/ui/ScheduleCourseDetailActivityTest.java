/*
 * Opens the course detail for schedule id o2 with event type 3 directly by intent, then checks its
 * header fields and its member list. The expected time is today's date plus a fixed 07:30, so the
 * seeded booking is read as falling on the current day. The last part binds one member cell to two
 * positions in turn, to check that a reused holder switches between the photo view and the
 * placeholder view.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.schedule.adapter.SelectedMemberAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ScheduleCourseDetailActivityTest extends AppTest {

    @Test
    public void bookedGroupCourseShowsItsMembers() {
        Intent intent = new Intent(ApplicationInfo.getInstance(), ScheduleCourseDetailActivity.class)
                .putExtra("id", "o2").putExtra("eventType", 3);
        ScheduleCourseDetailActivity detail = launch(ScheduleCourseDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.tv_course_name).equals("燃脂团课"));
        assertEquals("团体课", text(detail, R.id.tv_course_type));
        assertEquals("已完成", text(detail, R.id.tv_course_status_value));
        assertEquals("蓝鸟健身人民广场店/1节", text(detail, R.id.tv_course_store));
        assertEquals("￥60.0", text(detail, R.id.tv_price_value));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 07:30", text(detail, R.id.tv_online_course_time));
        RecyclerView members = detail.findViewById(R.id.rv_course_detail);
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("陈强", rowText(row(members, 0)));
        assertEquals("刘芳", rowText(row(members, 1)));

        // 刘芳's cell, given a photo, shows it in the girl's view; bound again to 陈强, who has none, it shows his placeholder.
        SelectedMemberAdapter adapter = (SelectedMemberAdapter) members.getAdapter();
        // The photo is set on the adapter's data directly, without notifying the list, so only the
        // explicit binds below see it.
        adapter.getData().get(1).headPhoto = "photo/c4.jpg";
        RecyclerView.ViewHolder cell = members.getChildViewHolder(row(members, 1));
        adapter.onBindViewHolder(cell, 1);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.iv_girl).getVisibility());
        // Binding the same holder to position 0 next checks that the girl's view is hidden again
        // rather than left over from the previous bind.
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.iv_user_header).getVisibility());
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.iv_girl).getVisibility());
    }
}
