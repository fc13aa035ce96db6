/*
 * Binds membership courses into item_user_info rows, each with a type:name title, a coach line,
 * the lessons left and a coloured status label. The colours are read through the application-wide
 * context from ApplicationInfo. As a result, the mContext passed in is stored but not used during
 * binding.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipCourse;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<MembershipCourse.CourseBean> {
    private Context mContext;
    /**
     * The constructor never assigns this field, so getData returns null until setData is called.
     */
    private List<MembershipCourse.CourseBean> data;

    @Override
    public List<MembershipCourse.CourseBean> getData() {
        return data;
    }

    public void setData(List<MembershipCourse.CourseBean> data) {
        this.data = data;
    }

    public CourseAdapter(List<MembershipCourse.CourseBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MembershipCourse.CourseBean course) {
        // The title joins courseType and courseName with a colon; for example, type A and name B
        // give A:B.
        baseViewHolder.setText(R.id.tv_card_type, course.courseType + ":" + course.courseName)
                .setText(R.id.tv_arrive_time, "教练:" + course.coachName);
        // Status 4, labelled 已完成 below, blanks the lessons-left text. Any other status shows the
        // count; for example, courseNum 8 gives 还剩8节.
        if (course.status == 4) {
            baseViewHolder.setText(R.id.tv_rest_time, "");
        } else {
            baseViewHolder.setText(R.id.tv_rest_time, "还剩" + course.courseNum + "节");

        }


        // Status 0 shows a red countdown from expiryday, so 5 gives 5天后到期, and status 1 clears the
        // label. A status outside 0 to 4 leaves the label and its colour as a recycled view had
        // them.
        switch (course.getStatus()) {
            case 0:
                baseViewHolder.setText(R.id.tv_cart_state, course.expiryday+"天后到期");
                baseViewHolder.setTextColor(R.id.tv_cart_state, ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));

                break;

            case 1:
                baseViewHolder.setText(R.id.tv_cart_state,"");
                baseViewHolder.setTextColor(R.id.tv_cart_state, ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;

            case 2:
                baseViewHolder.setText(R.id.tv_cart_state,"未开始");
                baseViewHolder.setTextColor(R.id.tv_cart_state, ApplicationInfo.getmContext().getResources().getColor(R.color.c_blue));
                break;

            case 3:
                baseViewHolder.setText(R.id.tv_cart_state,"已过期");
                baseViewHolder.setTextColor(R.id.tv_cart_state, ApplicationInfo.getmContext().getResources().getColor(R.color.c_red));

                break;
            case 4:
                baseViewHolder.setText(R.id.tv_cart_state,"已完成");
                baseViewHolder.setTextColor(R.id.tv_cart_state, ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
                break;

        }

        LOG.INFO(TAG, course.toString());
    }
}
