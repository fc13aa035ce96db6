/*
 * Shows the work page: a role-dependent set of sections and three of today's figures (performance,
 * follow-ups, store visits) loaded through DataService.getWorkTop. initView reads the user's
 * comma-separated role codes to show the header, membership or coach sections, and sets up
 * pull-to-refresh. loadData and onRefresh both send the same request, and the shared callback
 * writes the figures into the bound text views and stops the refresh spinner. onClick sends each
 * tapped section to its list or record screen. Opening customer management is refused with a tip
 * dialog for employee type 0.
 */
package com.cn.mitebex.bluebird.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseFragment;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.ui.ContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.my.MySettingActivity;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkTopEntry;
import com.cn.mitebex.bluebird.moudles.work.ui.FollowUpListActivity;
import com.cn.mitebex.bluebird.moudles.work.ui.IntoStoreListActivity;
import com.cn.mitebex.bluebird.moudles.work.ui.MembershipGradeActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.LoginDialog;

import org.xutils.common.Callback;

public class WorkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "WorkFragment";

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshLayout mSwipeLayout;

    private DataService dataService;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_step_no)
    TextView tvStepNo;
    @BindView(R.id.tv_into_no)
    TextView tvIntoNo;
    @BindView(R.id.ll_into)
    LinearLayout llInto;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.layout_membership)
    LinearLayout layoutMembership;
    @BindView(R.id.layout_coach)
    LinearLayout layoutCoach;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.rl_today_grade)
    RelativeLayout rlTodayGrade;
    @BindView(R.id.tv_coach_manager)
    TextView tvCoachManager;
    @BindView(R.id.tv_user_manager)
    TextView tvUserManager;

    private Callback.CommonCallback<WorkTopEntry> callback = new Callback.CommonCallback<WorkTopEntry>() {

        @Override
        public void onSuccess(WorkTopEntry result) {
            // The refresh spinner stops on a "200" result here and on a failed request in onError.
            if (result != null && result.getCode().equals(Contans.reqSucess)) {
                mSwipeLayout.setRefreshing(false);
                setData(result);
                dismissNetDialog();
            }
        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            mSwipeLayout.setRefreshing(false);
            // A failed request only shows a toast; the figures keep their previous values.
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after every outcome, so any loading dialog is closed whether the request
            // succeeded or not.
            dismissNetDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {
        // Runs before any data is loaded and needs the bound layouts, so it must stay after view
        // binding.
        getRoleType();
        dataService = new DataService();
        title.setText("工作");
        mSwipeLayout.setOnRefreshListener(this);
        // Posting defers the call until the layout has been attached, so the spinner starts
        // hidden.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
            }
        });
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 根据角色判断界面显示内容
     */
    private String role;
    /**
     * Holds the role string split on commas; for example "0,1" shows the header, membership and
     * coach sections, "0" shows header and membership, "1" shows only coach, and any other value,
     * or an empty role, leaves all three unchanged.
     */
    private String[] sourceStrArray;
    private void getRoleType() {
        role = UserConfig.getInstance().getUserinfo().role;
        if (!StringUtil.isEmpty(role)) {
            sourceStrArray = role.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                LOG.INFO(TAG, "sourceStrArray=" + sourceStrArray[i]);
            }
            if (checkRoleType(sourceStrArray, "0") && checkRoleType(sourceStrArray, "1")) {
                layoutHeader.setVisibility(View.VISIBLE);
                layoutMembership.setVisibility(View.VISIBLE);
                layoutCoach.setVisibility(View.VISIBLE);
            }else if (checkRoleType(sourceStrArray, "0")) {
                layoutHeader.setVisibility(View.VISIBLE);
                layoutMembership.setVisibility(View.VISIBLE);
            }else if (checkRoleType(sourceStrArray, "1")) {
                layoutCoach.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 判断是否存在指定的角色
     *
     * @param arr         字符串数组
     * @param targetValue
     * @return 是否存在
     */
    public boolean checkRoleType(String[] arr, String targetValue) {
        // A linear scan that needs exact equality, so " 1" or "01" does not match "1"; arr must be
        // non-null.
        boolean isRole = false;//默认不存在
        for (String s : arr) {
            if (s.equals(targetValue)) {
                isRole = true;//判断是否存在
                break;
            }
        }
        return isRole;
    }

    @Override
    protected void loadData() {
        // Also called from onRefresh, so a pull-to-refresh sends the same request and the same
        // callback handles it.
        dataService.getWorkTop(getActivity(), callback);
    }

    /**
     * 设置工作界面数据
     * @param result
     */
    private void setData(WorkTopEntry result) {
        LOG.INFO(TAG, result.toString());
        // followUp and todayInStore are passed through String.valueOf so that setText shows the
        // value as text; a bare int passed to setText would be read as a string resource id.
        tvGrade.setText(result.todayPerformance);
        tvStepNo.setText(String.valueOf(result.followUp));
        tvIntoNo.setText(String.valueOf(result.todayInStore));
    }

    @OnClick({R.id.iv_setting, R.id.rl_today_grade, R.id.ll_into, R.id.ll_step, R.id.tv_coach_manager, R.id.tv_user_manager, R.id.tv_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coach_manager://教练管理
                // Coach management and customer management open the same ContractRecordActivity,
                // told apart only by the "type" extra: "coach" here and "sort" below.
                Intent coachIntent = new Intent(new Intent(getActivity(), ContractRecordActivity.class));
                coachIntent.putExtra("type","coach");
                startActivity(coachIntent);
                break;
            case R.id.tv_user_manager://会员管理
                // Employee type 0 gets the tip dialog and the record screen is not opened.
                if (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0) {
                    showTipDialog("总部下员工不能添加新客户");//如果员工是总部下的，则员工不能添加新客户
                } else {
                    Intent intent = new Intent(new Intent(getActivity(), ContractRecordActivity.class));
                    intent.putExtra("type","sort");
                    startActivity(intent);
                }
                break;
            case R.id.tv_step://跟踪
                // The tv_step tap only shows a "not yet available" toast.
                ToastUtil.setToast("此功能暂未开放");
                break;
            case R.id.rl_today_grade://今日业绩
                JumpUtils.JumpTo(getActivity(), MembershipGradeActivity.class);
                break;
            case R.id.ll_into://今日进店
                //进入明细列表
                JumpUtils.JumpTo(getActivity(), IntoStoreListActivity.class);
                break;
            case R.id.ll_step://今日跟踪
                JumpUtils.JumpTo(getActivity(), FollowUpListActivity.class);
                break;
            case R.id.iv_setting://设置
                JumpUtils.JumpTo(getActivity(), MySettingActivity.class);
                break;
        }
    }


    private LoginDialog loginDialog;

    /**
     * 显示提示框
     *
     */
    private void showTipDialog(String result) {
        // A new dialog is built for every tip; because it is not cancelable, only its own button
        // closes it.
        loginDialog = new LoginDialog(getActivity());
        loginDialog.setCancelable(false);
        loginDialog.setTip(result, "");
        loginDialog.setDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onClick(boolean flag) {
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }


    @Override
    public void onRefresh() {
        // Triggered by the pull gesture; the spinner stops when the callback reports success or an
        // error.
        loadData();
    }

}
