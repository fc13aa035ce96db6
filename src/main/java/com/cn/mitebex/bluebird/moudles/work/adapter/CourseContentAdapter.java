/*
 * Shows left/right text pairs in item_membership_detail rows. The left value becomes the title and
 * the right value its value, and each entry is logged as it is bound.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;

import java.util.List;

public class CourseContentAdapter extends BaseQuickAdapter<NewDataInfo> {

    /**
     * The constructor never sets this field, so getData returns null until setData supplies a
     * list.
     */
    private List<NewDataInfo> data;
    @Override
    public List<NewDataInfo> getData() {
        return data;
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    public CourseContentAdapter(List<NewDataInfo> data) {
        super(R.layout.item_membership_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewDataInfo entry) {
        LOG.INFO(TAG,entry.toString());
        baseViewHolder.setText(R.id.tv_title_type,entry.left).setText(R.id.tv_title_value,entry.right);
    }


}
