/*
 * Lists all memberships of one member, whose id is read from the shared EntryUtil entry, in pages
 * of `num` rows from DataService.getMemberShipList. A posted setRefreshing(true) starts the first
 * load through onRefresh, and reaching the end of the list triggers onLoadMore. The shared
 * callback either appends rows through setData or rolls the page back. Tapping a row opens
 * MembershiDetailpActivity with that membership's id under "buyid".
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
import com.cn.mitebex.bluebird.moudles.work.adapter.MemberShipListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.hitomi.cslibrary.CrazyShadow;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部会籍
 */
public class MembershipListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MembershipListActivity.class.getName();
    private List<MembershipList.DatasBean> mList = new ArrayList<>();
    private MemberShipListAdapter businessAdapter;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * Starts at 1; onRefresh resets it, and onLoadMore increments it before each request.
     */
    private int page = 1;//查询页码
    private int num = 10;//每页条数

    private TitleManager titleManaget;


    private DataService dataService;
    private MemberListEntry.DatasBean datasBean;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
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
        dataService = new DataService();
        // The member id comes from whichever customer entry the list screens stored in the shared
        // entry before the detail was opened.
        datasBean = EntryUtil.getEntry().getmDataBean();
        userId = EntryUtil.getEntry().getMember();
        titleManaget = new TitleManager(this, "全部会籍", this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        businessAdapter = new MemberShipListAdapter(mList, this);
        mRecyclerView.setAdapter(businessAdapter);
        // The list stays hidden until setData receives rows.
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // An idle scroll that cannot go further down switches load-more on, so the layout calls
        // onLoadMore.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // The position indexes mList, the list handed to the adapter.
        businessAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                MembershipList.DatasBean membership = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", membership.getId());
                JumpUtils.JumpTo(MembershipListActivity.this, MembershiDetailpActivity.class, bundle);
            }
        });
        loadData();
    }

    /**
     * setRefreshing(true) is posted so it runs after initView returns. Switching refreshing on
     * makes the layout call onRefresh, which performs the first page-1 request.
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
     * A refresh empties the list first, so setData's append rebuilds it from page 1.
     */
    @Override
    public void onRefresh() {
        mList.clear();
        businessAdapter.notifyDataSetChanged();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; on a failure it is stepped back.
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

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text://返回键
                this.finish();
                break;
        }
    }


    /**
     * No loading dialog is shown before this request, although onCancelled and onFinished still
     * call dismissNetDialog.
     */
    private void getData() {
        dataService.getMemberShipList(this, callback, userId, page, num);
    }


    private CommonCallback<MembershipList> callback = new CommonCallback<MembershipList>() {
        @Override
        public void onSuccess(MembershipList result) {
            // A null result does nothing here, and onFinished still dismisses the dialog.
            if (result != null) {
                // Any code other than "200" shows the server message, stops the spinners and steps
                // a load-more's page back.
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

        // onFinished still dismisses the loading dialog.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
            stopRefresh();
            if (page > 1) {
                page--;
            }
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

    /**
     * Appends the page to mList. While mList holds any rows, the list is shown and the "no data"
     * text hidden; otherwise the list is hidden and the text reads "没有会籍卡类型". A later empty page
     * therefore keeps the rows already shown, and only an empty first load shows the message.
     */
    private void setData(MembershipList result) {
        mList.addAll(result.getDatas());
        if (mList != null && mList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The shadow is applied on every load that leaves rows in mList, including each
            // load-more.
            new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(Utils.px(2))
                    .setCorner(Utils.px(3))
                    .setBackground(Color.parseColor("#FFFFFFFF"))
                    .setImpl(CrazyShadow.IMPL_DRAW)
                    .action(mRecyclerView);
            businessAdapter.setData(mList);
            businessAdapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("没有会籍卡类型");
        }

    }

}
