/*
 * Shows profile rows as label/value pairs from item_base_msg and turns the first row into an
 * avatar row. Each bind puts the entry's left value in the label and its right value in the text.
 * For layout position 0 the right value is instead treated as an image URL, and when it is empty a
 * bundled boy or girl picture is loaded.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<NewDataInfo> {

    /**
     * getData returns this field, which only setData assigns; the list passed to the constructor
     * goes to the superclass.
     */
    private List<NewDataInfo> data;

    @Override
    public List<NewDataInfo> getData() {
        return data;
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    public UserInfoAdapter(List<NewDataInfo> data) {
        super(R.layout.item_base_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDataInfo entry) {
        LOG.INFO(TAG, entry.toString());
        LOG.INFO(TAG, "position=" + holder.getLayoutPosition());
        // Both branches set the visibility of the header image and the value text because row
        // views are recycled, so a holder that once showed the avatar has to hide it again.
        if (holder.getLayoutPosition() == 0) {
            String headerUrl = entry.getRight();
            holder.getView(R.id.iv_user_header).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_title_value).setVisibility(View.GONE);
            if (!StringUtil.isEmpty(headerUrl))
                FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
            else {
                // The sex field is compared with "男" to choose the boy image, every other
                // value gets the girl image; a null sex throws here.
                if (entry.sex.equals("男"))
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
                else
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
            }
        } else {
            holder.getView(R.id.iv_user_header).setVisibility(View.GONE);
            holder.getView(R.id.tv_title_value).setVisibility(View.VISIBLE);
        }

        // Runs for every row, so the header row's hidden value view still receives the URL text.
        holder.setText(R.id.tv_title_type, entry.getLeft())
                .setText(R.id.tv_title_value, entry.getRight());
    }
}
