/*
 * Renders contract-list entries into item_user_info rows. The contact person goes in tv_card_type,
 * the contact time in tv_rest_time, and the content text in tv_arrive_time.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberContractList;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<MemberContractList.DatasBean> {
    private Context mContext;
    /**
     * Only setData assigns this field, so getData yields null until then, whatever list was given
     * to the constructor.
     */
    private List<MemberContractList.DatasBean> data;
    @Override
    public List<MemberContractList.DatasBean> getData() {
        return data;
    }

    public void setData(List<MemberContractList.DatasBean> data) {
        this.data = data;
    }

    public ContractListAdapter(List<MemberContractList.DatasBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberContractList.DatasBean record) {
        baseViewHolder.setText(R.id.tv_card_type,record.contactPerson)
            .setText(R.id.tv_rest_time,record.contactTime);
        // result is compared as the string "0"; any other value shows the content unmarked.
        if(record.result.equals("0")){
            baseViewHolder.setText(R.id.tv_arrive_time,"[无效]"+record.contactContent);
        }else {
            baseViewHolder.setText(R.id.tv_arrive_time,record.contactContent);
        }
        LOG.INFO(TAG,record.toString());
    }
}
