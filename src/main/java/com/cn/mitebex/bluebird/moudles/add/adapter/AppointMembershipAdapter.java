/*
 * Binds member rows in the lesson booking list. Each row shows the name, the mobile number, the
 * radio button's checked state and an underlined label for the course kind, chosen by buytype. The
 * adapter-wide flag isClickSelected decides whether selection changes how a row looks. It dims
 * unselected rows and shows the label only for selected rows that have a courseId. The avatar
 * comes from the saas prefix plus headPhoto, or else from a local boy or girl image chosen by sex.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 预约一节课适配器
 */
public class AppointMembershipAdapter extends BaseQuickAdapter<AppointMembershipEntry.DatasBean> {

    /**
     * The constructor's list goes to the base class, not here, so getData returns null until
     * setData is called.
     */
    public List<AppointMembershipEntry.DatasBean> data;
    public String orderName;
    /**
     * While false, every row looks the same whatever its isSelected value.
     */
    public boolean isClickSelected;

    @Override
    public List<AppointMembershipEntry.DatasBean> getData() {
        return data;
    }

    public void setData(List<AppointMembershipEntry.DatasBean> data) {
        this.data = data;
    }

    public AppointMembershipAdapter(List<AppointMembershipEntry.DatasBean> mDatas) {
        super(R.layout.item_appoint_memebership_list, mDatas);


    }


    @Override
    protected void convert(BaseViewHolder helper, AppointMembershipEntry.DatasBean item) {
        LOG.INFO(TAG, "isSelect==" + item.isSelected);
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_user_phone, item.mobile)
                .setChecked(R.id.rb_membership_select, item.isSelected);
        ((TextView) helper.getView(R.id.tv_isused_course)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) helper.getView(R.id.tv_isused_course)).getPaint().setAntiAlias(true);
        // A buytype of 0, 1 or 2 sets the label text. Any other value leaves the text as it was,
        // which on a reused row is the previous item's label.
        if (item.buytype == 0) {
            ((TextView) helper.getView(R.id.tv_isused_course)).setText("使用购买课");
        } else if (item.buytype == 1) {
            ((TextView) helper.getView(R.id.tv_isused_course)).setText("使用赠送课");
        } else if (item.buytype == 2) {
            ((TextView) helper.getView(R.id.tv_isused_course)).setText("使用免费课");
        }


        // If the flag is true and the item is selected, the row is fully opaque with the title
        // colour, and the label shows only when courseId is not empty. If the flag is true and the
        // item is not selected, the label is hidden, the avatar drops to 0.6 alpha and the name
        // turns gray.
        if (isClickSelected) {
            if (item.isSelected) {
                helper.getView(R.id.iv_user_header).setAlpha(1.0f);
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_title));
                if (!StringUtil.isEmpty(item.courseId)) {
                    helper.getView(R.id.tv_isused_course).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_isused_course).setVisibility(View.INVISIBLE);

                }
            } else {
                helper.getView(R.id.tv_isused_course).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_user_header).setAlpha(0.6f);
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_et_gray));
            }
        } else {
            // With selection emphasis off, each row is reset to the unselected defaults: label
            // hidden, full opacity and the title colour.
            helper.getView(R.id.tv_isused_course).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_user_header).setAlpha(1.0f);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(ApplicationInfo.getmContext().getResources().getColor(R.color.c_title));

        }

        // headPhoto holds a relative path. A saas prefix P and a path a.png give Pa.png.
        String headerUrl = item.headPhoto;
        if (!StringUtil.isEmpty(headerUrl)) {
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + item.headPhoto;
            FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) helper.getView(R.id.iv_user_header));

        } else {
            // When sex is "男" the row gets the boy image, and any other non-empty value gets the
            // girl image. If sex is empty nothing is loaded, so a reused view keeps its previous
            // avatar.
            if (!StringUtil.isEmpty(item.sex)) {
                if (item.sex.equals("男")) {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, (SimpleDraweeView) helper.getView(R.id.iv_user_header));
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, (SimpleDraweeView) helper.getView(R.id.iv_user_header));
                }
            }

        }

    }


}
