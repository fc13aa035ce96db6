/*
 * Shows a month calendar in a separate styled Dialog held in mDialog; the enclosing Dialog gets no
 * content here. The constructor must run initView before initData, because initData writes to
 * tvDate and mcvCalendar, which initView finds. A tapped day becomes a yyyy-MM-dd string plus a
 * month-day label, and both go to the DateChooseInterface callback. showDateChooseDialog and
 * dismissDialog act only on the main thread and leave a finishing Activity alone.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.calendar.OnCalendarClickListener;
import com.cn.mitebex.bluebird.view.calendar.month.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：日历弹窗组件dialog
 */

public class CalenderDialog extends Dialog implements View.OnClickListener, OnCalendarClickListener {
    private TextView tvDate;
    private MonthCalendarView mcvCalendar;
    private String mDate;
    private static final String TAG = CalenderDialog.class.getName();
    private String userId;
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;

    private Context mContext;
    private Dialog mDialog;
    /**
     * Receives every date tap. onClickDate calls it without a null check, so the constructor must
     * be given a non-null callback.
     */
    private DateChooseInterface dateChooseInterface;
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * 日期选择回调接口
     */
    public interface DateChooseInterface {
        /**
         * date is yyyy-MM-dd and timePeriord looks like 03月07日; this class always passes false for
         * isSuccess.
         */
        void getDateTime(String date, String timePeriord, boolean isSuccess);
    }

    public CalenderDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context);
        mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        // This inner Dialog, built with R.style.calender_dialog, is the window that is shown,
        // positioned and dismissed.
        mDialog = new Dialog(context, R.style.calender_dialog);
        initView();
        initData();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * desc处理外部触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isOutOfBounds(this.getContext(), event)) {
            LOG.INFO("BaseDialog", "触摸外部弹出kuangs");
        }
        return super.onTouchEvent(event);
    }

    /**
     * A touch counts as outside only beyond the window touch slop around the decor view. With slop
     * 24 and width 1080, x = 1110 is outside (over 1104) but x = 1100 is not.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    private void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void initData() {
        // getCurDate seeds mDate with today, initDate shows the current month in the header, and
        // initListener then routes taps to onClickDate.
        getCurDate();
        initDate();
        initListener();
    }

    private void getCurDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        mDate = sDateFormat.format(new Date());
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based; setCurrentSelectDate adds one before display.
        setCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setCurrentSelectDate(int year, int month, int day) {

        // No zero padding here, so March shows as 3月, while onClickDate builds 03.
        tvDate.setText(year + "年" + (month + 1) + "月");
    }

    private void initListener() {
        mcvCalendar.setOnCalendarClickListener(this);
    }

    private void initView() {
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Gravity is TOP, so lp.y pushes the window down from the top edge by the value of
        // Utils.px(45).
        lp.y = Utils.px(45);
        mDialog.getWindow().setGravity(Gravity.TOP);
        mDialog.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_calender_layout, null);
        mDialog.setContentView(view);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        mcvCalendar = (MonthCalendarView) view.findViewById(R.id.mcvCalendar);
        // Called after setContentView: the window spans the full width and is only as tall as the
        // calendar layout.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //===================================公共的业务处理===============================================
    public void dismissDialog() {
        // Cleared before the checks, so the flag resets even when nothing is dismissed, for
        // example off the main thread, when already hidden, or when the Activity is finishing.
        EntryUtil.getEntry().isMouthCalender = false;
        if (Looper.myLooper() == Looper.getMainLooper() && mDialog != null &&
                mDialog.isShowing() && null != mContext) {
            // Casts mContext to Activity, so this class needs an Activity context.
            if (mContext != null && ((Activity) mContext).isFinishing()) {
                return;
            }
            mDialog.dismiss();
            // Dismisses the enclosing Dialog as well as the inner one that holds the calendar.
            this.dismiss();
        }
    }


    /**
     * desc显示日期选择弹窗
     */
    public void showDateChooseDialog() {
        // A call from a background thread, or while the Activity is finishing, returns without
        // showing anything.
        if (Looper.myLooper() == Looper.getMainLooper() &&
                null != mContext) {
            if (mContext != null && ((Activity) mContext).isFinishing()) {
                return;
            }
            if (mDialog != null) {
                mDialog.show();
            } else if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
            }
        }
    }

    private String strTimeToDateFormat(String yearStr, String dateStr, String hourStr, String minuteStr) {
        return yearStr.replace("年", "-") + dateStr.replace("月", "-").replace("日", " ") + hourStr + ":" + minuteStr;
    }

    private String strTimeToDateFormat(String yearStr, String dateStr) {
        return yearStr.replace("年", "-") + dateStr.replace("月", "-").replace("日", "");
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        String mCurrentSelectMonth, mCurrentSelectDay;
        // month is zero-based. Values 0 to 8 stand for months 1 to 9 and get a leading zero, so 2
        // becomes 03 and 10 becomes 11.
        if (month < 9) {
            mCurrentSelectMonth = "0" + (month + 1);
        } else {
            mCurrentSelectMonth = String.valueOf(month + 1);
        }

        // day is already one-based, so it is padded as is: 7 becomes 07 and 12 stays 12.
        if (day < 10) {
            mCurrentSelectDay = "0" + day;        } else {
            mCurrentSelectDay = String.valueOf(day);        }
        mDate = year + "-" + mCurrentSelectMonth + "-" + mCurrentSelectDay;
        // mDate keeps the latest pick, and the label reuses the padded parts, for example 03月07日.
        dateChooseInterface.getDateTime(mDate, mCurrentSelectMonth + "月" + mCurrentSelectDay + "日", false);
        // Logs the raw zero-based month, so the log shows 2 for a date the callback reports as 03.
        LOG.INFO(TAG, "mDate=" + year + "," + month + "," + day);

    }
}
