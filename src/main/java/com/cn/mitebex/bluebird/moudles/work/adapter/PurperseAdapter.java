/*
 * Binds customer entries to item_purperse rows. Each entry's name goes into tv_type_name and its
 * type into tv_card_type, and the entry is logged on every bind.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerList;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class PurperseAdapter extends BaseQuickAdapter<CustomerList.DatasBean> {


    private List<CustomerList.DatasBean> data;

    public List<CustomerList.DatasBean> getData() {
        return data;
    }

    public void setData(List<CustomerList.DatasBean> data) {
        this.data = data;
    }

    public PurperseAdapter(List<CustomerList.DatasBean> data) {
        super(R.layout.item_purperse, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomerList.DatasBean entry) {
        LOG.INFO(TAG, entry.toString());
        // Both values are shown as given, with no formatting and no empty check.
        baseViewHolder
                .setText(R.id.tv_type_name, entry.getName())
                .setText(R.id.tv_card_name, entry.getType());
    }

}
