/*
 * Binds store entries to item_store_layout rows, each a radio button labelled with the entry's
 * storeName and checked according to its isSelect flag, so the list shows which stores are
 * selected.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.StoreList;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreList.DatasBean> {

    /**
     * getData returns this field, which only setData assigns; the list passed to the constructor
     * goes to the superclass instead.
     */
    private List<StoreList.DatasBean> data;

    @Override
    public List<StoreList.DatasBean> getData() {
        return data;
    }

    public void setData(List<StoreList.DatasBean> data) {
        this.data = data;
    }

    public StoreListAdapter(List<StoreList.DatasBean> data, Context context) {
        super(R.layout.item_store_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreList.DatasBean entry) {
        LOG.INFO(TAG, entry.toString());
        holder.setText(R.id.rb_store_select, entry.storeName)
                .setChecked(R.id.rb_store_select, entry.isSelect);
    }
}
