/*
 * Lists the member's courses page by page in a pull-to-refresh list and opens the detail screen
 * for a tapped row. Each onResume starts a refresh, which clears the list, resets to page 1 and
 * requests it. Reaching the bottom or pulling up triggers onLoadMore, which requests the next page
 * of ten. Replies go through callback, which stops the indicators and, on success, appends rows to
 * mList.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.graphics.Color;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有课程...
 */

public class CourseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CourseListActivity.class.getName();
    private TitleManager titleManaget;
    private String userId;
    private MemberListEntry.DatasBean datasBean;
    private DataService dataService;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private CourseListAdapter courseAdapter;
    private List<CourseList.DatasBean> mList = new ArrayList<>();
    /**
     * page is 1-based, and num is the page size sent with every request.
     */
    private int page = 1, num = 10;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * This callback is shared by refresh and load-more requests, and page is the only state that
     * tells them apart. The page > 1 guard on each roll-back keeps a failed first page at 1.
     */
    private Callback.CommonCallback<CourseList> callback = new Callback.CommonCallback<CourseList>() {
        @Override
        public void onSuccess(CourseList result) {
            // On a non-200 reply the indicators are stopped and a load-more's page is stepped back.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    stopRefresh();
                    setData(result);
                    dismissNetDialog();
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
            // A network failure shows a toast and is otherwise handled like a failed reply.
            ToastUtil.setToast("加载失败,请检查网络状况");
            stopRefresh();
            if (page > 1) {
                page--;
            }
            dismissNetDialog();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            stopRefresh();
            if (page > 1) {
                page--;
            }
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        datasBean = EntryUtil.getEntry().getmDataBean();
        userId = EntryUtil.getEntry().getMember();
        titleManaget = new TitleManager(this, "全部课程", this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(CourseListActivity.this, LinearLayoutManager.VERTICAL));
        courseAdapter = new CourseListAdapter(mList, this);
        mRecyclerView.setAdapter(courseAdapter);
        // The list stays hidden until a reply with at least one course arrives. setData then
        // switches between the list and the empty-state text.
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list can no longer scroll down (direction 1),
                // load-more is started just as if the user had pulled up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        courseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's purchase id goes to the detail screen under "buyid", the key
                // that screen reads in initView.
                CourseList.DatasBean course=mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", course.getId());
                JumpUtils.JumpTo(CourseListActivity.this, CourseDetailpActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1.
        loadData();
    }

    private void loadData() {
        // Nothing else starts the first request, so this relies on the layout calling onRefresh
        // when refreshing is switched on. The call is posted to the layout's message queue rather
        // than run directly inside onResume.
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

    @Override
    public void onRefresh() {
        // A refresh empties the list and re-enables load-more before asking for page 1. Because
        // setData appends, this clearing is what keeps old rows from staying.
        mList.clear();
        courseAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed request steps it back.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both indicators are stopped on pause so neither is left showing when the screen returns.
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

    private void getData() {
        // Shows the loading dialog, then asks for the page numbered page, with num rows, for
        // userId.
        showNetDialog("加载数据中");
        dataService.getCourseList(this, callback, userId, page, num);
    }

    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * Appends the reply's courses to mList, so pages accumulate until the next refresh. With any
     * rows, the list is shown with a drawn shadow and the adapter is refreshed. With none, the
     * empty-state text is shown instead.
     */
    private void setData(CourseList result) {
        mList.addAll(result.getDatas());
        if (mList != null && mList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(Utils.px(2.0F))
                    .setCorner(Utils.px(3.0F))
                    .setBackground(Color.parseColor("#FFFFFFFF"))
                    .setImpl(CrazyShadow.IMPL_DRAW)
                    .action(mRecyclerView);
            courseAdapter.setData(mList);
            courseAdapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有课程记录");
        }
    }
}
