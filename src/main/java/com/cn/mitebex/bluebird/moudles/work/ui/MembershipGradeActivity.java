/*
 * Shows membership sales figures for one chosen date: a headline figure for the day plus a paged
 * list of sales records. Pull-to-refresh, scrolling to the end of the list and picking a date in
 * the calendar popup all end in getData. getData asks DataService for page `page` of `num` rows
 * for `date`. The shared callback then either fills the list through setData or rolls the page
 * back. The fields page, date and mDataList are shared by these paths, and mDataList is handed to
 * the adapter, so every change to it is followed by a notify call.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.work.adapter.GradeAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkPerList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.DateUtil;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.CalenderDialog;
import com.cn.mitebex.bluebird.view.CanlenderPopwindow;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会籍销售业绩
 */
public class MembershipGradeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MembershipGradeActivity.class.getName();

    @BindView(R.id.swipe_target)
    ScrollView llParentLayout;
    @BindView(R.id.rl_today_grade)
    RelativeLayout rlTodayGrade;
    @BindView(R.id.ll_grade_header)
    LinearLayout llGradeHeader;
    @BindView(R.id.rl_grade_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_look_all)
    Button btnLookAll;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    private GradeAdapter gradeAdapter;
    private List<NewDataInfo> mList = new ArrayList<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * Page numbers start at 1, and page 1 is a fresh load that replaces both the list and the
     * headline figure.
     */
    private int page = 1;//查询页码
    private int num = 10;//每页条数
    private List<WorkPerList.DatasBean> mDataList = new ArrayList<>();
    @BindView(R.id.rl_shadow)
    RelativeLayout rlShadow;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Starts as today's date from DateUtil and is replaced by the calendar choice. It is both the
     * query date and the date passed on to the "look all" screen.
     */
    private String date;//选择的日期
    private String type;
    private DataService dataService;
    private TitleManager titleManaget;
    private CanlenderPopwindow canlenderPopwindow;
    private CalenderDialog calenderDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_grade;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        date = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, "会籍销售业绩统计", this);
        tvTime.setText(DateUtil.getDateString() + "会籍销售业绩");
        titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.ic_canlender);
        dataService = new DataService();
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        gradeAdapter = new GradeAdapter(mDataList);
        mRecyclerView.setAdapter(gradeAdapter);
        // Draws a white-backed CrazyShadow around the record list.
        new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(8)
                .setShadowRadius(Utils.px(1))
                .setBackground(Color.parseColor("#FFFFFFFF"))
                .setImpl(CrazyShadow.IMPL_DRAW)
                .action(mRecyclerView);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When a scroll comes to rest and the list cannot move further down, load-more is switched
        // on, which makes the layout call onLoadMore and fetch the next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        loadData();
    }

    /**
     * setRefreshing(true) is posted to the view's queue so it runs after initView returns.
     * Switching refreshing on makes the layout call onRefresh, so the first request takes the same
     * path as a manual pull.
     */
    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });

    }

    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * Restarts from page 1 with an empty list, and load-more is enabled again.
     */
    @Override
    public void onRefresh() {
        if (mDataList != null) {
            mDataList.clear();
            gradeAdapter.notifyDataSetChanged();
        }
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();

    }


    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed load steps it back, so the next
        // load-more requests the same page again.
        page++;
        getData();

    }

    /**
     * Both spinners are switched off when the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * Exactly 0.7f switches the scroll area to a black background, and exactly 1 switches it back
     * to c_f4. Any other value only changes the alpha. The floats are compared with ==, so callers
     * must pass those literal values to change the colour.
     */
    public void backgroundAlpha(float bgAlpha) {
        if (bgAlpha == 0.7f) {
            llParentLayout.setBackgroundResource(R.color.c_black);
        } else if (bgAlpha == 1) {
            llParentLayout.setBackgroundResource(R.color.c_f4);
        }
        llParentLayout.setAlpha(bgAlpha);

    }

    /**
     * Page 1 sets the headline from getTodayPerformance and empties the list. If rows came back,
     * it adds them after 100 ms; with no rows it hides the list. Later pages only append, so an
     * empty later page leaves the rows and their visibility as they were.
     */
    private void setData(final WorkPerList result) {
        if (page == 1) {
            tvGrade.setText(result.getTodayPerformance());
            if (mDataList.size() > 0) {
                mDataList.clear();
                gradeAdapter.notifyDataSetChanged();
            }
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                // The rows are added through a new main-thread Handler 100 ms later, after the
                // clear above has already been notified.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mDataList.addAll(result.getDatas());
                        LOG.INFO(TAG, mDataList.toString());
                        gradeAdapter.setData(mDataList);
                        gradeAdapter.notifyDataSetChanged();
                    }
                }, 100);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mDataList.addAll(result.getDatas());
                gradeAdapter.setData(mDataList);
                gradeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * "Look all" opens MembershipAllGradeActivity with the current date under the key "date", and
     * the title's left text closes the screen. The right calendar icon shows the rlShadow overlay
     * and then the date popup, whose dismiss listener hides the overlay again.
     */
    @Override
    @OnClick({R.id.btn_look_all, R.id.title_left_text, R.id.right_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look_all:
                Bundle bundle = new Bundle();
                bundle.putString("date", date);
                JumpUtils.JumpTo(this, MembershipAllGradeActivity.class, bundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.right_image:
                rlShadow.setVisibility(View.VISIBLE);
                showDateDiaLog();
                break;
        }
    }

    private CommonCallback<WorkPerList> callback = new CommonCallback<WorkPerList>() {
        @Override
        public void onSuccess(WorkPerList result) {
            // Spinners stop on every reply; any code other than "200" shows the server message and
            // steps a load-more's page back.
            if (result != null && result.getCode().equals(Contans.reqSucess)) {
                // The spinners stop right after setData returns, so for page 1 they stop before
                // the delayed rows are added.
                setData(result);
                dismissNetDialog();
                stopRefresh();
            } else {
                stopRefresh();
                // A null result also reaches this branch: it stops the spinners and rolls the page
                // back but shows no message.
                if (page > 1) {
                    page--;
                }
                if (result != null) {
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
            stopRefresh();
            if (page > 1) {
                page--;
            }
            dismissNetDialog();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
        }

        // xUtils calls onFinished after success, error or cancellation alike, so the loading
        // dialog is always dismissed here.
        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };


    /**
     * Every request shows the loading dialog and sends type "0". Date, page and num are read from
     * the fields at call time, so callers set page before calling.
     */
    private void getData() {
        showNetDialog("加载中...");
        type = "0";
        dataService.getPerDetail(this, callback, date, type, page, num);
    }

    /**
     * Opens the month calendar. The shared entry's isMouthCalender flag stays true while the popup
     * is open and is cleared in onDismiss, together with the overlay.
     */
    private void showDateDiaLog() {
        EntryUtil.getEntry().isMouthCalender = true;
        canlenderPopwindow = new CanlenderPopwindow(this, new CanlenderPopwindow.DateChooseInterface() {
            @Override
            public void getDateTime(String time, String title, boolean longTimeChecked) {
                LOG.INFO(TAG, "time=" + time + ",title=" + title);
                canlenderPopwindow.dismiss();
                if (title != null) {
                    tvTime.setText(title + "会籍销售业绩");
                }
                // A chosen time restarts the query: page goes back to 1, the scroll view returns
                // to the top and the list is emptied before getData. A null time only updates the
                // label (when title is set) and fetches nothing.
                if (time != null) {
                    date = time;
                    page = 1;
                    llParentLayout.smoothScrollTo(0, 0);
                    mDataList.clear();
                    gradeAdapter.notifyDataSetChanged();
                    getData();
                }

            }

        });
        // Placed at the top centre, Utils.px(45) plus the status bar height below the top edge.
        canlenderPopwindow.showAtLocation(llParentLayout,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45) + getStateBarHeigh());
        canlenderPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EntryUtil.getEntry().isMouthCalender = false;
                rlShadow.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reads the system "status_bar_height" dimension by name. If that resource is not found it
     * returns -1, so the popup offset becomes Utils.px(45) - 1.
     */
    private int getStateBarHeigh() {
        int statusBarHeights = -1;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            statusBarHeights = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("DevUser", "状态栏-方法1:" + statusBarHeights);


        return statusBarHeights;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.INFO(TAG, "activty销毁");
    }

}
