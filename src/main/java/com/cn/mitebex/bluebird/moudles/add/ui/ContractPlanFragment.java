/*
 * Runs a form that creates a schedule entry for a member. The member comes back from
 * ContractRecordActivity, the theme from a bottom popup list, the event time from a date wheel
 * dialog, and the reminder offset from a wheel in a bottom sheet. Each choice is kept in a field.
 * On submit the fragment fills in a default event time if none was picked, derives the remind time
 * from the chosen minute offset, and checks the member and theme. It then sends everything through
 * DataService.submitSchedule. saveCallback closes the loading dialog, and on a success code it
 * clears the shared EntryUtil name and finishes the activity.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.BottomPopupWindow;
import com.cn.mitebex.bluebird.view.KeyBoardShowListener;
import com.cn.mitebex.bluebird.view.WheelView;
import com.cn.mitebex.bluebird.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 合同计划
 */
public class ContractPlanFragment extends BaseFragment implements BottomPopupWindow.GetData {

    private static final String TAG = ContractPlanFragment.class.getSimpleName();

    /**
     * The index of each label equals the advanceTimeType code set in setAdvanceTimeType, and the
     * wheel shows them in this order. Reordering the array needs matching changes there and in the
     * defaults set in initView.
     */
    private static final String[] ADVANCE_TYPES = new String[]{"不提醒", "到时提醒", "提前十分钟", "提前十五分钟", "提前半小时", "提前一小时", "提前一天"};
    //按钮
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    //控件
    @BindView(R.id.rl_user_select) //计划对象
    RelativeLayout rlUserSelect;
    @BindView(R.id.rl_theme_select) //主题显示
    RelativeLayout rlThemeSelect;
    @BindView(R.id.rl_time_select) //时间显示
    RelativeLayout rlTimeSelect;
    @BindView(R.id.rl_notify_select) // 提醒
    RelativeLayout rlNotifySelect;
    @BindView(R.id.tv_user_select) // 用户名称显示
    TextView tvUserSelect;
    @BindView(R.id.tv_title_select) // 主题显示
    TextView tvTitleSelect;
    @BindView(R.id.tv_notify_time) // 提醒时间显示
    TextView tvNotifyTime;
    @BindView(R.id.tv_notify_title) // 提醒显示
    TextView tvNotifyTitle;
    @BindView(R.id.cv_note) // 备注
            CardView cvNote;
    @BindView(R.id.et_note) // 备注文本
            EditText etNote;
    //List
    private List<String> data = new ArrayList<>();
    /**
     * A new sheet is built by each showComDialog call, and dismissBottomDialog sets this to null
     * after either sheet button is pressed.
     */
    private BottomSheetDialog bottomChooseDialog;
    private BottomPopupWindow bottomPopupWindow;
    /**
     * Content view of the reminder sheet. initWheelView re-inflates it on every open and
     * showComDialog reads it right after.
     */
    private View outerView;
    //时间
    private int nowYear;
    /**
     * These scratch date fields are filled by getCurdateTime and moved forward by setRunTime.
     * nowMonth is 1-based, being Calendar.MONTH plus one.
     */
    private int nowMonth;
    private int nowDay;
    private int nowHour;
    private int nowMinite;
    //模型

    private String memberName; //计划对象名称
    private String memberid; // 计划对象id
    private String advanceType;// 提前时间类型
    private int advanceTimeType; //提前时间标识
    /**
     * Nothing in the shown code changes this, so every submission sends 1.
     */
    private int eventType = 1;//标记类型（值为1）
    private String remindTime; //提醒时间
    private int intervalTime; //当前距离事件提醒的时间间隔
    private String eventTime; //事件时间
    private String theme; // 主题
    private String description; // 备注

