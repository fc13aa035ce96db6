/*
 * Binds membership cards into item_user_info rows. Each row shows the card name, an expiry line, a
 * remaining-amount line chosen by card type, and a coloured status label chosen by status. The
 * remaining line is hidden for statuses 0 to 3 and shown for other statuses, in days, times or
 * yuan depending on card type. The adapter keeps its own reference to the row list alongside the
 * one held by BaseQuickAdapter.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipCourse;
import com.cn.mitebex.bluebird.utils.LOG;

import java.text.DecimalFormat;
import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<MembershipCourse.MembershipBean> {
    /**
     * Used in convert to look up the label colours, so it must be non-null by the time rows are
     * bound.
     */
    private Context mContext;
    /**
     * The constructor sets this to the list it hands to BaseQuickAdapter, so getData returns the
     * shown rows; setData only replaces this reference, the rows drawn come from the list given
     * to the constructor.
     */
    private List<MembershipCourse.MembershipBean> data;
    @Override
    public List<MembershipCourse.MembershipBean> getData() {
        return data;
    }

    public void setData(List<MembershipCourse.MembershipBean> data) {
        this.data = data;
    }

    public BusinessAdapter(List<MembershipCourse.MembershipBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MembershipCourse.MembershipBean membership) {
        LOG.INFO(TAG, membership.toString());
        baseViewHolder.setText(R.id.tv_card_type, membership.getMembershipName());

        // Status 7, which is labelled 未开卡 below, shows dashes instead of reading getExpiryDate
        // from the bean.
        if (membership.getStatus() == 7) {
            baseViewHolder.setText(R.id.tv_arrive_time, "到期时间:--");
        } else {
            baseViewHolder.setText(R.id.tv_arrive_time, "到期时间:" + membership.getExpiryDate());
        }

        int status = membership.getStatus();

        // 剩余量按卡类型显示：天数、次数或金额
        switch (membership.getCardType()) {
            // Card types 0 and 2 count days. For status 7 the figure is getValidity, and for the
            // other shown statuses it is getDays; for example, status 4 with getDays 12 shows
            // 剩余12天.
            case 0:
            case 2:
                // Statuses 0 to 3 hide the remaining line, and the same check repeats in each
                // card-type branch. Because every branch calls setVisible either way, a recycled
                // row never keeps the visibility from a previous binding.
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);

                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    if (status == 7) {
                        baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getValidity() + "天");
                    } else
                        baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getDays() + "天");
                }

                break;
            // Card types 1 and 3 count uses; for example, getTimes 5 shows 剩余5次.
            case 1:
            case 3:
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);

                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getTimes() + "次");
                }

                break;
            // Card type 4 is an amount formatted to two decimals with at least one integer digit,
            // so 3.5 becomes 剩余3.50元 and 0.4 becomes 剩余0.40元.
            case 4:
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);

                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    baseViewHolder.setText(R.id.tv_rest_time, "剩余" + new DecimalFormat("#0.00").format(membership.getSurplusAmount()) + "元");
                }

                break;

        }

        // The label text and its colour are set together for each status. Status 4 reuses getDays
        // for a countdown, so 3 gives 3天后到期, and status 8 clears the text. A status outside 0 to 8
        // leaves both the text and the colour as they were.
        switch (membership.getStatus()) {
            case 0:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_red));
                baseViewHolder.setText(R.id.tv_cart_state, "已退费");
                break;

            case 1:
                baseViewHolder.setText(R.id.tv_cart_state, "已转让");
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_et_gray));
                break;

            case 2:
                baseViewHolder.setText(R.id.tv_cart_state, "已转卡");
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_et_gray));
                break;
            case 3:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_red));
                baseViewHolder.setText(R.id.tv_cart_state, "已过期");
                break;
            case 4:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_red));
                baseViewHolder.setText(R.id.tv_cart_state, membership.getDays() + "天后到期");
                break;
            case 5:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_yellow));
                baseViewHolder.setText(R.id.tv_cart_state, "请假");
                break;
            case 6:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_yellow));
                baseViewHolder.setText(R.id.tv_cart_state, "挂起");
                break;
            case 7:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_blue));
                baseViewHolder.setText(R.id.tv_cart_state, "未开卡");
                break;
            case 8:
                baseViewHolder.setTextColor(R.id.tv_cart_state, mContext.getResources().getColor(R.color.c_et_gray));
                baseViewHolder.setText(R.id.tv_cart_state, "");
                break;
        }
    }


}
