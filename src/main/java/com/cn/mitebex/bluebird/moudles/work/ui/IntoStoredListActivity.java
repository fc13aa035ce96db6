/*
 * Shows the full store-entry history of one member, whose id comes from the shared entry holder,
 * in a swipe layout with pull-to-refresh and load-more. initView sets up the list and starts a
 * refresh. onRefresh clears the rows and asks for page 1, and onLoadMore asks for the next page,
 * both through getData. The shared callback stops both spinners, rolls page back on a failure, and
 * passes good replies to setData. setData appends the rows and switches between the list and a
 * no-records message. Reaching the bottom of the list also starts a load-more.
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
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.InstoreListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoredList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import java.util.ArrayList;
import java.util.List;

public class IntoStoredListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = IntoStoredListActivity.class.getName();

    private DataService dataService;
    private MemberListEntry.DatasBean datasBean;

    private TitleManager titleManaget;


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;


    private InstoreListAdapter instoreListAdapter;
    private List<IntoStoredList.DatasBean> mList = new ArrayList<>();

    /**
     * Page to request next. onRefresh sets it to 1, every onLoadMore raises it, and a failed
     * load-more lowers it again, never below 1.
     */
    private int page = 1;
    private int num = 10;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Member whose records are listed. It is read once in initView and sent with every request.
     */
    private String userId;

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
        datasBean = EntryUtil.getEntry().getmDataBean();
        userId = EntryUtil.getEntry().getMember();

        titleManaget = new TitleManager(this, "全部进店记录", this);

        //设置缓存条数
        mRecyclerView.setItemViewCacheSize(10);

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置adapter
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        instoreListAdapter = new InstoreListAdapter(mList,IntoStoredListActivity.this);
        mRecyclerView.setAdapter(instoreListAdapter);
        // Hidden until setData receives at least one row.
        mRecyclerView.setVisibility(View.GONE);

        // 刷新及加载更多监听
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        //滚动到底部时自动加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down (direction 1),
                // load-more starts just as a pull from the bottom would start it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });


        loadData();

    }
    private void loadData(){

        // Posting delays the call until the layout has been laid out. No request is made here; the
        // first page is fetched by onRefresh once the refresh starts.
        this.mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });

    }
//停止刷新和加载更多效果
private void stopRefresh() {
    mSwipeRefresh.setRefreshing(false);
    mSwipeRefresh.setLoadingMore(false);
}


    @Override
    public void onRefresh() {
        // The old rows are cleared and load-more is turned back on before page 1 is requested, so
        // the reply's rows start a fresh list.
        mList.clear();
        instoreListAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page ++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off whichever spinner is running when the screen is paused.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    private org.xutils.common.Callback.CommonCallback<IntoStoredList> callback = new org.xutils.common.Callback.CommonCallback<IntoStoredList>() {
        @Override
        public void onSuccess(IntoStoredList result) {
            // A null reply runs neither branch, so both spinners keep running.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // The spinners stop on every answer and on an error; on another code or an
                    // error a load-more's page is asked for again next time.
                    stopRefresh();
                    setData(result);
                } else {
                    stopRefresh();
                    if (page > 1) page --;
                    // On a code other than success, the server's own message is shown.
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            stopRefresh();
            if (page > 1) page --;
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

    private void getData(){
        // No loading dialog is opened here; the swipe layout's spinners show progress. The member
        // id goes with the current page and num.
        dataService.getIntoStoredList(IntoStoredListActivity.this, callback, userId,page,num);
    }

    private void setData(IntoStoredList result){
        // Rows are appended whatever the page. The empty branch below is therefore reached only
        // when page 1 brings no rows and nothing was loaded before; an empty later page leaves the
        // list as it is.
        mList.addAll(result.getDatas());
        if(mList != null && mList.size() > 0){
            mRecyclerView.setVisibility(View.VISIBLE);
            // Draws a shadow around the list, with radius and corner turned into pixels by
            // Utils.px.
            new CrazyShadow.Builder()
                    .setContext(IntoStoredListActivity.this)
                    .setDirection(4096)
                    .setShadowRadius(Utils.px(2.0F)) //需要注意 转为px
                    .setCorner(Utils.px(3.0F))
                    .setBackground(Color.parseColor("#FFFFFFFF"))
                    .setImpl(CrazyShadow.IMPL_DRAW)
                    .action(mRecyclerView);
            // The adapter is given mList again and then redrawn.
            instoreListAdapter.setData(mList);
            instoreListAdapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            // With no rows at all, the list is hidden and a "no store-entry records" message takes
            // its place.
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有进店记录");
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick({R.id.title_left_text,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }
}
