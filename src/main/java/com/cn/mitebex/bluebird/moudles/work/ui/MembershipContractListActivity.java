/*
 * Lists a member's contact records page by page, using the member id from the "member" intent
 * extra. initView sets up the RecyclerView, hidden at first, inside a SwipeToLoadLayout. Each
 * onResume puts the layout into its refreshing state, which leads to onRefresh clearing the list
 * and requesting page 1; reaching the bottom leads to onLoadMore and the next page. The shared
 * callback appends rows through setData, which chooses between showing the list and showing the
 * no-records text. The title's right button opens AddContractRecordActivity for the same member,
 * and coming back here reloads from page 1.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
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
import com.cn.mitebex.bluebird.moudles.schedule.ui.AddContractRecordActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.ContractListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberContractList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class MembershipContractListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MembershipContractListActivity.class.getName();
    private DataService dataService;
    private ContractListAdapter contractListAdapter;
    private TitleManager titleManaget;
    /**
     * Member id from the "member" extra; it is sent with each request and passed on as "memberid"
     * when adding a record.
     */
    private String userId;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Shared with ContractListAdapter; onRefresh clears it and setData appends to it.
     */
    private List<MemberContractList.DatasBean> mList = new ArrayList<>();
    /**
     * Page index starting at 1; a failed request steps it back, but never below 1.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int num = 10;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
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
        userId = getIntent().getStringExtra("member");
        titleManaget = new TitleManager(this, "联系记录", this);
        titleManaget.showTextView(TitleManager.RIGHT_INDEX, "添加");
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        contractListAdapter = new ContractListAdapter(mList, this);
        mRecyclerView.setAdapter(contractListAdapter);
        // Stays hidden until setData finds at least one row.
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops at the bottom, the layout is switched into load-more mode, which
        // moves on to the next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first, so a record added in
        // AddContractRecordActivity shows up on return; initView does not start a load itself.
        loadData();
    }

    private void loadData() {
        // getData is reached only through onRefresh and onLoadMore, so loading starts by posting
        // the refreshing state to the view's queue, after the current lifecycle call returns.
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
        // Emptied and redrawn before the request, so page 1 is never appended after old rows.
        mList.clear();
        contractListAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }


    @Override
    public void onLoadMore() {
        // page is advanced before the request; a failed load steps it back, so the next attempt
        // asks for the same page again.
        page = page + 1;
        getData();
    }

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
     * No loading dialog is shown before the request, though onCancelled and onFinished dismiss
     * one.
     */
    private void getData() {
        dataService.getMemberShipContractList(this, callback, userId, page, num);
    }

    /**
     * Serves both refresh and load-more; the page field, read when the response arrives, shows
     * which request it answers.
     */
    private Callback.CommonCallback<MemberContractList> callback = new Callback.CommonCallback<MemberContractList>() {
        @Override
        public void onSuccess(MemberContractList result) {
            if (result != null) {
                // On "200" the spinners stop and rows are appended; on any other code the spinners
                // stop, the page steps back and a toast appears.
                if (result.getCode().equals(Contans.reqSucess)) {
                    stopRefresh();
                    setData(result);
                } else {
                    stopRefresh();
                    if (page > 1) page = page - 1;
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        // onError stops the spinners, steps the page back and tells the user; onFinished still
        // dismisses the dialog.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            stopRefresh();
            if (page > 1) page = page - 1;
            ToastUtil.setToast("加载失败,请检查网络状况");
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
     * Appends any rows, then checks the whole list rather than only the page just received, so an
     * empty later page keeps earlier rows on screen. The shadow is applied each time the list has
     * rows. Example: page 1 with 0 rows shows the no-records text; page 1 with 3 rows shows the
     * list and hides the text.
     */
    private void setData(MemberContractList result) {
        if (result.getDatas() != null) {
            mList.addAll(result.getDatas());
        }
        if (mList != null && mList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(Utils.px(2.0f))
                    .setCorner(Utils.px(3.0f))
                    .setBackground(Color.parseColor("#FFFFFFFF"))
                    .setImpl(CrazyShadow.IMPL_DRAW)
                    .action(mRecyclerView);
            contractListAdapter.setData(mList);
            contractListAdapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setText("没有联系记录");
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_left_text, R.id.title_right_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                // The new record appears after onResume reloads the list when this screen returns.
                Intent intent = new Intent(this, AddContractRecordActivity.class);
                intent.putExtra("memberid", userId);
                startActivity(intent);
                break;
        }
    }

}
