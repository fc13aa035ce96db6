/*
 * Binds left and right text pairs to item_membership_detail rows and colours the right-hand value
 * by its exact text. "0天" to "6天", "已退费", "已过期" and "即将到期" are red. "未开卡" is blue, and "请假" or
 * "挂起" is yellow. Any other text stays c_title.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.BaseApp;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;

import java.util.List;

public class MembershipAdapter extends BaseQuickAdapter<NewDataInfo> {


    private List<NewDataInfo> data;

    public List<NewDataInfo> getData() {
        return data;
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    public MembershipAdapter(List<NewDataInfo> data) {
        super(R.layout.item_membership_detail, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewDataInfo entry) {
        String right = entry.getRight();
        // Text that matches none of the strings below keeps the layout's default colour, set here
        // so a recycled row does not keep its old colour.
        baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_title));
        // Matches are exact string comparisons, so "7天" or "3天" with an added space keeps the
        // default colour. The three checks cannot overlap, so at most one of them recolours the
        // value.
        if (!StringUtil.isEmpty(right)) {
            LOG.INFO(TAG, "设置字体颜色");
            if ((right.equals("6天")) || (right.equals("5天")) || (right.equals("4天")) || (right.equals("3天")) || (right.equals("2天")) || (right.equals("1天")) || (right.equals("0天")) || (right.equals("已退费")) || (right.equals("已过期")) || (right.equals("即将到期"))) {
                baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_red));
            }
            if (right.equals("未开卡")) {
                baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_blue));
            }
            if (right.equals("请假") || right.equals("挂起")) {
                baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_yellow));
            }
        }
        LOG.INFO(TAG, entry.toString());
        // The value is set after its colour, reading getRight again. An empty or null value skips
        // the colouring but is still passed to setText.
        baseViewHolder
                .setText(R.id.tv_title_type, entry.getLeft())
                .setText(R.id.tv_title_value, entry.getRight());

    }

}
