/*
 * Binds each selected member to a row with the name and an avatar. A non-empty headPhoto is
 * appended to the current user's SaaS prefix from UserConfig and loaded through Fresco. Otherwise
 * a local boy or girl drawable is chosen from sex. The adapter keeps its own public data list,
 * which getData returns.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectedMemberAdapter extends BaseQuickAdapter<AppointMembershipEntry.DatasBean> {

    /**
     * Public; starts as the list passed to the constructor, so getData returns the shown members.
     */
    public List<AppointMembershipEntry.DatasBean> data;

    @Override
    public List<AppointMembershipEntry.DatasBean> getData() {
        return data;
    }

    /**
     * Only reassigns the field and notifies nothing; getData returns the new list afterwards.
     */
    public void setData(List<AppointMembershipEntry.DatasBean> data) {
        this.data = data;
    }

    public SelectedMemberAdapter(List<AppointMembershipEntry.DatasBean> data) {
        super(R.layout.item_membership_isselected, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointMembershipEntry.DatasBean item) {
        baseViewHolder.setText(R.id.tv_user_name, item.name);
        String headerUrl = item.headPhoto;
        if (!StringUtil.isEmpty(headerUrl)) {
            // headPhoto is treated as a path under the SaaS prefix, so "/a.jpg" becomes the prefix
            // followed by "/a.jpg".
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas()+item.headPhoto;
            FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header));
        }else {
            // With neither a photo nor a sex, nothing is loaded into the image view.
            if (!StringUtil.isEmpty(item.sex)) {
                // Any non-empty sex other than 男 falls through to the girl drawable.
                if (item.sex.equals("男")) {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header));
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header));
                }
            }
        }
    }
}
