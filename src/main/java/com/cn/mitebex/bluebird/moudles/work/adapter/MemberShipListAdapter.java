/*
 * Binds a member's cards to item_user_info rows, showing the card name, an expiry line, a
 * remaining-balance line and a coloured state label. The numeric status drives both the state
 * label and whether the remaining line appears. The card type decides what that line counts: days,
 * times or money. Status 7 is handled on its own: it shows "--" as the expiry date and the
 * validity in place of the remaining days.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipList;
import com.cn.mitebex.bluebird.utils.LOG;

import java.text.DecimalFormat;
import java.util.List;

public class MemberShipListAdapter extends BaseQuickAdapter<MembershipList.DatasBean> {


    private List<MembershipList.DatasBean> data;
    /**
     * convert uses this to look up colours, so it must be non-null before any row binds.
     */
    private Context mContext;

    public List<MembershipList.DatasBean> getData() {
        return data;
    }

    public void setData(List<MembershipList.DatasBean> data) {
        this.data = data;
    }


    public MemberShipListAdapter(List<MembershipList.DatasBean> data, Context mContext) {
        super(R.layout.item_user_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MembershipList.DatasBean membership) {
        LOG.INFO(TAG, membership.toString());
        baseViewHolder
                .setText(R.id.tv_card_type, membership.getMembershipName());
        // For status 7 the expiry date is not shown. Every other status prints getExpiryDate as
        // returned.
        if (membership.getStatus() == 7) {
            baseViewHolder.setText(R.id.tv_arrive_time, "到期时间:--");
        } else {
            baseViewHolder.setText(R.id.tv_arrive_time, "到期时间:" + membership.getExpiryDate());
        }

        int status = membership.getStatus();
        // Statuses 0 to 3 hide the remaining line for every card type. Otherwise card types 0 and
        // 2 count days, 1 and 3 count times, and 4 shows money with two decimals, e.g. 12.5 gives
        // "剩余12.50元". A card type outside 0 to 4 leaves the line's visibility and text as the
        // holder last had them.
        switch (membership.getCardType()) {
            case 0:
            case 2:
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    // For card types 0 and 2, status 7 shows getValidity days instead of getDays.
                    if (status == 7) {
                        baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getValidity() + "天");
                    } else {
                        baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getDays() + "天");
                    }

                }
                break;
            case 1:
            case 3:
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    baseViewHolder.setText(R.id.tv_rest_time, "剩余" + membership.getTimes() + "次");
                }
                break;
            case 4:
                if (status == 0 || status == 1 || status == 2 || status == 3) {
                    baseViewHolder.setVisible(R.id.tv_rest_time, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_rest_time, true);
                    baseViewHolder.setText(R.id.tv_rest_time, "剩余" + new DecimalFormat("#0.00").format(membership.getSurplusAmount()) + "元");
                }
                break;

        }
        // Each status from 0 to 8 sets both the text and the colour of tv_cart_state. Status 4
        // shows the day count, e.g. 3 gives "3天后到期", and status 8 clears the label. Any other
        // status leaves the label as it was last bound.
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
