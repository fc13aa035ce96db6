/*
 * Loads one booked course by the "id" extra and fills the screen with its details and members.
 * initView sets up DataService and the title, then attaches SelectedMemberAdapter in a five-column
 * grid around the shared mDataList. initData then sends the request. On a success code,
 * setCourseData shows the image, status, name, type, store and lesson count, time and price, and
 * refreshes the member grid. The loading dialog is closed when the request finishes or is
 * cancelled.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.schedule.adapter.SelectedMemberAdapter;
import com.cn.mitebex.bluebird.moudles.schedule.entry.CourseOrderDetail;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情界面
 */

public class ScheduleCourseDetailActivity extends BaseActivity {
    private static final String TAG = ScheduleCourseDetailActivity.class.getName();
    private String id;
    private TitleManager titleManaget;
    private DataService dataService;
    /**
     * The same list is handed to the adapter; setCourseData appends to it and never clears it.
     */
    private List<CourseOrderDetail.MembersBean> mDataList = new ArrayList<>();
    private SelectedMemberAdapter selectedMemberAdapter;
    @BindView(R.id.iv_course_bg)
    SimpleDraweeView ivCourseBg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_store)
    TextView tvCourseStore;
    @BindView(R.id.rv_course_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price_value)
    TextView tvPriceValue;
    @BindView(R.id.tv_online_course_time)
    TextView tvOnlineCourseTime;
    @BindView(R.id.tv_course_status_value)
    TextView tvCourseStatusValue;

    @Override
    protected void initData() {

        getData();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "课程预约详情", this);
        // getExtras() must be non-null here, so the screen must be started with extras that
        // include "id".
        id = getIntent().getExtras().getString("id");
        LOG.INFO(TAG, "buyId=" + id);

        // Keeps up to 10 off-screen member cells before recycling them.
        mRecyclerView.setItemViewCacheSize(10);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the still-empty mDataList and shows the members once
        // setCourseData adds them.
        selectedMemberAdapter = new SelectedMemberAdapter(mDataList);
        mRecyclerView.setAdapter(selectedMemberAdapter);


    }

    private void getData() {
        showNetDialog("加载中...");
        dataService.getScheduleCourseDetail(this, callback, id);
    }

    private CommonCallback<CourseOrderDetail> callback = new CommonCallback<CourseOrderDetail>() {

        @Override
        public void onSuccess(CourseOrderDetail result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setCourseData(result);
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
            // Both this method and onFinished dismiss the dialog, so a cancelled request may
            // dismiss it twice.
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();

        }
    };

    private void setCourseData(CourseOrderDetail result) {
        // result.getData() is read without a null check, so a success response must carry data.
        String courseImageUrl = result.getData().courseImage;
        if (!StringUtil.isEmpty(courseImageUrl)) {
            //有课程图片的话，就取saas加图片地址，使用DraweeView加载
            courseImageUrl = UserConfig.getInstance().getUserinfo().getSaas() + courseImageUrl;
            FrescoUtils.loadImage(courseImageUrl, ivCourseBg);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.bg_course, ivCourseBg);
        }
        // Status 0 keeps the layout's text color, while 2 and 4 switch to gray. Any other value
        // leaves the status text as the layout set it.
        if (result.getData().status == 0) {
            tvCourseStatusValue.setText("待上课");
        } else if (result.getData().status == 2) {
            tvCourseStatusValue.setText("已完成");
            tvCourseStatusValue.setTextColor(getResources().getColor(R.color.c_et_gray));
        } else if (result.getData().status == 4) {
            tvCourseStatusValue.setText("待消费");
            tvCourseStatusValue.setTextColor(getResources().getColor(R.color.c_et_gray));
        }
        // Members are appended, then the same list is given to the adapter's own data field before
        // the grid redraws.
        mDataList.addAll(result.getMembers());
        selectedMemberAdapter.setData(mDataList);
        selectedMemberAdapter.notifyDataSetChanged();
        tvCourseName.setText(result.getData().courseName);
        tvCourseType.setText(result.getData().courseType);
        // For example, classStore "North" and classNum 12 display as "North/12节".
        tvCourseStore.setText(result.getData().classStore + "/" + result.getData().classNum + "节");
        tvOnlineCourseTime.setText(result.getData().classTime);
        // A missing price is shown as "￥0.0" rather than left blank.
        if (!StringUtil.isEmpty(result.getData().price)) {
            tvPriceValue.setText("￥" + result.getData().price);
        } else {
            tvPriceValue.setText("￥" + "0.0");
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_course_detail;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @OnClick({R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }
}
