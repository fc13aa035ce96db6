/*
 * Builds and sends a work-schedule entry with a title, a note, an event time and a reminder lead
 * time. initView shows a default event time, which is the current time rounded up to the next
 * ten-minute mark, and a default ten-minute reminder. The time row opens a date wheel dialog that
 * writes eventTime. The reminder row opens a bottom-sheet wheel whose confirm button sets
 * advanceTimeType and intervalTime. On submit, the fragment derives remindTime from eventTime and
 * intervalTime, sends everything through DataService, and closes the activity when the server
 * reports success.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseFragment;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.DateUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.KeyBoardShowListener;
import com.cn.mitebex.bluebird.view.WheelView;
import com.cn.mitebex.bluebird.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.Arrays;
import java.util.Calendar;

import org.xutils.common.Callback;

public class WorkScheduleFragment extends BaseFragment {

    private static final String TAG = "WorkScheduleFragment";
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl_time_layout)
    RelativeLayout rlTimeLayout;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.rl_notify_tip)
    RelativeLayout rlNotifyTip;
    @BindView(R.id.tv_notify_title)
    TextView tvNotifyTitle;
    /**
     * Title and description are read from the text fields only on submit or in isEdit, so between
     * those calls they can be stale.
     */
    private String title;
    /**
     * Stays null until the user picks a time in the date dialog or presses submit, which fills it
     * from defaultEventTime.
     */
    private String eventTime;
    private String remindTime;
    private String description;
    /**
     * Reminder code sent to the server, 0 to 6 in the order of ADVANCE_TYPES; intervalTime below
     * holds the matching lead time in minutes.
     */
    private int advanceTimeType;
    private DataService dataService;
    private String defaultEventTime;
    /**
     * Written by getCurdateTime and adjusted by setRunTime; they only serve to build the default
     * event time string.
     */
    private int nowMonth;
    private int nowYear;
    private int nowDay;
    private int nowHour;
    private int nowMinite;
    private BottomSheetDialog bottomChooseDialog;
    private View outerView;
    private static final String[] ADVANCE_TYPES = new String[]{"不提醒", "到时提醒", "提前十分钟", "提前十五分钟", "提前半小时",
            "提前一小时", "提前一天"};
    /**
     * Wheel entry currently under the cursor, which is not yet confirmed; it becomes the real
     * choice only when confirm is pressed.
     */
    private String advanceType;
    private String tempTip;
    /**
     * Never changed in this class, so every submission sends 0.
     */
    private int eventType = 0;
    private int intervalTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_schedule;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        defaultEventTime = getCurdateTime();
        LOG.INFO(TAG, "eventTime=" + defaultEventTime);
        tvNotifyTime.setText(defaultEventTime);
        // The default reminder of ten minutes early must match index 2 of ADVANCE_TYPES and the values 2
        // and 10 set here. The wheel also starts on index 2.
        tvNotifyTitle.setText("提前十分钟");
        advanceTimeType = 2;
        intervalTime = 10;
        // Disables the reminder row while the soft keyboard is visible and enables it again when
        // the keyboard hides.
        new KeyBoardShowListener(getActivity())
                .setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean visible) {
                        if (visible) {
                            rlNotifyTip.setEnabled(false);
                            LOG.INFO(TAG, "弹出。。。。。。。。。。。。。。。。。");
                        } else {
                            rlNotifyTip.setEnabled(true);
                            LOG.INFO(TAG, "消失。。。。。。。。。。。。。。。。。");
                        }
                    }
                }, getActivity());
    }

    /**
     * 获取当前日期+时间（分钟向上取整到下一个十分钟）
     */
    private String getCurdateTime() {
        Calendar nowCalendar = Calendar.getInstance();
        nowYear = nowCalendar.get(Calendar.YEAR);
        nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        nowDay = nowCalendar.get(Calendar.DATE);
        nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        nowMinite = nowCalendar.get(Calendar.MINUTE);
        boolean isRun = isRunNian(nowYear);
        switch (nowMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                setRunTime(31);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                setRunTime(30);
                break;
            case 2:
                setRunTime(isRun ? 29 : 28);
                break;
            default:
                break;
        }
        String month = "";
        if (nowMonth >= 0 && nowMonth <= 9) {
            month = "" + "0" + nowMonth;
        } else {
            month = "" + nowMonth;
        }

        String day = "";
        if (nowDay >= 0 && nowDay <= 9) {
            day = "" + "0" + nowDay;
        } else {
            day = "" + nowDay;
        }

        String hour = "";
        if (nowHour >= 0 && nowHour <= 9) {
            hour = "" + "0" + nowHour;
        } else {
            hour = "" + nowHour;
        }

        String mintise = "";
        if (nowMinite >= 0 && nowMinite <= 9) {
            mintise = "" + "0" + nowMinite;
        } else {
            mintise = "" + nowMinite;
        }

        return nowYear + "-" + month + "-" + day + " " + hour + ":" + mintise;
    }

    /**
     * Rounds the minute up to the next multiple of ten, even when it already is one, so 14:37
     * becomes 14:40 and 14:40 becomes 14:50. Minutes 50 to 59 carry into the next hour at minute
     * 0. At 23:5x the carry goes to the next day at 00:00, and on lastDay it goes to the 1st of
     * the next month. On lastDay of month 12, the year also advances, so Dec 31 23:55 becomes Jan
     * 1 00:00 of the next year.
     */
    private void setRunTime(int lastDay) {
        if (nowDay == lastDay) {
            if (nowHour == 23) {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = 0;
                    nowDay = 1;
                    if (nowMonth == 12) {
                        nowYear++;
                        nowMonth = 1;
                    } else {
                        nowMonth++;
                    }
                } else {
                    nowMinite = (nowMinite / 10) * 10 + 10;
                }
            } else {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour++;
                } else {
                    nowMinite = (nowMinite / 10) * 10 + 10;
                }
            }
        } else {
            if (nowHour == 23) {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = 0;
                    nowDay++;
                } else {
                    nowMinite = (nowMinite / 10) * 10 + 10;
                }
            } else {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour++;
                } else {
                    nowMinite = (nowMinite / 10) * 10 + 10;
                }
            }
        }

    }


    /**
     * 判断是否是闰年
     */
    private boolean isRunNian(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
        return (year % 4) == 0 && (year % 100) != 0 || (year % 400) == 0;
    }


    @Override
    protected void loadData() {
    }

    @OnClick({R.id.btn_submit, R.id.rl_time_layout, R.id.rl_notify_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                description = etNote.getText().toString();
                title = etTitle.getText().toString();
                // eventTime must be set before getRemindTime, because the reminder is computed
                // from it. The title check comes later, so remindTime is computed even when the
                // submission is refused.
                if (StringUtil.isEmpty(eventTime)) {
                    eventTime = defaultEventTime;
                }
                getRemindTime();
                if (StringUtil.isEmpty(title)) {
                    ToastUtil.setToast("标题不能为空");
                } else {
                    submitShedule();
                }
                break;
            case R.id.rl_time_layout:
                showTime();
                break;
            case R.id.rl_notify_tip:
                showComDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 获取提醒时间
     */
    private void getRemindTime() {
        // Subtracts intervalTime minutes from the event time using DateUtil's string and date
        // conversions. For example, 14:40 with a 10-minute interval gives 14:30, and both "不提醒"
        // and "到时提醒" give the event time itself, because their interval is 0.
        remindTime = DateUtil.ConverToString(DateUtil.reduceMin(DateUtil.ConverToDate
                (eventTime), intervalTime));
        LOG.INFO(TAG, "remindTime=" + remindTime);
    }

    /**
     * Handles the server reply to submitSchedule. A success code ends the host activity, any other
     * code shows the server message, and a null result does nothing. The loading dialog opened in
     * submitShedule is closed in onFinished or onCancelled.
     */
    private Callback.CommonCallback<BaseResponse> saveCallback = new Callback
            .CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    getActivity().finish();
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {
            WorkScheduleFragment.this.dismissNetDialog();
        }

        @Override
        public void onFinished() {
            WorkScheduleFragment.this.dismissNetDialog();
        }
    };

    /**
     * 提交日程
     */
    private void submitShedule() {
        // The loading dialog shown here is dismissed by saveCallback. The two empty strings and
        // eventType are passed as fixed values.
        showNetDialog(getResources().getString(R.string.tv_loading));
        dataService.submitSchedule(getActivity(), saveCallback, title, "", "", eventTime, remindTime, advanceTimeType,
                eventType, description);
    }

    /**
     * 选择日程时间
     */
    private void showTime() {
        // The callback only takes a non-empty time string. Each accepted value updates the label
        // and eventTime together, so the value shown and the value submitted stay the same.
        DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog
                (getActivity(), new DateChooseWheelViewDialog
                        .DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        LOG.INFO(TAG, "time=" + time);
                        if (!StringUtil.isEmpty(time)) {
                            tvNotifyTime.setText(time);
                            eventTime = time;
                        }
                    }
                }, 1);
        startDateChooseDialog.showDateChooseDialog();
    }

    /**
     * 初始化wheelView
     */
    private void initWheelView() {
        // Inflates a new view on every call, so each time the sheet opens the wheel starts back at
        // index 2 and advanceType is reset to the ten-minute entry, not the last confirmed choice.
        outerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_com_choose, null);
        final WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        Button mSureButton = outerView.findViewById(R.id.sure_btn);
        Button mCloseDialog = outerView.findViewById(R.id.date_choose_close_btn);

        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing confirm copies the entry shown to the label and to advanceTimeType and
                // intervalTime, so closing without confirming keeps the earlier choice for both.
                tvNotifyTitle.setText(advanceType);
                setAdvanceTimeType(advanceType);
                dismissBottomDialog();
            }
        });
        mCloseDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissBottomDialog();
            }
        });
        wv.setOffset(2);
        wv.setItems(Arrays.asList(ADVANCE_TYPES));
        // The selection and advanceType are both set to index 2 so that confirming without
        // scrolling still gives a valid entry.
        wv.setSeletion(2);
        advanceType = ADVANCE_TYPES[2];
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                if (!StringUtil.isEmpty(item)) {
                    advanceType = item;
                }
            }
        });
    }

    /**
     * 选择事件、任务到期提醒时间的类型
     * 0：不提醒1：准时提醒2：提前10分钟3：提前15分钟4：提前30分钟5：提前1小时6：提前1天
     */

    private void setAdvanceTimeType(String item) {

        // Codes 0-6 follow the order of ADVANCE_TYPES. The case labels must match those strings exactly,
        // or the default branch leaves the previous type and interval in place.
        switch (item) {
            case "不提醒":
                advanceTimeType = 0;
                intervalTime = 0;
                break;
            case "到时提醒":
                advanceTimeType = 1;
                intervalTime = 0;
                break;
            case "提前十分钟":
                advanceTimeType = 2;
                intervalTime = 10;
                break;
            case "提前十五分钟":
                advanceTimeType = 3;
                intervalTime = 15;
                break;
            case "提前半小时":
                advanceTimeType = 4;
                intervalTime = 30;
                break;
            case "提前一小时":
                advanceTimeType = 5;
                intervalTime = 60;
                break;
            case "提前一天":
                advanceTimeType = 6;
                intervalTime = 1440;
                break;
            default:
                break;
        }
    }


    /**
     * Clears the reference after dismissing it. showComDialog always builds a new sheet, so no
     * earlier instance is reused.
     */
    public void dismissBottomDialog() {
        if (bottomChooseDialog.isShowing()) {
            bottomChooseDialog.dismiss();
        }
        bottomChooseDialog = null;
    }

    /**
     * 弹出选择列表
     */
    private void showComDialog() {
        // Must run before the sheet is built, because it creates outerView, which is used as the
        // sheet's content.
        initWheelView();
        bottomChooseDialog = new BottomSheetDialog(getActivity());
        bottomChooseDialog
                .contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250)
                .outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }


    /**
     * Refreshes title and description from the fields, then reports true if any one of title,
     * eventTime, advanceType or description is non-empty.
     */
    public boolean isEdit() {

        title = etTitle.getText().toString();
        description = etNote.getText().toString();
        return !StringUtil.isEmpty(title) || !StringUtil.isEmpty(eventTime) || !StringUtil.isEmpty
                (advanceType) || !StringUtil.isEmpty(description);
    }
}
