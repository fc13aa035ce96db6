/*
 * Shows course detail pairs in item_membership_detail rows, colouring each value by its exact text
 * and adding the ic_into drawable to one row. The value colour is reset to c_title on every bind
 * before any override, so recycled rows do not keep red or blue. Callers set the public courseType
 * field before binding, and it decides whether the third row gets the drawable.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.BaseApp;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<NewDataInfo> {

    /**
     * The constructor sets this to the base list; setData does not change the rows that are shown.
     */
    private List<NewDataInfo> data;
    /**
     * Compared as the string "0"; when it is unset or holds any other value, no row gets the
     * ic_into drawable.
     */
    public String courseType;

    @Override
    public List<NewDataInfo> getData() {
        return data;
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    public CourseDetailAdapter(List<NewDataInfo> data) {
        super(R.layout.item_membership_detail, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewDataInfo entry) {
        String right = entry.getRight();
        baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_title));
        if (!StringUtil.isEmpty(right)) {
            LOG.INFO(TAG, "设置字体颜色");
            // Red is used only for these exact strings: 0 to 6 days left, or expired. A value such
            // as "7天后到期" keeps the default colour set above.
            if (right.equals("6天后到期") || right.equals("5天后到期") || right.equals("4天后到期") || right.equals("3天后到期") || right.equals("2天后到期") || right.equals("1天后到期") || right.equals("0天后到期") || right.equals("已过期")) {
                baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_red));
            }
            // 未开始 turns the value blue. It cannot match any of the red strings above, so at most
            // one override applies.
            if (right.equals("未开始")) {
                baseViewHolder.setTextColor(R.id.tv_title_value, BaseApp.getmContext().getResources().getColor(R.color.c_blue));
            }
        }
        LOG.INFO(TAG, entry.toString());
        baseViewHolder.setText(R.id.tv_title_type, entry.getLeft()).setText(R.id.tv_title_value, entry.getRight());
        // Layout position 2 is the third row, including any header rows. setBounds with the
        // drawable's minimum size is needed because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        if (baseViewHolder.getLayoutPosition() == 2 && !StringUtil.isEmpty(courseType)&&courseType.equals("0")) {
            Drawable drawable = ApplicationInfo.getmContext().getResources().getDrawable(R.drawable.ic_into);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) baseViewHolder.getView(R.id.tv_title_value)).setCompoundDrawables(null, null, drawable, null);
        }
    }
}
