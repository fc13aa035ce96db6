/*
 * Binds member rows in the contact list, showing the name and status text. The third line shows
 * the last contact date when orderName is "contactTime" and the mobile number otherwise. The
 * avatar is loaded from the saas prefix plus headPhoto, or from a local boy or girl image when
 * there is no photo.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<MemberListEntry.DatasBean> {

    /**
     * The constructor passes its list to the base class only, so getData returns null until
     * setData is called.
     */
    public List<MemberListEntry.DatasBean> data;
    /**
     * The caller sets this sort key. It is read on every bind, so changing it affects rows bound
     * afterwards.
     */
    public String orderName;

    @Override
    public List<MemberListEntry.DatasBean> getData() {
        return data;
    }

    public void setData(List<MemberListEntry.DatasBean> data) {
        this.data = data;
    }

    public ContractAdapter(List<MemberListEntry.DatasBean> mDatas) {
        super(R.layout.contract_record_item, mDatas);

    }


    @Override
    protected void convert(BaseViewHolder helper, MemberListEntry.DatasBean item) {

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_user_type, item.getStatus());

        // With orderName "contactTime" and a contactDate of D, the line reads "上次联系时间D". If there
        // is no date it reads "无联系记录". Any other orderName, or none, shows the mobile number.
        if (!StringUtil.isEmpty(orderName) && orderName.equals("contactTime")) {
            if (!StringUtil.isEmpty(item.contactDate)) {
                helper.setText(R.id.tv_user_phone, "上次联系时间" + item.contactDate);
            } else {
                helper.setText(R.id.tv_user_phone, "无联系记录");
            }
        } else {
            helper.setText(R.id.tv_user_phone, item.getMobile());
        }

        // Non-empty paths are joined onto the current user's saas value and loaded remotely.
        String headerUrl = item.headPhoto;
        if (!StringUtil.isEmpty(headerUrl)) {
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + item.headPhoto;
            FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) helper.getView(R.id.iv_user_header));

        } else {
            // "男" picks the boy image and any other non-empty sex picks the girl image. If sex is
            // empty no image is loaded at all.
            if (!StringUtil.isEmpty(item.getSex())) {
                if (item.getSex().equals("男")) {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, (SimpleDraweeView) helper.getView(R.id.iv_user_header));
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, (SimpleDraweeView) helper.getView(R.id.iv_user_header));
                }
            }

        }

    }

}
