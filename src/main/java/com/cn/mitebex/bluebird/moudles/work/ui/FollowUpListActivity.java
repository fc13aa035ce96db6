/*
 * Shows a paged, pull-to-refresh list of follow-up records fetched from DataService ten at a time.
 * initView sets up the recycler and an adapter with a header, and initData requests page 1. Every
 * reply goes through one callback that appends rows to mDataList and ends the refresh or load-more
 * spinner. A failed page rolls the page counter back, and load-more stops once the row count
 * reaches the server total. Tapping a row hands that record to UserBaseInfoActivity through the
 * shared EntryUtil entry.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.work.adapter.FollowUpListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能: 回访跟进
 */

public class FollowUpListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {

    private static final String TAG = FollowUpListActivity.class.getName();
    @BindView(R.id.rv_into_stored_list)
    SuperRecyclerView superRecyclerView;
    private TitleManager titleManaget;
    private FollowUpListAdapter mAdapter;
    private FollowupList mResult;
    private DataService dataService;
    /**
     * page is 1-based, and num is the page size sent with every request.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Backs the adapter directly, so it is only changed in place (cleared or appended), and each
     * change is followed by notifyDataSetChanged.
     */
    private List<FollowupList.DatasBean> mDataList = new ArrayList<>();
    private List<FollowupList.DatasBean> dataList = new ArrayList<>();
    private TextView tvPersonNo;
    private View headerView;
    private View footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_into_store_record;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Needs headerView, so initView inflates the header before calling this.
     */
    private void initAdapter() {
        mAdapter = new FollowUpListAdapter(this, mDataList);
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener(this);
        superRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, "会籍跟进", this);
        dataService = new DataService();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        superRecyclerView.setItemViewCacheSize(10);
        superRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setRefreshEnabled(true);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingListener(this);

        // Inflated against the recycler's parent without attaching, so its layout params resolve
        // while it is added only through the adapter.
        headerView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initAdapter();
    }

    private void addHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
    }

    private void addFootView() {
        View footView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);
        mAdapter.addFooterView(footView);
    }

    /**
     * Both branches append. Page 1 starts from an empty list because the list is empty on first
     * load and onRefresh clears it. The branch only decides whether the refresh or the load-more
     * spinner is ended, and the server total is passed to the adapter on every reply.
     */
    private void setData(FollowupList result) {
        mAdapter.setPersonNo(String.valueOf(result.getTotal()));
        if (page == 1) {
            superRecyclerView.completeRefresh();
            mDataList.addAll(result.getDatas());
            mAdapter.notifyDataSetChanged();
        } else {
            superRecyclerView.completeLoadMore();
            mDataList.addAll(result.getDatas());
            mAdapter.notifyDataSetChanged();
        }
        if (tvPersonNo != null) {
            tvPersonNo.setText(String.valueOf(result.getTotal()));
        }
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

    private void getData() {
        showNetDialog("加载中...");
        dataService.getFollowUp(this, callback, page, num);
    }

    private org.xutils.common.Callback.CommonCallback<FollowupList> callback = new org.xutils.common.Callback.CommonCallback<FollowupList>() {
        @Override
        public void onSuccess(FollowupList result) {
            if (result != null) {
                mResult = result;
                // mResult is kept even when the code is not a success, so onLoadMore compares
                // against the latest total. A non-success code ends both spinners and undoes the
                // page step without showing a message.
                if (result.getCode().equals(Contans.reqSucess)) {

                    setData(result);
                    dismissNetDialog();
                } else {
                    superRecyclerView.completeRefresh();
                    superRecyclerView.completeLoadMore();
                    if (page > 1) {
                        // For example, a load-more that moved page from 2 to 3 and failed sets it
                        // back to 2, so the next load-more requests page 3 again.
                        page--;
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
            superRecyclerView.completeRefresh();
            superRecyclerView.completeLoadMore();
            if (page > 1) {
                page--;
            }
            dismissNetDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the list before the request, so the old rows disappear
        // while the new page loads.
        page = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Stops paging once the loaded rows reach the server total; mResult is only set after a
        // response, so until then this load-more just ends without paging.
        if (mResult == null) {
            superRecyclerView.completeLoadMore();
        } else if (mDataList.size() >= mResult.getTotal()) {
            superRecyclerView.setNoMore(true);
        } else {
            page++;
            getData();
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The record is stored in the shared entry's mFData before the jump, so the opened screen
        // can read it from there.
        EntryUtil.getEntry().mFData = mDataList.get(position);
        JumpUtils.JumpTo(FollowUpListActivity.this, UserBaseInfoActivity.class);
    }
}
