/*
 * Lists follow-up customers in contract_record_item rows through the SuperRecycleView base
 * adapter, showing name, phone, a status text and a head image. The head photo URL is UserConfig's
 * user-info getSaas value followed by the item's headPhoto. When there is no photo, the sex picks
 * a boy or girl placeholder. setPersonNo stores a value that onBindViewHolder writes into each
 * content row after the base binding, so it must be set before rows are bound to appear.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class FollowUpListAdapter extends SuperBaseAdapter<FollowupList.DatasBean> {
    public FollowUpListAdapter(Context context, List<FollowupList.DatasBean> list) {
        super(context, list);

    }

    private String personNo;

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowupList.DatasBean item, int position) {
        holder.setText(R.id.tv_name, item.getName())

                .setText(R.id.tv_user_phone, item.mobile);
        // Status 2 shows a countdown from days, so 4 gives 还剩4天. Any status outside 0 to 3 leaves
        // tv_user_type unchanged.
        switch (item.status) {
            case 0:
                holder.setText(R.id.tv_user_type, "新指派");
                break;
            case 1:
                holder.setText(R.id.tv_user_type, "新增客户");
                break;
            case 2:
                holder.setText(R.id.tv_user_type, "还剩" + item.days + "天");
                break;
            case 3:
                holder.setText(R.id.tv_user_type, "正常");
                break;
            default:
                break;
        }

        String headerUrl = item.headPhoto;
        if (!StringUtil.isEmpty(headerUrl)) {
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + item.headPhoto;
            FrescoUtils.loadImage(headerUrl, ((SimpleDraweeView) holder.getView(R.id.iv_user_header)));
        } else if (!StringUtil.isEmpty(item.getSex())) {
            if (item.getSex().equals("男")) {
                FrescoUtils.loadLocalImage(R.drawable.iv_boy, ((SimpleDraweeView) holder.getView(R.id.iv_user_header)));
            } else {
                FrescoUtils.loadLocalImage(R.drawable.iv_girl, ((SimpleDraweeView) holder.getView(R.id.iv_user_header)));

            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // 16 为内容项的视图类型
        if (getItemViewType(position) == 16) {
            // The same personNo goes into every content row, and it is null until setPersonNo is
            // called.
            holder.setText(R.id.tv_person_no, personNo);
        }
    }

    /**
     * Every item uses this one layout, whatever its viewType.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, FollowupList.DatasBean item) {
        return R.layout.contract_record_item;
    }
}
