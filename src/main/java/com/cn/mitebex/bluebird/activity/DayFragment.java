/*
 * Shows the schedule page: a month title, a calendar inside a ScheduleLayout, and a list of
 * schedule events for one selected day. Data flows through mDate, a yyyy-MM-dd string that the
 * calendar clicks and getCurDate set. getScheduleList sends mDate with userId through DataService,
 * and the shared callback refills scheduleList, the list instance the adapter was given. The list
 * is fetched again each time the fragment resumes and each time a date is clicked. Tapping an
 * event opens one of two detail screens, chosen by the event's type.
 */
package com.cn.mitebex.bluebird.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseFragment;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.my.MySettingActivity;
import com.cn.mitebex.bluebird.moudles.schedule.ScheduleAdapter;
import com.cn.mitebex.bluebird.moudles.schedule.ui.ScheduleCourseDetailActivity;
import com.cn.mitebex.bluebird.moudles.schedule.ui.SchedulesDetailActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.ScheduleList;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.view.calendar.OnCalendarClickListener;
import com.cn.mitebex.bluebird.view.calendar.month.MonthCalendarView;
import com.cn.mitebex.bluebird.view.calendar.schedule.ScheduleLayout;
import com.cn.mitebex.bluebird.view.calendar.schedule.ScheduleRecyclerView;
import com.cn.mitebex.bluebird.view.calendar.week.WeekCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