    //工具类
    private DataService dataService;
    private String defaultEventTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_plan;
    }

    @Override
    protected void initView() {
        //实例Service
        dataService = new DataService();
        // The rounded default is kept in defaultEventTime so a submit without picking a time still has an
        // event time.
        defaultEventTime = getCurdateTime();
        LOG.INFO(TAG, "eventTime=" + defaultEventTime);
        tvNotifyTime.setText(defaultEventTime);
        // These defaults must match entry 2 of ADVANCE_TYPES, which the wheel preselects, and its values
        // in setAdvanceTimeType.
        tvNotifyTitle.setText("提前十分钟");
        advanceTimeType = 2;
        intervalTime = 10;
        // While the soft keyboard is visible the reminder row is disabled, so taps on it are
        // ignored. It is enabled again when the keyboard hides.
        KeyBoardShowListener listener = new KeyBoardShowListener(getActivity());
        listener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visibility) {
                if (visibility) {
                    rlNotifySelect.setEnabled(false);
                    LOG.INFO(TAG, "弹出。。。。。。。。。。。。。。。。。");
                } else {
                    rlNotifySelect.setEnabled(true);
                    LOG.INFO(TAG, "消失。。。。。。。。。。。。。。。。。");
                }
            }
        }, getActivity());
    }

    /**
     * Builds the default event time as yyyy-MM-dd HH:mm from the current clock, with setRunTime
     * rounding it up to the next ten minutes. For example 14:37 gives 14:40, and 14:40 itself
     * gives 14:50 because a full step is always added. The now* fields are left holding the
     * rounded value.
     */
    private String getCurdateTime() {
        Calendar nowTimes = Calendar.getInstance();
        nowYear = nowTimes.get(Calendar.YEAR);
        nowMonth = nowTimes.get(Calendar.MONTH) + 1;
        nowDay = nowTimes.get(Calendar.DAY_OF_MONTH);
        nowHour = nowTimes.get(Calendar.HOUR_OF_DAY);
        nowMinite = nowTimes.get(Calendar.MINUTE);
        boolean isRun = isRunNian(nowYear);

        // nowMonth is always 1 to 12 here, so exactly one case runs and setRunTime always receives
        // that month's day count.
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
            case 2:
                // February's length depends on isRunNian: 29 in a leap year, 28 otherwise.
                int lastDay;
                if (isRun) {
                    lastDay = 29;
                } else {
                    lastDay = 28;
                }
                setRunTime(lastDay);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                setRunTime(30);
                break;
        }
        String monthStr;
        String dayStr;
        String hourlyStr;
        String miniteStr;

        // Each part is zero-padded to two digits, so month 3, day 7, hour 9 and minute 0 become
        // 03, 07, 09 and 00.
        if (nowMonth >= 0 && nowMonth <= 9) {
            monthStr = "0" + nowMonth;
        } else {
            monthStr = "" + nowMonth;
        }
        if (nowDay >= 0 && nowDay <= 9) {
            dayStr = "0" + nowDay;
        } else {
            dayStr = "" + nowDay;
        }
        if (nowHour >= 0 && nowHour <= 9) {
            hourlyStr = "0" + nowHour;
        } else {
            hourlyStr = "" + nowHour;
        }
        if (nowMinite >= 0 && nowMinite <= 9) {
            miniteStr = "0" + nowMinite;
        } else {
            miniteStr = "" + nowMinite;
        }
        return nowYear + "-" + monthStr + "-" + dayStr + " " + hourlyStr + ":" + miniteStr;

    }

    /**
     * lastDay only decides whether a carry past midnight wraps into the next month or just
     * increments the day.
     */
    private void setRunTime(int lastDay) {
        // On the month's last day, a carry past 23:5x moves to the 1st of the next month, and
        // from December to January of the next year.
        if (nowDay == lastDay) {
            if (nowHour == 23) {
                // Minutes 50 to 59 round to the next hour. For example 31 Dec 2023 23:52 becomes
                // 2024-01-01 00:00.
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = 0;
                    nowDay = 1;
                    if (nowMonth == 12) {
                        nowYear += 1;
                        nowMonth = 1;
                    } else {
                        nowMonth++;
                    }
                } else {
                    // Minutes 0 to 49 round up within the hour: 23:37 gives (37/10)*10+10 = 40, so
                    // 23:40.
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
            // This is not the last day, so the day can grow without a month check: 15 Mar 23:55
            // becomes 16 Mar 00:00.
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
     * Gregorian leap-year rule: 2024 and 2000 are leap years, 1900 is not.
     */
    private boolean isRunNian(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    @Override
    protected void loadData() {
    }


    @OnClick({R.id.rl_user_select, R.id.rl_theme_select, R.id.rl_time_select, R.id.rl_notify_select, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // The chosen member comes back through onActivityResult, which compares the result
            // code with the same Contans.RES_CODE.
            case R.id.rl_user_select: // 跳转到客户列表
                Intent conIntent = new Intent(getActivity(), ContractRecordActivity.class);
                conIntent.putExtra("type", "add");
                startActivityForResult(conIntent, Contans.RES_CODE);
                break;
            case R.id.rl_theme_select: // 主题
                // The list is refilled before the popup is built from it, so reopening never
                // duplicates the four themes.
                setData();
                showComBottomDialog();
                break;
            case R.id.rl_time_select: // 时间
                showTime();
                break;
            case R.id.rl_notify_select: // 提醒
                showComDialog();
                break;
            case R.id.btn_submit: // 提交按钮
                //备注
                description = etNote.getText().toString();
                // A time that was never picked falls back to the rounded default computed in
                // initView. So does a time left empty because the picker returned an empty string.
                if (StringUtil.isEmpty(eventTime)) {
                    eventTime = defaultEventTime;
                }
                // The remind time is computed before validation, so it is refreshed on every tap
                // even when a toast below stops the submit.
                getRemindTime();
                // Member is checked before theme, so only the first missing choice is reported per
                // tap. The note may be empty.
                if (StringUtil.isEmpty(memberName)) {
                    ToastUtil.setToast("请选择会员");
                } else if (StringUtil.isEmpty(theme)) {
                    ToastUtil.setToast("请选择主题");
                } else {
                    submitShedule();
                }
                break;
        }
    }

    // 获取提醒时间
    private void getRemindTime() {
        // Parses eventTime through DateUtil and passes intervalTime to reduceMin. intervalTime is
        // the minute count set by setAdvanceTimeType, 10 by default and 0 for both 不提醒 and 到时提醒.
        Date oldTime = DateUtil.ConverToDate(eventTime);
        Date remind = DateUtil.reduceMin(oldTime, intervalTime);
        remindTime = DateUtil.ConverToString(remind);
        LOG.INFO(TAG, "remindTime=" + remindTime);
    }

    // 提交日程
    private void submitShedule() {
        // The loading dialog shown here is closed by saveCallback in onFinished or onCancelled.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Fields are sent as they stand. theme is non-empty because onClick checked it, but
        // memberid is whatever the last member result or updateUI supplied.
        dataService.submitSchedule(getActivity(), saveCallback, "", memberid, theme, eventTime, remindTime, advanceTimeType, eventType, description);
    }

    //获取数据保存接口
    private Callback.CommonCallback<BaseResponse> saveCallback = new Callback.CommonCallback<BaseResponse>() {
        // A null response does nothing. A code equal to Contans.reqSucess clears the EntryUtil
        // name and closes the host activity, and any other code shows the server message as a
        // toast.
        @Override
        public void onSuccess(BaseResponse response) {
            if (response != null) {
                if (response.getCode().equals(Contans.reqSucess)) {
                    //清除全局变量
                    if (!StringUtil.isEmpty(EntryUtil.getEntry().getName())) {
                        // The name is cleared only when one is set, so after a saved plan
                        // EntryUtil no longer holds it.
                        EntryUtil.getEntry().setName(null);
                    }
                    getActivity().finish();

                } else {
                    ToastUtil.setToast(response.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            // Closing the dialog here means it closes whatever the outcome of the request.
            dismissNetDialog();
        }
    };

    //设置返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code, not the request code, is compared with Contans.RES_CODE. The extras
        // memberid and user_name fill both the id sent on submit and the name that onClick
        // validates.
        if (resultCode == Contans.RES_CODE) {
            if (data != null) {
                LOG.INFO(TAG, "memberName=" + data.getStringExtra("user_name"));
                memberid = data.getStringExtra("memberid");
                memberName = data.getStringExtra("user_name");
                tvUserSelect.setText(memberName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置时间
    private void showTime() {
        DateChooseWheelViewDialog startDateChooseDialog =
                new DateChooseWheelViewDialog(getActivity(),
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                // 处理事件内容
                                LOG.INFO(TAG, "time=" + time);
                                // An empty time leaves eventTime and the label unchanged.
                                if (!StringUtil.isEmpty(time)) {
                                    tvNotifyTime.setText(time);
                                    eventTime = time;
                                }
                            }
                        }, 1);
        startDateChooseDialog.showDateChooseDialog();
    }

    private void showComBottomDialog() {
        // The popup shows the current contents of data, and this fragment is passed as its GetData
        // receiver, so a pick arrives in dataCallBack.
        bottomPopupWindow = new BottomPopupWindow(getActivity(), data);
        bottomPopupWindow.show(getActivity());
        bottomPopupWindow.setData(this);
    }

    private void setData() {
        if (data != null) {
            data.clear();
        }
        data.add("日常维护");
        data.add("邀约");
        data.add("签约");
        data.add("续费");
    }

    //获取主题数据
    @Override
    public void dataCallBack(String item) {
        // Only a non-empty item replaces theme, so an empty pick keeps any earlier theme and its
        // label.
        LOG.INFO(TAG, "item=" + item);
        if (!StringUtil.isEmpty(item)) {
            theme = item;
            tvTitleSelect.setText(theme);
        }
    }

    /**
     * Builds a fresh wheel view for each open of the reminder sheet. The confirm button copies
     * advanceType into the label and the type codes, and the close button only dismisses.
     */
    private void initWheelView() {
        outerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button mSureButton = (Button) outerView.findViewById(R.id.sure_btn);
        Button mCloseDialog = (Button) outerView.findViewById(R.id.date_choose_close_btn);
        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the type codes only change on confirm, both from the entry shown.
                tvNotifyTitle.setText(advanceType);
                setAdvanceTimeType(advanceType);
                dismissBottomDialog();
            }
        });
        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });
        wv.setOffset(2);
        wv.setItems(Arrays.asList(ADVANCE_TYPES));
        // Each open preselects entry 2 and resets advanceType to it; advanceTimeType and
        // intervalTime keep the confirmed selection until confirm.
        wv.setSeletion(2);
        advanceType = ADVANCE_TYPES[2];
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                // Empty items are ignored, leaving the entry to confirm as it was.
                if (!StringUtil.isEmpty(item)) {
                    advanceType = item;
                }
            }
        });
    }

    //设置提前时间类型
    private void setAdvanceTimeType(String item) {
        // Type codes 0 to 6 follow the order of ADVANCE_TYPES; intervalTime is in minutes, so one day is
        // 24 * 60 = 1440.
        switch (item) {
            // A string outside these seven cases matches nothing and leaves advanceTimeType and
            // intervalTime as they were.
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
                intervalTime = 60 / 2;
                break;
            case "提前一小时":
                advanceTimeType = 5;
                intervalTime = 60;
                break;
            case "提前一天":
                advanceTimeType = 6;
                intervalTime = 24 * 60;
                break;
        }
    }

    /**
     * Called by both sheet buttons. Afterwards the reference is null, and the next showComDialog
     * builds a new sheet.
     */
    public void dismissBottomDialog() {
        if (bottomChooseDialog.isShowing()) {
            bottomChooseDialog.dismiss();
        }
        bottomChooseDialog = null;
    }

    /**
     * initWheelView must run first because it builds outerView, which becomes the sheet content.
     * The sheet is Utils.px(245) high with in and out durations of 250. With cancelable(true) the
     * sheet can close without either button, in which case nothing is confirmed and the previous
     * choice stays.
     */
    private void showComDialog() {
        initWheelView();
        bottomChooseDialog = new BottomSheetDialog(getActivity());
        bottomChooseDialog.contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250)
                .outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }

    // 更新界面
    public void updateUI(String userName, String memberid) {
        // Has the same effect as a member result in onActivityResult, for callers that already
        // hold a member. After this call onClick's member check passes.
        tvUserSelect.setText(userName);
        this.memberid = memberid;
        memberName = userName;
    }

    //判断是否编辑过
    public boolean isEdit() {
        // The note is read fresh, so typing alone counts as an edit. advanceType is set to entry 2
        // whenever the reminder sheet has been opened, so opening it without confirming also
        // reports an edit. eventTime is set only by picking a time or by a submit tap.
        description = etNote.getText().toString();
        return !StringUtil.isEmpty(theme) || !StringUtil.isEmpty(eventTime) || !StringUtil.isEmpty(advanceType) || !StringUtil.isEmpty(description) || !StringUtil.isEmpty(memberName);
    }
}
