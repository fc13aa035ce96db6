/*
 * Binds in-store records to item_user_info rows. On each bind it copies the record's time, status
 * and store name into the views with ids tv_card_type, tv_rest_time and tv_arrive_time, then logs
 * the record.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipCourse;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class InstoreAdapter extends BaseQuickAdapter<MembershipCourse.InStoreRecordBean> {


    /**
     * The constructor sets this to the list given to the superclass; setData only replaces this
     * reference.
     */
    private List<MembershipCourse.InStoreRecordBean> data;
    private Context mContext;

    public List<MembershipCourse.InStoreRecordBean> getData() {
        return data;
    }

    public void setData(List<MembershipCourse.InStoreRecordBean> data) {
        this.data = data;
    }


    public InstoreAdapter(List<MembershipCourse.InStoreRecordBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MembershipCourse.InStoreRecordBean record) {
        // Each value is set exactly as it comes from the record, with no formatting: tv_card_type
        // receives the time and tv_rest_time the status.
        baseViewHolder
                .setText(R.id.tv_card_type, record.time)
                .setText(R.id.tv_rest_time, record.status)
                .setText(R.id.tv_arrive_time, record.storeName);
        LOG.INFO(TAG, record.toString());
    }

}
