/*
 * Binds contact records into item_user_info rows. The contact person goes in tv_card_type, the
 * contact time in tv_rest_time, and the content in tv_arrive_time. The content is prefixed with
 * [无效] when the record's result is the string "0".
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberDetail;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<MemberDetail.ContactRecord> {
    private Context mContext;
    /**
     * Only setData assigns this field, since the constructor passes its list to the base class
     * without storing it here. getData therefore returns null until setData is called.
     */
    private List<MemberDetail.ContactRecord> data;
    @Override
    public List<MemberDetail.ContactRecord> getData() {
        return data;
    }

    public void setData(List<MemberDetail.ContactRecord> data) {
        this.data = data;
    }

    public ContractAdapter(List<MemberDetail.ContactRecord> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberDetail.ContactRecord record) {
        baseViewHolder.setText(R.id.tv_card_type,record.contactPerson)
            .setText(R.id.tv_rest_time,record.contactTime);
        if(record.result.equals("0")){
            baseViewHolder.setText(R.id.tv_arrive_time,"[无效]"+record.contactContent);
        }else {
            baseViewHolder.setText(R.id.tv_arrive_time,record.contactContent);
        }
        LOG.INFO(TAG,record.toString());
    }
}
