/*
 * PopupWindow form of the month calendar. It inflates the same layout as CalenderDialog,
 * configures itself as a full-width focusable popup and shows the current month in the header.
 * Date taps are formatted as yyyy-MM-dd and sent to the DateChooseInterface callback, and the
 * header follows the tapped month; the slide callback changes only the header. A touch released
 * above id_pop_layout dismisses the popup. The constructor must call init first, since
 * setPopupWindow and initData use the views it inflates and finds.
 */
package com.cn.mitebex.bluebird.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.view.calendar.OnCalendarClickListener;
import com.cn.mitebex.bluebird.view.calendar.month.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述：日历弹窗组件popwindow
 */

public class CanlenderPopwindow extends PopupWindow implements View.OnClickListener, OnCalendarClickListener,
        MonthCalendarView.OnCalendarSlideListener {
    private TextView tvDate;
    private MonthCalendarView mcvCalendar;
    private String time;
    private String mDate;
    private static final String TAG = "CanlenderPopwindow";
    private String userId;
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;
    private int nSectlect;
    private Context mContext;
    private View mView;
    private Context context;
    private DateChooseInterface dateChooseInterface;
    /**
     * Package-private, so classes in this package can read or replace it without going through
     * setOnData.
     */
    OnGetData mOnGetData;

    public interface DateChooseInterface {
        void getDateTime(String date, String timePeriord, boolean isSuccess);
    }

    public CanlenderPopwindow(Context context, DateChooseInterface dateChooseInterface) {
        super(context);
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;

        init(context);
        setPopupWindow();
        initData();
    }

    private void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_calender_layout, null);
        tvDate = (TextView) mView.findViewById(R.id.tv_date);
        mcvCalendar = (MonthCalendarView) mView.findViewById(R.id.mcvCalendar);
    }

    /**
     * 接口数据回调接口
     */

    public interface OnGetData {
        void onDataCallBack(int nTag, String date);
    }

    private void initData() {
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
        setCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setCurrentSelectDate(int year, int month, int day) {
        String mCurrentSelectMonth;
        // The month is zero-based, so values 0 to 8 get a leading zero after adding one: 2 becomes
        // 03月. Unlike CalenderDialog, this header is padded.
        if (month < 9) {
            mCurrentSelectMonth = "0" + (month + 1);
        } else {
            mCurrentSelectMonth = String.valueOf(month + 1);
        }

        tvDate.setText(year + "年" + mCurrentSelectMonth + "月");
    }

    private void initListener() {
        mcvCalendar.setOnCalendarClickListener(this);
        mcvCalendar.setOnCalendarSlideListener(this);
    }

    private void setPopupWindow() {
        //设置contentView
        this.setContentView(mView);
        //设置宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置背景透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        this.setFocusable(true);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode stores a single mode value, so after both calls the popup's mode is
        // SOFT_INPUT_ADJUST_RESIZE.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //点击弹窗布局上方区域时关闭
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of id_pop_layout inside mView, in the same coordinates as event.getY(),
                // because the listener is on mView.
                int height = mView.findViewById(R.id.id_pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Acts only on ACTION_UP and only above the panel, so touches on the calendar
                    // itself or mid-gesture do not dismiss.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches mView, including those that do
                // not dismiss.
                return true;
            }
        });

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
        if (month < 9) {
            mCurrentSelectMonth = "0" + (month + 1);
        } else {
            mCurrentSelectMonth = String.valueOf(month + 1);
        }

        if (day < 10) {
            mCurrentSelectDay = "0" + day;
        } else {
            mCurrentSelectDay = String.valueOf(day);
        }
        mDate = year + "-" + mCurrentSelectMonth + "-" + mCurrentSelectDay;
        dateChooseInterface.getDateTime(mDate, mCurrentSelectMonth + "月" + mCurrentSelectDay + "日", false);
        LOG.INFO(TAG, "mDate=" + year + "," + month + "," + day);
        // The header follows the tapped date's year and month, in the same padded form as
        // setCurrentSelectDate.
        tvDate.setText(year + "年" + mCurrentSelectMonth + "月");
    }

    @Override
    public void onSetletDate(int year, int month, int day) {
        String mCurrentSelectMonth;
        if (month < 10) {
            mCurrentSelectMonth = "0" + month;
        } else {
            mCurrentSelectMonth = String.valueOf(month);
        }
        LOG.INFO(TAG, "mCurrentSelectMonth=" + mCurrentSelectMonth);
        tvDate.setText(year + "年" + mCurrentSelectMonth + "月");
    }

    /**
     * Stores the listener and calls it at once with the current nSectlect and time instead of
     * waiting for an event; passing null just clears it.
     */
    public void setOnData(OnGetData onGetData) {
        mOnGetData = onGetData;
        if (mOnGetData != null) {
            mOnGetData.
                    onDataCallBack(this.nSectlect, this.time);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
