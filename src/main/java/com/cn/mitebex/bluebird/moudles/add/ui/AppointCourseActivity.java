/*
 * Lists courses that can be booked, paging them from DataService into a RecyclerView inside a
 * SwipeToLoadLayout. Every resume clears the list, resets to page 1 and puts the layout into the
 * refreshing state, which leads to onRefresh and getData. Reaching the bottom while idle starts
 * load-more, which raises the page and calls getData again. The shared courseCallback receives
 * each response, appends rows through setData, steps the page back on failure and stops the
 * spinners. Tapping a row opens either the order screen or a price list, depending on how many
 * prices the course has, and the search field opens a search screen.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.adapter.CourseListAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.CourseListEntry;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.ClearEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询预约课程
 */
public class AppointCourseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AppointCourseActivity.class.getName();

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /** 网络请求 */
    private DataService dataService;

    /** 标题头 */
    private TitleManager titleManaget;

    /**
     * page is 1-based and shared by onRefresh, onLoadMore and the callback. num is the page size
     * sent with each request, and courseType goes both to the list request and to the search
     * screen.
     */
    private int page = 1;
    private int num = 20;
    private int courseType = 0;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /** 课程列表适配 */
    private CourseListAdapter courseListAdapter;
    /**
     * The adapter is handed this list, and rows are appended to it followed by a notify. Clearing
     * it and notifying therefore empties the visible list.
     */
    private List<CourseListEntry.DatasBean> mDatasList = new ArrayList<>();

    /** 网络数据提取 */
    private org.xutils.common.Callback.CommonCallback<CourseListEntry> courseCallback = new org.xutils.common.Callback.CommonCallback<CourseListEntry>() {

        @Override
        public void onSuccess(CourseListEntry result) {
            if (result != null) {
                // A non-null response whose code is not the success code shows its message and
                // steps the page back. A null result falls through, leaving the spinners and the
                // dialog to onFinished, which xUtils calls after success, error or cancel.
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                    // The page > 1 guard keeps page at 1 when the first load fails. For example, a
                    // failed page 1 stays 1, while a failed page 4 returns to 3.
                    if (page > 1)
                        page--;
                }
                stopRefresh();
                dismissNetDialog();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Unlike onCancelled, this does not stop the spinners; onFinished does that.
            dismissNetDialog();
            if (page > 1)
                page--;
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            dismissNetDialog();
            stopRefresh();
            if (page > 1)
                page--;
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
            stopRefresh();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_cours_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        dataService = new DataService();

        titleManaget = new TitleManager(this, "选择预约的课程", this);

        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, Utils.px(8.0F), getResources().getColor(R.color.c_f4)));
        courseListAdapter = new CourseListAdapter(mDatasList);
        mRecyclerView.setAdapter(courseListAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // Direction 1 asks whether the list can still scroll down. When scrolling has
                // stopped and it cannot, the bottom has been reached, and load-more is started as
                // if the user had pulled up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        courseListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mDatasList.get(position).id);
                // A course with exactly one price skips the price list and passes its priceId
                // straight to the order screen. Any other count, zero included, opens
                // CoursePriceListActivity with only the course id.
                if (mDatasList.get(position).priceNum == 1) {
                    bundle.putString("priceId", mDatasList.get(position).priceId);
                    JumpUtils.JumpTo(AppointCourseActivity.this, OrderCourseInfoActivity.class, bundle);
                } else {
                    JumpUtils.JumpTo(AppointCourseActivity.this, CoursePriceListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        recoveryData();
    }

    private void recoveryData() {
        // This runs on every resume, so returning from the search, price or order screens reloads
        // from page 1 instead of keeping the pages loaded earlier.
        if (mDatasList != null)
            mDatasList.clear();
        courseListAdapter.notifyDataSetChanged();
        page = 1;
        loadData();
    }

    private void setData(CourseListEntry result) {
        // On page 1 an empty or null list shows the "no courses" placeholder. Later pages append
        // what arrives; an empty or null later page adds nothing but does not stop further
        // load-more attempts.
        if (page == 1) {
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(result.getDatas());
                courseListAdapter.setData(mDatasList);
                courseListAdapter.notifyDataSetChanged();
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("还没有课程");
                ivBgData.setBackgroundResource(R.drawable.bg_no_query_data);
            }
        } else {
            if (result.getDatas() != null)
                mDatasList.addAll(result.getDatas());
            courseListAdapter.setData(mDatasList);
            courseListAdapter.notifyDataSetChanged();
        }
        LOG.INFO(TAG, mDatasList.toString());
    }

    @OnClick({R.id.et_search, R.id.title_left_text})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.title_left_text:
                finish();
                break;
            case R.id.et_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", "appoint");
                bundle.putInt("courseType", courseType);
                JumpUtils.JumpTo(AppointCourseActivity.this, SearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Setting refreshing is posted so that it runs once the layout is attached. The request is
        // not sent here but from onRefresh, which the layout invokes on the refresh listener
        // registered in initView.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);

            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled and the list is cleared before page 1 is requested, so a refresh
        // replaces the rows instead of appending to them.
        mSwipeRefresh.setLoadMoreEnabled(true);
        mDatasList.clear();
        courseListAdapter.notifyDataSetChanged();
        page = 1;
        getData();

    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request and stepped back if the request
        // fails, so the next load-more asks for the same page again.
        page++;
        getData();
    }

    /**
     * 获取可预约的课程列表
     */
    private void getData() {
        // The dialog shown here is dismissed by courseCallback, in onFinished at the latest.
        showNetDialog("加载中...");
        dataService.getAppointCourseList(this, courseCallback, page, num, "", courseType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both spinners are reset when the screen is paused, so the layout is not left refreshing
        // or loading while hidden.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity directly and reports the key as not handled; every
                // other key goes to the superclass.
                System.out.println("按下了back键   onKeyDown()");

                finish();
                returnValue = false;
                break;

            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }

        return returnValue;

    }
}
