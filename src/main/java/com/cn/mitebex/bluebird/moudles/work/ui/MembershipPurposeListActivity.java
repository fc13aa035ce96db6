/*
 * Lets the user pick a membership intent type from a paged list and sends it back to the calling
 * screen. initView wires the list, adapter and SwipeToLoadLayout; initData calls loadData, which
 * only puts the layout into refreshing state, and onRefresh then resets to page 1 and calls
 * getData. Scrolling to the bottom switches on load-more, and onLoadMore advances page and calls
 * getData again. Every request reports to the shared callback, which stops the spinners and passes
 * successful data to setData, where page decides between replacing and appending mList. Tapping a
 * row returns its id and name through setResult and closes the screen.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.ui.SearchActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.PurperseAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.ClearEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员类型
 */
public class MembershipPurposeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = MembershipPurposeListActivity.class.getSimpleName();
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    private List<CustomerList.DatasBean> mList = new ArrayList<>();
    private TitleManager titleManaget;
    private PurperseAdapter purperseAdapter;
    private DataService dataService;
    /**
     * Page number sent with each request, starting at 1, while num fixes the page size at 10;
     * onRefresh resets it, onLoadMore increments it, and failures decrement it but never below 1.
     */
    private int page = 1;
    private int num = 10;
    private String keyWord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_record_list;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "选择会籍意向类型", this);
        etSearch.setHint(new SpannableString("请输入会籍类型名称"));
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        purperseAdapter = new PurperseAdapter(mList);
        mRecyclerView.setAdapter(purperseAdapter);
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward: once scrolling stops and the list cannot move any
                // further down, the layout is switched into load-more state so that the next page
                // is requested through onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        purperseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click position indexes mList directly, so it relies on mList matching what
                // the adapter shows; the caller receives the row's id under "id" and its name
                // under "memberShip", with result code Contans.RES_CODE.
                datasBean = mList.get(i);
                Intent intent = new Intent();
                intent.putExtra("id", datasBean.getId());
                intent.putExtra("memberShip", datasBean.getName());
                setResult(Contans.RES_CODE, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    private void loadData() {
        // Posted to the view's queue so the refreshing state is set after initView has finished
        // rather than while the layout is still being set up; the fetch itself happens in
        // onRefresh.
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
        // Clearing first empties the visible list while the first page loads, and load-more is
        // re-enabled so that paging works again after every refresh.
        mList.clear();
        purperseAdapter.notifyDataSetChanged();
        page = 1;
        mSwipeRefresh.setLoadMoreEnabled(true);
        getData();
    }

    private CustomerList.DatasBean datasBean;

    @Override
    public void onLoadMore() {
        // The page is advanced before fetching; a failed request steps it back, so the next
        // load-more asks for the same page again.
        page++;
        getData();
    }

    @OnClick({R.id.title_left_text, R.id.et_search})
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.et_search:
                bundle = new Bundle();
                bundle.putString("type", "card");
                JumpUtils.JumpTo(this, SearchActivity.class, bundle);
                break;
        }
    }

    //查询列表信息
    private void getData() {
        showNetDialog("加载中...");
        // Each call requests num rows of page page; the loading dialog shown just above is
        // dismissed in onFinished, onCancelled or onSuccess.
        dataService.getCustomerRecordList(this, callback, "", page, num);
    }

    private CommonCallback<CustomerList> callback = new CommonCallback<CustomerList>() {

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
            dismissNetDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            stopRefresh();
            // Example: a failed load-more of page 3 steps back to 2, while a failed first page
            // stays at 1.
            if (page > 1) page--;
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onFinished() {
            // Runs after success and error as well, so the dialog is dismissed even though onError
            // does not dismiss it itself.
            dismissNetDialog();
        }

        @Override
        public void onSuccess(CustomerList result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // Both refresh and load-more spinners are stopped on every reply; other replies
                    // also step the page back and show the message.
                    stopRefresh();
                    setData(result);
                } else {
                    stopRefresh();
                    if (page > 1) page--;
                    ToastUtil.setToast(result.getMsg());
                }
            }
            dismissNetDialog();
        }
    };

    private void setData(CustomerList result) {
        // Page 1 replaces the contents and later pages append, so two pages of 10 rows leave 20
        // rows in mList.
        if (page == 1) {
            mList.clear();
            mList.addAll(result.getDatas());
        } else {
            mList.addAll(result.getDatas());
        }
        // On an empty result the list is hidden; it starts GONE and only becomes visible here.
        if (mList != null && mList.size() > 0) {
            if (page == 1) {
                // The shadow is attached only when the first page arrives, not again for each
                // appended page.
                new CrazyShadow.Builder()
                        .setContext(this)
                        .setDirection(4096)
                        .setShadowRadius(Utils.px(2))
                        .setCorner(Utils.px(3))
                        .setBackground(Color.parseColor("#FFFFFFFF"))
                        .setImpl(CrazyShadow.IMPL_DRAW)
                        .action(mRecyclerView);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            purperseAdapter.setData(mList);
            purperseAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any running spinner so it is not still showing on return; the
        // request itself is not cancelled here.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }


}
