/*
 * Binds each purchased-course entry in the lesson booking flow. The tv_course_info string resource
 * is formatted with a label for the course kind, chosen by buyType, and the remaining count. The
 * row also shows the purchase date and the selection state of the radio button.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointCourseBean;

import java.util.List;

/**
 * 预约一节课课程信息列表适配器
 */
public class CourseInfoAdapter extends BaseQuickAdapter<AppointCourseBean.DatasBean> {
    /**
     * This field is separate from the list the constructor hands to the base class, and it stays
     * null until setData is called.
     */
    public List<AppointCourseBean.DatasBean> data;
    public String orderName;

    @Override
    public List<AppointCourseBean.DatasBean> getData() {
        return data;
    }

    public void setData(List<AppointCourseBean.DatasBean> data) {
        this.data = data;
    }

    public CourseInfoAdapter(List<AppointCourseBean.DatasBean> mDatas) {
        super(R.layout.item_courseinfo_list, mDatas);

    }


    @Override
    protected void convert(BaseViewHolder helper, AppointCourseBean.DatasBean item) {
        // The resource is read from the application context on every bind and used as a format
        // pattern with two string arguments.
        String msg = ApplicationInfo.getmContext().getResources().getString(R.string.tv_course_info);
        // The three checks are independent equality tests, so at most one of them matches. A
        // buyType outside 0 to 2 leaves the info text unchanged, so a reused row keeps its earlier
        // text.
        if (item.buyType == 0) {
            helper.setText(R.id.tv_course_info, String.format(msg, "购买课", String.valueOf(item.surplusNum)));
        }
        if (item.buyType == 1) {
            helper.setText(R.id.tv_course_info, String.format(msg, "赠送课", String.valueOf(item.surplusNum)));
        }
        if (item.buyType == 2) {
            helper.setText(R.id.tv_course_info, String.format(msg, "免费课", String.valueOf(item.surplusNum)));
        }
        // A null buyDate is concatenated as the text "null", giving "购于null".
        helper.setText(R.id.tv_course_buy_time, "购于" + item.buyDate)
                .setChecked(R.id.rb_course_select, item.isSelected);
    }


}
