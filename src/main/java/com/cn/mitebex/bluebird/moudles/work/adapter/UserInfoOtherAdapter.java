/*
 * Binds profile label/value pairs to item_base_msg rows with no header row: each entry's left
 * value fills the type label and its right value the value label, and every bind logs the entry
 * and its position.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class UserInfoOtherAdapter extends BaseQuickAdapter<NewDataInfo> {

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

    public UserInfoOtherAdapter(List<NewDataInfo> data) {
        super(R.layout.item_base_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDataInfo entry) {
        LOG.INFO(TAG, entry.toString());
        LOG.INFO(TAG, "position=" + holder.getLayoutPosition());
        holder.setText(R.id.tv_title_type, entry.getLeft())
                .setText(R.id.tv_title_value, entry.getRight());
    }
}
