/*
 * Binds payment records to grade_record_item rows, each row showing the time (passed through
 * DateUtil.getHourMin with the pattern "yyyy-MM-dd HH:mm:ss"), a name, a membership name and the
 * amount. The public isShowType flag decides how much the detail label says. When it is true, each
 * payment type from 0 to 4 gets its own label. When it is false, only type 3 is labelled and
 * coloured red, and every other type gets a blank label. The flag is read on each bind, so
 * changing it affects only rows bound afterwards.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.BaseApp;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkPerList;
import com.cn.mitebex.bluebird.utils.DateUtil;
import com.cn.mitebex.bluebird.utils.LOG;

import java.text.DecimalFormat;
import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<WorkPerList.DatasBean> {

    //默认false
    public boolean isShowType;
    /**
     * The constructor sets this to the list it hands to the superclass, so getData returns the
     * shown rows; setData only swaps this reference, not the list the superclass draws.
     */
    private List<WorkPerList.DatasBean> data;

    public List<WorkPerList.DatasBean> getData() {
        return data;
    }

    public void setData(List<WorkPerList.DatasBean> data) {
        this.data = data;
    }

    public GradeAdapter(List<WorkPerList.DatasBean> data) {
        super(R.layout.grade_record_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WorkPerList.DatasBean sale) {
        // Logs the whole record on every bind.
        LOG.INFO(TAG, sale.toString());
        // The pattern "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 5
        // gives "5.00" and 0.5 gives "0.50".
        baseViewHolder
                .setText(R.id.tv_time, DateUtil.getHourMin(sale.getTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_name, sale.name)
                .setText(R.id.tv_card_type, sale.memberShipName)
                .setText(R.id.tv_extra_money, new DecimalFormat("#0.00").format(sale.amount));
        // The detail label is made visible on every bind. When isShowType is true and paymentType
        // is outside 0 to 4, no case matches, so the label keeps the text and colours of the item
        // this holder last showed.
        baseViewHolder.setVisible(R.id.tv_detail, true);
        if (isShowType) {
            // Types 0, 1, 2 and 4 differ only in the label text. Each one resets the amount to
            // c_title and the label to c_et_gray, which undoes the red that type 3 leaves on a
            // recycled view.
            switch (sale.paymentType) {
                case 0:
                    baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    baseViewHolder.setText(R.id.tv_detail, "全款");
                    baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                case 1:
                    baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    baseViewHolder.setText(R.id.tv_detail, "订金");
                    baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                case 2:
                    baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    baseViewHolder.setText(R.id.tv_detail, "补余");
                    baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
                // A refund colours both the label and the amount red.
                case 3:
                    baseViewHolder.setText(R.id.tv_detail, "退款");
                    baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                    break;
                case 4:
                    baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                    baseViewHolder.setText(R.id.tv_detail, "尾款");
                    baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_et_gray));
                    break;
            }
        } else {
            // With isShowType false, only type 3 is labelled. Any other type clears the label and
            // puts the amount back to c_title, so red from an earlier refund row does not carry
            // over.
            if (sale.paymentType == 3) {

                baseViewHolder.setText(R.id.tv_detail, "退款");
                baseViewHolder.setTextColor(R.id.tv_detail, BaseApp.getmContext().getResources().getColor(R.color.c_red));
                baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_red));
            } else {
                baseViewHolder.setTextColor(R.id.tv_extra_money, BaseApp.getmContext().getResources().getColor(R.color.c_title));
                baseViewHolder.setText(R.id.tv_detail, "");
            }
        }
    }
}