public class DayFragment extends BaseFragment implements OnCalendarClickListener {

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg_no)
    TextView tvMsgNo;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;
    @BindView(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;
    @BindView(R.id.rvScheduleList)
    ScheduleRecyclerView rvScheduleList;
    @BindView(R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.iv_today)
    ImageView ivToday;

    @BindView(R.id.title)
    TextView mTitle; //标题：时间

    @BindView(R.id.rlMonthCalendar)
    RelativeLayout rlMonthCalendar;
    @BindView(R.id.rlScheduleList)
    RelativeLayout rlScheduleList;

    @BindView(R.id.rlNoTask)
    RelativeLayout rlNoTask;

    private static final String TAG = "DayFragment";

    /**
     * Read once in initView, so a user change after that is not picked up by this fragment.
     */
    private String userId;
    /**
     * The date sent with every schedule request; it starts as today and is replaced on each
     * calendar click.
     */
    private String mDate;
    private String mCurrentSelectMonth;
    private String mCurrentSelectDay;
    private String mCurrentSelectYear;
    private DataService dataService;
    private ScheduleAdapter scheduleAdapter;
    /**
     * The same list object is handed to ScheduleAdapter in initScheduleList, so clearing or
     * refilling it here changes what the adapter holds.
     */
    private List<ScheduleList.EventsBean> scheduleList = new ArrayList<>();
    private List<Integer> lmist = new ArrayList<>();

    private Callback.CommonCallback<ScheduleList> callback = new Callback.CommonCallback<ScheduleList>() {

        @Override
        public void onSuccess(ScheduleList result) {
            // Only a response whose code equals Contans.reqSucess replaces the list; any other
            // response leaves it as the caller left it, which is usually already cleared.
            if (result != null && result.getCode().equals(Contans.reqSucess)) {
                if (scheduleList != null) {
                    scheduleList.clear();
                }
                // Assumes getEvents() is non-null; an empty list shows the no-task view, and the
                // empty list is still passed to the adapter so the old rows disappear.
                if (result.getEvents().size()>0) {
                    rlNoTask.setVisibility(View.GONE);
                }else {
                    rlNoTask.setVisibility(View.VISIBLE);

                }
                scheduleList.addAll(result.getEvents());
                scheduleAdapter.setDataList(scheduleList);
                scheduleAdapter.notifyDataSetChanged();

                dismissNetDialog();
            }
        }

        // Errors are not reported to the user; the loading dialog is still closed in onFinished.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // In xUtils, onFinished runs after success, error or cancel, so the loading dialog
            // opened in getScheduleList is closed on every path.
            dismissNetDialog();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    protected void initView() {
        userId = UserConfig.getInstance().getUserID();
        // mDate must be set before any fetch, and dataService and scheduleAdapter are set here
        // because getScheduleList and the callback both use them.
        getCurDate();
        initDate();
        slSchedule.setOnCalendarClickListener(this);
        dataService = new DataService();

        initScheduleList();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (scheduleList != null) {
            scheduleList.clear();
        }
        getScheduleList();
    }

    /**
     * 获取当前日期
     */
    private void getCurDate() {
        // The pattern is the same yyyy-MM-dd shape that onClickDate builds, so the server sees one
        // date format from both paths.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        mDate = sDateFormat.format(new java.util.Date());
    }
    /**
     * 初始化日历中对应于今天的日期
     */
    private void initDate() {
        final Calendar calendar = Calendar.getInstance(); //获取当前日期
        final int mCurrentMonthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to give 1-based months, which
        // setCurrentSelectDate expects.
        int mCurrentMonth = (calendar.get(Calendar.MONTH) + 1);
        final int mCurrentYear = calendar.get(Calendar.YEAR);
        setCurrentSelectDate(mCurrentYear, mCurrentMonth, mCurrentMonthDay);
    }
    @Override
    protected void loadData() {

    }

    private void getScheduleList() {
        // Opens the loading dialog before the request; the callback closes it.
        showNetDialog(getActivity().getResources().getString(R.string.tv_loading));
        dataService.getScheduleList(getActivity(), callback, mDate, userId);
    }

    @OnClick({R.id.iv_setting, R.id.iv_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                JumpUtils.JumpTo(getActivity(), MySettingActivity.class);
                break;
            case R.id.iv_today:
                slSchedule.getMonthCalendar().setTodayToView();
                break;
        }
    }


    /**
     * 点击日期
     *
     * @param year
     * @param month
     * @param day
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        // The month arrives 0-based, as the +1 below shows; for example month 0 and day 5 give mm
        // 1, the strings "01" and "05", and mDate "<year>-01-05".
        LOG.INFO(TAG, "year=" + year + ",month=" + month);
        // Receives the 1-based month; the title is updated before the request is sent.
        setCurrentSelectDate(year, month + 1, day);
        int mm = month + 1;
        if (mm < 10) {
            mCurrentSelectMonth = "0" + mm;
        } else {
            mCurrentSelectMonth = String.valueOf(mm);
        }
        if (day < 10) {
            mCurrentSelectDay = "0" + day;
        } else {
            mCurrentSelectDay = String.valueOf(day);
        }
        mDate = year + "-" + mCurrentSelectMonth + "-" + mCurrentSelectDay;
        LOG.INFO(TAG,"mDate="+mDate);

        LOG.INFO(TAG,"mDate="+day+",date="+Calendar.getInstance().get(Calendar.DATE));
        // The old rows are dropped before the request, but the adapter is only notified when a
        // successful response arrives.
        if (scheduleList != null) {
            scheduleList.clear();
        }
        getScheduleList();
        resetScheduleList();
        // Each part of the date is compared with a fresh Calendar; the today button is hidden only
        // when year, month and day all match the current date.
        if (day==Calendar.getInstance().get(Calendar.DATE) && mm == (Calendar.getInstance().get(Calendar.MONTH)+1) && year==Calendar.getInstance().get(Calendar.YEAR)) {
            ivToday.setVisibility(View.INVISIBLE);
        }else {
            ivToday.setVisibility(View.VISIBLE);

        }
    }
    public void resetScheduleList(){


    }


    /**
     * 初始化日程列表
     */
    private void initScheduleList() {
        // Replaces the bound view with the recycler view that the ScheduleLayout owns, so the
        // adapter goes on the list the layout actually shows.
        rvScheduleList = slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheduleList.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, the rows are not cross-faded when notifyDataSetChanged
        // redraws them.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleList.setItemAnimator(itemAnimator);
        scheduleAdapter = new ScheduleAdapter(getActivity(), scheduleList);
        rvScheduleList.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnItemClickListener(new ScheduleAdapter.OnRecyclerViewItemClickListener() {//item点击事件
            @Override
            public void onItemClick(View view, ScheduleList.EventsBean data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                bundle.putInt("eventType", data.getEventType());
                // Event types 2, 3 and 4 open the course detail screen and all other types open
                // the general detail screen; both get the event id and type in the bundle.
                if (data.getEventType()==2 || data.getEventType()==3 || data.getEventType()==4) {
                    JumpUtils.JumpTo(getActivity(),ScheduleCourseDetailActivity.class,bundle);
                }else {
                    JumpUtils.JumpTo(getActivity(), SchedulesDetailActivity.class,bundle);
                }
            }
        });
    }

    /**
     * 设置选中日期到标题
     *
     * @param year
     * @param month
     * @param day
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        // Expects a 1-based month and pads it to two digits, so month 3 gives the title
        // "<year>年03月".
        if (month < 10) {
            mCurrentSelectMonth = "0" + month;
        } else {
            mCurrentSelectMonth = String.valueOf(month);
        }
        mTitle.setText(year + "年" + mCurrentSelectMonth + "月");
    }
}
