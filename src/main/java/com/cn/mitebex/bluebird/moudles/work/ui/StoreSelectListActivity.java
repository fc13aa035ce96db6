/*
 * Shows a paged list of stores that the user picks one from, handing the choice back to the
 * calling screen. initView wires the RecyclerView, the adapter and the SwipeToLoadLayout, then
 * starts the refresh spinner. Refresh and load-more both end in getData, which asks DataService
 * for the current page. The shared callback either appends the rows to mList or steps the page
 * back. mList is the same list the adapter was built with, so every change is followed by
 * notifyDataSetChanged. Tapping a row returns its id and storeName with Contans.RES_CODE and
 * closes the screen.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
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
import com.cn.mitebex.bluebird.moudles.work.adapter.StoreListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.StoreList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择业务门店类
 */

public class StoreSelectListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private TitleManager titleManaget;
    /**
     * Backing list shared with storeListAdapter; on page 1 it starts with the extra "全部门店" entry,
     * followed by the server rows.
     */
    private List<StoreList.DatasBean> mList = new ArrayList<>();
    private StoreListAdapter storeListAdapter;
    private DataService dataService;
    /**
     * 1-based page index sent with each request; it is reset to 1 by onRefresh and moved by
     * load-more and by failures.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 10;
    private static final String TAG = StoreSelectListActivity.class.getName();


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "选择业务门店", this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        storeListAdapter = new StoreListAdapter(mList, this);
        mRecyclerView.setAdapter(storeListAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        // add footer
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // mark : slide to down, not up
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && (!ViewCompat.canScrollVertically(recyclerView, 1))) { //mark 通过canScrollVertically判断你是否能滑动
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        storeListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Marks only the tapped row as selected before returning, so the adapter draws a
                // single checked button.
                setRbStatus(position);
                StoreList.DatasBean store = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", store.id);
                intent.putExtra("storeName", store.storeName);
                setResult(Contans.RES_CODE, intent);
                finish();
            }
        });
        loadData();
    }

    /**
     * 根据位置设置勾选单选按钮
     *
     * @param position
     */
    private void setRbStatus(int position) {
        LOG.INFO(TAG, "position=" + position);
        // Every row's flag is rewritten, not just the new one; for example, position 2 in a 5-row
        // list leaves only index 2 true and clears any earlier pick.
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).isSelect = true;
            } else {
                mList.get(i).isSelect = false;
            }
        }
        LOG.INFO(TAG, "mList=" + mList.get(0).toString());
        storeListAdapter.setData(mList);
        storeListAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Posted to the layout's queue so the spinner starts after the view is attached and laid
        // out, not during initView.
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
        // Old rows are dropped and shown as gone before the request, so the first page is not
        // appended after stale data. Resetting the page to 1 also makes setData add the "全部门店"
        // entry again.
        mList.clear();
        storeListAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; a failed request steps it back.
        page++;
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

    private void getData() {
        dataService.getStoreSelect(this, callback, page, num);
    }

    /**
     * 设置填充列表数据
     *
     * @param result
     */
    private void setData(StoreList result) {
        // The "全部门店" entry is built with only its storeName set and is added once per refresh. For
        // example, page 1 with 10 stores gives 11 rows, and page 2 with 10 more gives 21.
        if (page == 1) {
            StoreList.DatasBean storeBean = new StoreList.DatasBean();
            storeBean.storeName = "全部门店";
            mList.add(storeBean);
        }
        mList.addAll(result.getDatas());
        storeListAdapter.setData(mList);
        storeListAdapter.notifyDataSetChanged();
    }

    private CommonCallback<StoreList> callback = new CommonCallback<StoreList>() {

        @Override
        public void onCancelled(CancelledException cex) {
            // Both cancel and finish close the network dialog; error and non-success replies also
            // stop the spinners.
            dismissNetDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
            stopRefresh();
            // Only a load-more undoes its increment; a failed refresh keeps page 1. For example, a
            // load-more that moves from 2 to 3 and fails goes back to 2, so the next attempt asks
            // for 3 again.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }

        @Override
        public void onSuccess(StoreList result) {

            if (result != null) {
                // Only code "200" is treated as success; any other code shows the server message,
                // stops the spinners and steps a load-more's page back.
                if (result.getCode().equals(Contans.reqSucess)) {
                    stopRefresh();
                    setData(result);
                } else {
                    stopRefresh();
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.setToast(result.getMsg());
                }

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void otherViewClick(View view) {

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
