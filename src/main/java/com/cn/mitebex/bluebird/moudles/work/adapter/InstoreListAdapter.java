/*
 * Binds IntoStoredList entries to item_user_info rows, the same layout and view ids the in-store
 * record adapter uses. On each bind it copies the entry's time, status and store name into three
 * text views and logs the entry.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoredList;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class InstoreListAdapter extends BaseQuickAdapter<IntoStoredList.DatasBean> {


    /**
     * The constructor sets this to the list given to the superclass; setData only replaces this
     * reference.
     */
    private List<IntoStoredList.DatasBean> data;
    private Context mContext;

    public List<IntoStoredList.DatasBean> getData() {
        return data;
    }

    public void setData(List<IntoStoredList.DatasBean> data) {
        this.data = data;
    }


    public InstoreListAdapter(List<IntoStoredList.DatasBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntoStoredList.DatasBean record) {
        // The strings are shown unchanged, so any formatting of the time must already be in the
        // entry.
        baseViewHolder
                .setText(R.id.tv_card_type, record.time)
                .setText(R.id.tv_rest_time, record.status)
                .setText(R.id.tv_arrive_time, record.storeName);
        LOG.INFO(TAG, record.toString());
    }

}
