/*
 * Shows the introduction of one purchased course by requesting its details and filling a header
 * image, name, type, description and a five-row attribute list. initView reads the purchase id
 * from the launching Intent, creates DataService and sets up the RecyclerView with an adapter over
 * the courseContent list. getData needs dataService and buyId, so initView must run before
 * initData. getData opens a loading dialog and hands the request to callback, and a response
 * carrying the success code reaches setCourseData. setCourseData formats each attribute, appends
 * label/value rows to the shared list and refreshes the adapter.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseContentAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseContent;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍界面
 */
public class CourseProduceActivity extends BaseActivity {
    private static final String TAG = CourseProduceActivity.class.getName();
    @BindView(R.id.iv_course_bg)
    SimpleDraweeView ivCourseBg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.rv_course_detail)
    RecyclerView rvCourseDetail;
    /**
     * Purchase id taken from the "buyid" Intent extra and sent with the course-detail request.
     */
    private String buyId;
    private TitleManager titleManaget;
    private CourseContentAdapter courseContentAdapter;
    private DataService dataService;
    /**
     * The adapter is built on this exact list instance, and setCourseData appends rows to it
     * without clearing it first.
     */
    private List<NewDataInfo> courseContent = new ArrayList<NewDataInfo>();
    /**
     * Row labels are course length, calories burned, exercise type, intensity and course type;
     * label i pairs with mCourseValue[i], so both arrays must keep the same order and length.
     */
    private static final String[] mCourseContent = new String[]{"课程时长", "燃脂卡路里", "运动类型", "运动强度", "课程类型"};
    String[] mCourseValue = new String[5];


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_introduce;
    }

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
        titleManaget = new TitleManager(CourseProduceActivity.this, "课程介绍", this);
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; without
        // a "buyid" entry buyId stays null.
        buyId = getIntent().getExtras().getString("buyid");
        LOG.INFO(TAG, "buyId=" + buyId);
        rvCourseDetail.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseDetail.setLayoutManager(layoutManager);
        rvCourseDetail.addItemDecoration(new DividerItemDecoration(CourseProduceActivity.this, LinearLayoutManager.VERTICAL));
        courseContentAdapter = new CourseContentAdapter(courseContent);
        rvCourseDetail.setAdapter(courseContentAdapter);
        
    }

    /**
     * Fills the header views from result.getData() and builds one list row per label, substituting
     * "--" for any missing value so no row is blank.
     */
    private void setCourseData(CourseContent result) {
        LOG.INFO(TAG, "课程详情介绍");
        String headerUrl = result.getData().courseImage;
        if (!StringUtil.isEmpty(headerUrl)) {
            // A non-empty courseImage is treated as a path appended to the Saas prefix from the
            // current user's info; an empty one falls back to the bundled bg_course drawable.
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + result.getData().courseImage;
            FrescoUtils.loadImage(headerUrl, ivCourseBg);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.bg_course, ivCourseBg);
        }
        tvCourseName.setText(result.getData().courseName);
        tvCourseType.setText(result.getData().courseType);
        if (!StringUtil.isEmpty(result.getData().memo)) {
            tvCourseDetail.setText(result.getData().memo);
        } else {
            tvCourseDetail.setText("暂无课程介绍");
        }
        // duration is numeric and 0 counts as unknown: 45 becomes "45分钟" (minutes), while 0
        // becomes "--".
        if (result.getData().duration != 0) {
            mCourseValue[0] = String.valueOf(result.getData().duration) + "分钟";
        } else {
            mCourseValue[0] = "--";
        }
        // calorie is a string: "300" becomes "300千卡" (kilocalories), and an empty value gives
        // "--".
        if (!StringUtil.isEmpty(result.getData().calorie)) {
            mCourseValue[1] = result.getData().calorie + "千卡";
        } else {
            mCourseValue[1] = "--";
        }
        if (!StringUtil.isEmpty(result.getData().motionType)) {
            mCourseValue[2] = result.getData().motionType;
        } else {
            mCourseValue[2] = "--";
        }
        if (!StringUtil.isEmpty(result.getData().strength)) {
            mCourseValue[3] = result.getData().strength;
        } else {
            mCourseValue[3] = "--";
        }
        if (!StringUtil.isEmpty(result.getData().courseType)) {
            mCourseValue[4] = result.getData().courseType;
        } else {
            mCourseValue[4] = "--";
        }
        // Runs once per label, five times, pairing label i with value i in a new NewDataInfo row.
        for (int i = 0; i < mCourseContent.length; i++) {
            NewDataInfo data = new NewDataInfo();
            data.left = mCourseContent[i];
            data.right = mCourseValue[i];
            courseContent.add(data);
        }
        // setData receives the same list the adapter was constructed with, and
        // notifyDataSetChanged redraws every row.
        courseContentAdapter.setData(courseContent);
        courseContentAdapter.notifyDataSetChanged();
    }


    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * The title bar's back text closes the screen; the binding class forwards its clicks here.
     */
    @OnClick({R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                this.finish();
                break;
        }
    }

    private void getData() {
        showNetDialog("加载中...");
        // The response goes to callback. The loading dialog opened here is closed there.
        dataService.getCourseContent(this, callback, buyId);
    }

    /**
     * Receives the course-detail response for the request made in getData.
     */
    private CommonCallback<CourseContent> callback = new CommonCallback<CourseContent>() {
        @Override
        public void onSuccess(CourseContent result) {
            // A null result fills nothing. A non-success code shows the server message as a toast
            // and leaves the views empty.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setCourseData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }
            dismissNetDialog();
        }

        // The dialog is not dismissed here. Closing it relies on onFinished.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };
}
