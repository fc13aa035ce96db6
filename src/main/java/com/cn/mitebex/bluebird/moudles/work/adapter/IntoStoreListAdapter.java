/*
 * Binds people who entered the store to contract_record_item rows, each showing a name, an entry
 * time cut to hour and minute, a status and an avatar. The avatar is loaded over the network when
 * headPhoto is non-empty. Otherwise it falls back to a local boy or girl picture chosen by the sex
 * field. A separate personNo, set through setPersonNo, is written into rows whose view type is 16
 * after the superclass has bound them.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class IntoStoreListAdapter extends SuperBaseAdapter<IntoStoreList.DatasBean> {

    private static final String TAG = IntoStoreListAdapter.class.getSimpleName();
    /**
     * Scratch fields overwritten by every getTime call, holding the padded hour and minute of the
     * last time formatted.
     */
    String hour, min;
    private String personNo;

    public IntoStoreListAdapter(Context context, List<IntoStoreList.DatasBean> items) {
        super(context, items);
    }

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

    @Override
    protected void convert(BaseViewHolder holder, IntoStoreList.DatasBean item, int position) {
        // The entry time gets the prefix "进店时间:" and goes into the view with id tv_user_phone.
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_user_phone, "进店时间:" + getTime(item.getInStoreTime())).setText(R.id.tv_user_type, item.getStatus());
        String headerUrl = item.headPhoto;
        if (!StringUtil.isEmpty(headerUrl)) {
            // The URL is the current user's saas value with the stored headPhoto appended.
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + item.headPhoto;
            FrescoUtils.loadImage(headerUrl, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
        } else {
            // With no photo and no sex, no image is loaded, so the view keeps whatever it last
            // showed. Any sex other than "男" gets the girl picture.
            if (!StringUtil.isEmpty(item.getSex())) {
                if (item.getSex().equals("男")) {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, (SimpleDraweeView) holder.getView(R.id.iv_user_header));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        // Checked after the superclass bind. Rows of any other view type are not given personNo.
        if (getItemViewType(position) == 16) {
            holder.setText(R.id.tv_person_no, personNo);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, IntoStoreList.DatasBean item) {
        // Every row uses the same layout, whatever its position or item.
        return R.layout.contract_record_item;
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" and returns zero-padded hour and minute, e.g. "2020-01-05 9:07"
     * gives "09:07"; a time that does not parse gives "".
     */
    private String getTime(String time) {
        LOG.INFO(TAG, "hour + \":\" + min=" + time);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        if (time == null) {
            return "";
        }
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            // A time that is empty or not in the pattern is printed and shown as blank.
            e.printStackTrace();
            return "";
        }
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        System.out.println(gregorianCalendar.get(Calendar.YEAR) + "-" + (gregorianCalendar.get(Calendar.MONTH) + 1) + "-" + gregorianCalendar.get(Calendar.DAY_OF_MONTH));

        System.out.println(date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + (date.getDay() + 12));

        // Values below 10 get a leading zero and others are used as they are, e.g. hour 14 stays
        // "14".
        hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + gregorianCalendar.get(Calendar.HOUR_OF_DAY) : "" + gregorianCalendar.get(Calendar.HOUR_OF_DAY);
        min = gregorianCalendar.get(Calendar.MINUTE) < 10 ? "0" + gregorianCalendar.get(Calendar.MINUTE) : "" + gregorianCalendar.get(Calendar.MINUTE);
        LOG.INFO(TAG, "hour + \":\" + min=" + gregorianCalendar.get(Calendar.HOUR_OF_DAY) + ":" + min);
        return hour + ":" + min;
    }
}
