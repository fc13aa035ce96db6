/*
 * Shows a paged list of course price options for the course id passed in the intent, lets the user
 * pick one row, and forwards that row's id and price id to OrderCourseInfoActivity. Each onResume
 * clears the list, resets to page 1 and puts the swipe layout into its refreshing state. onRefresh
 * and onLoadMore then request a page of rows through DataService. priceCallback appends the rows
 * on success or steps page back on failure. Selection is kept in each row's isSelect flag, while
 * buyId and priceId hold the last clicked row's values for the next button.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.adapter.CoursePriceListAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.CoursePriceList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.RecyclerViewDivider;
import com.cn.mitebex.bluebird.view.widget.CustomPopDialog;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程定价列表页面
 */
public class CoursePriceListActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = CoursePriceListActivity.class.getName();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private TitleManager titleManaget;
    private CoursePriceListAdapter coursePriceListAdapter;
    /**
     * Course id read from the intent extra "id" in initView and sent with every page request.
     */
    private String id;
    private String customerStatus;
    private String sex;
    /**
     * Number of the last requested page; starts at 1, is reset by onRefresh and recoveryData,
     * raised by onLoadMore and lowered again by the callback when a request fails.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int num = 20;
    private int courseType = 0;
    /**
     * Backing list shared with the adapter; rows are appended page by page and cleared on resume
     * and refresh.
     */
    private List<CoursePriceList.DatasBean> mDatasList = new ArrayList<>();
    /**
     * Taken from the last clicked row; both this and priceId must be non-empty for the next button
     * to open the order page.
     */
    private String buyId;
    private String priceId;
    private DataService dataService;
    private String orderName;
    private String orderType;
    private String storeId;
    private String keyword;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_course_list;
    }
    //回调
    private Callback.CommonCallback<CoursePriceList> priceCallback = new Callback.CommonCallback<CoursePriceList>() {
        @Override
        public void onSuccess(CoursePriceList result) {
            // A null result skips everything here, and the spinners and dialog are then cleared
            // only by onFinished.
            if (result != null) {
                // Rows are added only when the response code equals Contans.reqSucess. Any other
                // code shows the server message and undoes the step made by onLoadMore, while the
                // page > 1 guard keeps page at 1 after a failed refresh.
                if (result.getCode().equals(Contans.reqSucess))
                    setData(result);// 有数据
                else {
                    ToastUtil.setToast(result.getMsg());
                    if (page > 1) {
                        page--;
                    }
                }
                stopRefresh();// 刷新停止
                dismissNetDialog();// 加载对话框取消
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // onError does not stop the spinners itself; onFinished, which xUtils calls after
            // every outcome, does that.
            dismissNetDialog();// 加载对话框取消
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            dismissNetDialog();// 加载对话框取消
            stopRefresh();// 刷新停止
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinished() {
            dismissNetDialog();// 加载对话框取消
            stopRefresh();// 刷新停止
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        dataService = new DataService();

        titleManaget = new TitleManager(this, "选择课程价位", this);

        // 1.获取上一页面数据
        id = getIntent().getExtras().getString("id");
        // 2.初始化列表,展示数据
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加分割线
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.VERTICAL, 8, this.getResources().getColor(R.color.c_f4)));
        coursePriceListAdapter = new CoursePriceListAdapter(mDatasList);
        mRecyclerView.setAdapter(coursePriceListAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reaching the bottom of the list while idle (canScrollVertically with direction 1
                // is false) switches the layout into load-more mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        coursePriceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Clicking a row enables the next button, which onResume disables again, and
                // records that row's ids.
                mBtnNext.setEnabled(true);
                setRbStatus(position);
                buyId = mDatasList.get(position).id;
                priceId = mDatasList.get(position).priceId;
                final String storeMsg = mDatasList.get(position).salesStores;
                // The store popup handler is attached to this row's tv_more view only when the row
                // is clicked, so it shows that row's salesStores text.
                view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustome(storeMsg);
                    }
                });

            }
        });
    }

    private void showCustome(String storeMsg) {
        CustomPopDialog.Builder dialogBuild = new CustomPopDialog.Builder(this);
        dialogBuild.setTitle("授课门店");
        dialogBuild.setContent(storeMsg);
        CustomPopDialog dialog = dialogBuild.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setRbStatus(int position) {

        LOG.INFO(TAG, "position=" + position);
        // Sets isSelect on the clicked position and clears it on every other row, so at most one
        // row is selected; e.g. position 2 in a 5-row list leaves rows 0, 1, 3 and 4 false.
        for (int i = 0; i < mDatasList.size(); i++) {
            if (position == i) {
                mDatasList.get(i).isSelect = true;
            } else {
                mDatasList.get(i).isSelect = false;
            }
        }
        coursePriceListAdapter.setData(mDatasList);
        coursePriceListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button stays off after each resume, including on return from the order page, until a
        // row of the reloaded list is clicked.
        mBtnNext.setEnabled(false);
        recoveryData();// 恢复数据
    }

    private void recoveryData() {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        coursePriceListAdapter.notifyDataSetChanged();
        page = 1;
        loadData();
    }

    /**
     * 设置数据
     *
     * @param result
     */
    private void setData(CoursePriceList result) {
        if (result.getDatas() != null) {
            // Appends rather than replaces; recoveryData and onRefresh clear mDatasList before
            // page 1 is requested.
            mDatasList.addAll(result.getDatas());
        }
        coursePriceListAdapter.setData(mDatasList);
        coursePriceListAdapter.notifyDataSetChanged();
        LOG.INFO(TAG, mDatasList.toString());
    }

    @OnClick({R.id.btn_next, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_next:
                // Does nothing until a row has been clicked and both ids are non-empty; the row id
                // goes out under the extra name "id".
                if (!StringUtil.isEmpty(buyId) && !StringUtil.isEmpty(priceId)) {
                    Intent intent = new Intent(CoursePriceListActivity.this, OrderCourseInfoActivity.class);
                    intent.putExtra("id", buyId);
                    intent.putExtra("priceId", priceId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends no request itself; it only sets the layout's refreshing state, posted to the view's
     * message queue. The actual fetch is done in onRefresh through getData.
     */
    private void loadData() {
        // 刷新加载数据
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 关闭刷新和加载更多
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // 加载更多可用
        mSwipeRefresh.setLoadMoreEnabled(true);
        // The list is cleared before the request, so a failed refresh leaves it empty.
        mDatasList.clear();
        coursePriceListAdapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request and stepped back if the request fails, so the
        // next load-more asks for the same page again.
        page++;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The dialog is dismissed in onFinished, which runs for every outcome of the request.
        showNetDialog("加载中...");
        // Sends the current page, the page size num and the course id; the response arrives in
        // priceCallback.
        dataService.getAppointCoursePriceList(this, priceCallback, page, num, id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The spinners are turned off on pause. Any request in flight still reaches priceCallback
        // and may append rows afterward.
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
        boolean ret = false;
        // Back finishes the activity directly and returns false, so the superclass never sees this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return ret;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the mIds field on the object returned by EntryUtil.getEntry() when this page is
        // destroyed.
        EntryUtil.getEntry().mIds=null;
    }

}
