/*
 * Lists the transaction records for the date passed in the launching intent, one page at a time.
 * initView sets up a vertical RecyclerView backed by GradeAdapter inside a SwipeToLoadLayout, then
 * puts the layout into its refreshing state. onRefresh resets to page 1 and onLoadMore moves to
 * the next page; both end in getData, which requests num rows of type "1" for that date. The
 * shared callback passes successful rows to setData and, on a failed response or a network error,
 * rolls page back. mDataList is shared with the adapter and is emptied only by onRefresh.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class MembershipAllGradeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MembershipAllGradeActivity.class.getName();
    private DataService dataService;
    private TitleManager titleManaget;
    /**
     * Read from the "date" extra in initView; getExtras() is dereferenced directly, so the
     * activity must be started with extras.
     */
    private String date;
    /**
     * Set to "1" by getData before every request.
     */
    private String type;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private List<NewDataInfo> mList = new ArrayList<>();
    private GradeAdapter gradeAdapter;
    /**
     * Page index starting at 1; page 1 is the only page for which setData can switch to the
     * empty-data view. Example: after a refresh, two load-mores request pages 2 and 3, and a
     * failure at page 3 leaves page at 2.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int num = 10;
    /**
     * The list given to GradeAdapter in initView; setData appends to it and passes the same
     * instance back, so the adapter only needs to be notified.
     */
    private List<WorkPerList.DatasBean> mDataList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_allgrade;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        date = getIntent().getExtras().getString("date");
        titleManaget = new TitleManager(this, "全部交易记录", this);
        dataService = new DataService();
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        gradeAdapter = new GradeAdapter(mDataList);
        gradeAdapter.isShowType = true;
        mRecyclerView.setAdapter(gradeAdapter);
        // Draws a shadow with a white background around the list.
        new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(8)
                .setShadowRadius(Utils.px(1.0f))
                .setBackground(Color.parseColor("#FFFFFFFF"))
                .setImpl(CrazyShadow.IMPL_DRAW)
                .action(mRecyclerView);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);

        // When scrolling stops and the list cannot move further down, the layout is switched into
        // load-more mode, so reaching the bottom fetches the next page without a pull gesture.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // getData is reached only through onRefresh and onLoadMore, so the first page is requested
        // by putting the layout into its refreshing state.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Posted to the view's queue so the refreshing state is set after initView returns, not
        // during view setup.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Clears both the pull-to-refresh and load-more spinners; the callback calls it after a
     * response or an error.
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // The rows are removed and the adapter notified before the request, so a failed refresh
        // leaves the list with no rows instead of stale ones.
        mDataList.clear();
        gradeAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        gradeAdapter.isShowType = true;
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        gradeAdapter.isShowType = true;
        // page is advanced before the request; a failed load steps it back.
        page = page + 1;
        getData();
    }

    /**
     * Hides any spinner still showing when the screen leaves the foreground.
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

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * One callback serves both refresh and load-more; it reads the page field when the response
     * arrives to decide how to apply it, and onFinished also dismisses the loading dialog.
     */
    private Callback.CommonCallback<WorkPerList> callback = new Callback.CommonCallback<WorkPerList>() {
        @Override
        public void onSuccess(WorkPerList result) {
            // Any code other than "200" shows the server message, stops the refresh spinners and
            // steps a load-more's page back.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                    dismissNetDialog();
                    stopRefresh();
                } else {
                    stopRefresh();
                    if (page > 1) {
                        page--;
                    }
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
        public void onCancelled(Callback.CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };


    /**
     * Appends one page of rows to mDataList. On page 1, a null or empty result hides the list and
     * shows tvNoData; on later pages an empty result changes nothing, so rows already loaded stay
     * visible. Example: page 1 returns 10 rows and they show; page 2 returns 0 rows and the same
     * 10 remain.
     */
    private void setData(WorkPerList result) {
        if (page == 1) {
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                mDataList.addAll(result.getDatas());
                gradeAdapter.setData(mDataList);
                gradeAdapter.notifyDataSetChanged();
            } else {
                mRecyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }

        } else {
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                mDataList.addAll(result.getDatas());
                gradeAdapter.setData(mDataList);
                gradeAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * Shows the loading dialog, which the callback dismisses, then requests page page of size num
     * for date.
     */
    private void getData() {
        showNetDialog("加载中...");
        type = "1";
        dataService.getPerDetail(this, callback, date, type, page, num);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.INFO(TAG,"activty销毁");
    }


}
