/*
 * Binds course cards in the lesson booking flow, showing the course name and type over a
 * background image. The image comes from the saas prefix of the current user joined with
 * courseImage, or from the bundled bg_course drawable when courseImage is empty. Every row
 * therefore gets some image. The opacity is reset to full on each bind.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.entry.CourseListEntry;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 预约一节课课程列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListEntry.DatasBean> {
    /**
     * The constructor passes its list only to the base class, so getData returns null until
     * setData assigns this field.
     */
    public List<CourseListEntry.DatasBean> data;
    public String orderName;

    @Override
    public List<CourseListEntry.DatasBean> getData() {
        return data;
    }

    public void setData(List<CourseListEntry.DatasBean> data) {
        this.data = data;
    }

    public CourseListAdapter(List<CourseListEntry.DatasBean> mDatas) {
        super(R.layout.item_course_layout, mDatas);

    }


    @Override
    protected void convert(BaseViewHolder helper, CourseListEntry.DatasBean item) {

        helper.setText(R.id.tv_course_name, item.courseName)
                .setText(R.id.tv_course_type, item.courseType);

        String headerUrl = item.courseImage;
        // Opacity is forced to 1.0 on every bind, so a reused view never keeps an alpha that was
        // set on it before.
        helper.getView(R.id.iv_course_bg).setAlpha(1.0f);
        // For a prefix P and a courseImage of c.jpg the card loads Pc.jpg. An empty or missing
        // path falls back to the local background drawable.
        if (!StringUtil.isEmpty(headerUrl)) {
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + item.courseImage;
            FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) helper.getView(R.id.iv_course_bg));

        } else {
            FrescoUtils.loadLocalImage(R.drawable.bg_course, (SimpleDraweeView) helper.getView(R.id.iv_course_bg));
        }


    }


}
