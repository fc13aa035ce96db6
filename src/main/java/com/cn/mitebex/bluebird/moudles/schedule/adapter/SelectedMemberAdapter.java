/*
 * Shows each course member in a grid cell with their name and an avatar. When a member has a head
 * photo, the URL is built by prefixing the logged-in user's saas value to headPhoto. The sex field
 * then picks which of the two avatar views shows that remote image, and hides the other. Without a
 * photo, a local boy or girl drawable is loaded into iv_user_header instead.
 */
package com.cn.mitebex.bluebird.moudles.schedule.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.schedule.entry.CourseOrderDetail;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectedMemberAdapter extends BaseQuickAdapter<CourseOrderDetail.MembersBean> {
    /**
     * getData returns this field, not the list passed to the constructor, so it stays null until
     * setData is called.
     */
    public List<CourseOrderDetail.MembersBean> data;

    @Override
    public List<CourseOrderDetail.MembersBean> getData() {
        return data;
    }

    public void setData(List<CourseOrderDetail.MembersBean> data) {
        this.data = data;
    }


    public SelectedMemberAdapter(List<CourseOrderDetail.MembersBean> data) {
        // The list given here goes to the superclass, which drives the rows; the data field above
        // is left unset.
        super(R.layout.item_membership_isselected, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseOrderDetail.MembersBean member) {
        baseViewHolder.setText(R.id.tv_user_name, member.getName());
        String headerUrl = member.headPhoto;
        SimpleDraweeView ivBoy = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header);
        SimpleDraweeView ivGirl = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_girl);


        if (!StringUtil.isEmpty(headerUrl)) {
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + member.headPhoto;
            if (!StringUtil.isEmpty(member.sex)) {
                // A sex equal to this literal selects iv_user_header; any other non-empty value
                // selects iv_girl. An empty sex changes no visibility and loads nothing, so a
                // recycled cell keeps its earlier state.
                if (member.sex.equals("男")) {
                    ivBoy.setVisibility(View.VISIBLE);
                    ivGirl.setVisibility(View.GONE);
                    FrescoUtils.loadImage(headerUrl, ivBoy);
                } else {
                    ivBoy.setVisibility(View.GONE);
                    ivGirl.setVisibility(View.VISIBLE);
                    FrescoUtils.loadImage(headerUrl, ivGirl);
                }
            }
        } else {
            // Without a photo, iv_user_header is shown with a local placeholder for either sex.
            ivBoy.setVisibility(View.VISIBLE);
            ivGirl.setVisibility(View.GONE);
            // With an empty sex, iv_user_header is made visible but no placeholder is loaded into
            // it.
            if (!StringUtil.isEmpty(member.sex)) {
                if (member.sex.equals("男")) {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header)));
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header)));
                }
            }
        }

    }
}
