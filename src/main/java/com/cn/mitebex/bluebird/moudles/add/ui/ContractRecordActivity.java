/*
 * Shows a paged, sortable and filterable list of customer records in one of three modes, chosen by
 * the intent's "type" extra. With "sort" it is the membership customer screen and has an add
 * action; with "coach" it is the coach customer screen; any other value makes it a member picker.
 * Each mode calls a different DataService query through getData. All three queries share
 * memberCallback, which appends each page to mDatasList, the list the adapter displays. The fields
 * page, orderName, orderType, sex, customerStatus and storeId hold the current query state. Each
 * sort tap, filter result and refresh resets page to 1 and clears the list before it fetches
 * again.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cn.mitebex.bluebird.moudles.add.adapter.ContractAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.ContractEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.ui.SelectMemberActivity;
import com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.ClearEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会籍客户列表  教练客户管理
 */
public class ContractRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = ContractRecordActivity.class.getName();
    private TitleManager titleManaget;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    private ContractAdapter contractAdapter;

    private List<ContractEntry> contractList = new ArrayList<>();
    private int page = 1;
    /**
     * Page size sent with every request; with 20, load-more after page 1 asks for rows 21 to 40.
     */
    private int num = 20;

    private List<MemberListEntry.DatasBean> mDatasList = new ArrayList<>();
    /**
     * The record from the last item tap, handed to other screens through EntryUtil.
     */
    MemberListEntry.DatasBean clickedMember;
    private DataService dataService;
    private String keyword;
    @BindView(R.id.ll_sort_layout)
    LinearLayout llSortLayout;
    private String formType;
    private String orderName;//默认时传入的要排序字段 写死为followUpTime
    private String orderType;//默认时传入的要排序字段 写死为desc
    private String storeId;
    private String customerStatus;
    private String sex;

    /**
     * Shared by all three list requests. The list is only appended to and the spinners stopped
     * when a non-null result arrives; a non-"200" code shows the server message and leaves the
     * list as it was. A failed request steps the page back so load-more asks for it again.
     */
    private Callback.CommonCallback<MemberListEntry> memberCallback = new Callback.CommonCallback<MemberListEntry>() {
        public void onSuccess(MemberListEntry result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                    if (page > 1) {
                        page--;
                    }
                }
                stopRefresh();
                dismissNetDialog();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissNetDialog();
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            dismissNetDialog();
            stopRefresh();
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
            stopRefresh();
        }
    };
    /**
     * Drives the highlight in setTvSelectTitleColor: 0 is default sort, 1 is contact-time sort and
     * 2 means a filter from SelectMemberActivity was applied.
     */
    private int type = 0;
    /**
     * Makes the first tap on the time sort show descending. orderType is first forced to "asc" and
     * then flipped, so "desc" becomes "asc" and then "desc".
     */
    private boolean isFirstTimeSort = true;
    /**
     * True once a filter result has been applied; onResume then skips its full reload, which would
     * otherwise discard the filtered query.
     */
    private boolean isSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_record_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        formType = getIntent().getStringExtra("type");
        LOG.INFO(TAG, "formType=" + formType);
        // The mode decides the title and whether the sort bar shows; both list modes start ordered
        // by followUpTime, descending.
        if (!StringUtil.isEmpty(formType) && formType.equals("sort")) {//排行榜进入
            llSortLayout.setVisibility(View.VISIBLE);
            orderName = "followUpTime";
            orderType = "desc";
            titleManaget = new TitleManager(this, "会籍客户管理", this);
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "添加");
        } else if (!StringUtil.isEmpty(formType) && formType.equals("coach")) {//教练客户管理
            llSortLayout.setVisibility(View.VISIBLE);
            orderName = "followUpTime";
            orderType = "desc";
            titleManaget = new TitleManager(this, "教练客户管理", this);
        } else {
            titleManaget = new TitleManager(this, "选择会员", this);
            llSortLayout.setVisibility(View.GONE);
        }
        setTvSelectTitleColor(type);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        contractAdapter = new ContractAdapter(mDatasList);
        mRecyclerView.setAdapter(contractAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Reaching the bottom triggers paging. When scrolling stops and the list can no longer
        // scroll down (direction 1), the layout is put into load-more state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }

        });

        contractAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDatasList directly, the same list the adapter shows, so the
                // two must stay in step.
                if (mDatasList != null && mDatasList.size() > 0) {
                    clickedMember = mDatasList.get(position);
                    // In both list modes the whole record goes through EntryUtil to
                    // UserBaseInfoActivity.
                    if (formType != null && formType.equals("sort")) {//排行榜进入
                        EntryUtil.getEntry().setmDataBean(clickedMember);
                        LOG.INFO(TAG, clickedMember.toString());
                        JumpUtils.JumpTo(ContractRecordActivity.this, UserBaseInfoActivity.class);
                    } else if (formType != null && formType.equals("coach")) {//教练客户管理
                        EntryUtil.getEntry().setmDataBean(clickedMember);
                        LOG.INFO(TAG, clickedMember.toString());
                        JumpUtils.JumpTo(ContractRecordActivity.this, UserBaseInfoActivity.class);
                    } else {
                        EntryUtil.getEntry().setId(clickedMember.getId());
                        EntryUtil.getEntry().setName(clickedMember.getName());

                        finish();
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A filter result is handled in onActivityResult, which Android calls before onResume.
        // Skipping the reload here keeps that filtered request from being cleared and replaced.
        if (!isSelected) {
            recoveryData();
        }
    }

    /**
     * Empties the list and sets page to 1, but sends no request itself. It only starts the refresh
     * spinner through loadData and relies on the layout's refresh callback (onRefresh) to fetch.
     */
    private void recoveryData() {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        contractAdapter.notifyDataSetChanged();
        page = 1;
        loadData();
    }

    /**
     * Appends rather than replaces, so callers must clear mDatasList before a page-1 request or
     * rows would repeat. A null data list still triggers a redraw with the rows already there.
     */
    private void setData(MemberListEntry result) {
        if (result.getDatas() != null) {
            mDatasList.addAll(result.getDatas());
        }
        contractAdapter.setData(mDatasList);
        // The adapter also receives the current orderName along with the data.
        contractAdapter.orderName = orderName;
        contractAdapter.notifyDataSetChanged();
        LOG.INFO(TAG, mDatasList.toString());
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.et_search, R.id.tv_default_sort, R.id.tv_sort_time, R.id.tv_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            // Before opening AddNewUserActivity the sort and filter state returns to defaults and
            // isSelected is cleared. The onResume reload on return then shows the default order.
            // isFirstTimeSort is not reset.
            case R.id.title_right_text:
                isSelected = false;
                page = 1;
                type = 0;
                setTvSelectTitleColor(type);
                setDrawbleDrection(tvSortTime, R.drawable.ic_contract_time);
                orderName = "followUpTime";
                orderType = "desc";
                customerStatus = "";
                sex = "";
                JumpUtils.JumpTo(ContractRecordActivity.this, AddNewUserActivity.class);
                break;
            case R.id.et_search:
                // The search screen gets the same mode value so it can search the same kind of
                // list.
                Bundle bundle = new Bundle();
                bundle.putString("type", formType);
                JumpUtils.JumpTo(ContractRecordActivity.this, SearchActivity.class, bundle);
                break;
            // Returns to followUpTime, descending, and refetches from page 1 at once.
            // customerStatus, sex and storeId keep their values, so an applied filter stays in the
            // query.
            case R.id.tv_default_sort:
                page = 1;
                type = 0;
                setTvSelectTitleColor(type);
                setDrawbleDrection(tvSortTime, R.drawable.ic_contract_time);
                mDatasList.clear();
                contractAdapter.notifyDataSetChanged();
                orderName = "followUpTime";
                orderType = "desc";
                getData();
                break;
            // Flips between ascending and descending on contactTime each tap, and the arrow icon
            // follows. After a default-sort tap (orderType "desc") the next time tap gives "asc".
            case R.id.tv_sort_time:
                page = 1;
                type = 1;
                if (isFirstTimeSort) {
                    orderType = "asc";
                    isFirstTimeSort = false;
                }
                if (orderType.equals("desc")) {
                    orderType = "asc";
                    setDrawbleDrection(tvSortTime, R.drawable.ic_asc);
                } else {
                    orderType = "desc";
                    setDrawbleDrection(tvSortTime, R.drawable.ic_desc);
                }
                orderName = "contactTime";
                mDatasList.clear();
                contractAdapter.notifyDataSetChanged();
                setTvSelectTitleColor(type);
                getData();
                break;
            case R.id.tv_select:
                Bundle mBundle = new Bundle();
                // Coach and membership filters use different request codes, and onActivityResult
                // reads different extras for each.
                if (formType.equals("coach")) {
                    mBundle.putString("type", "coach");
                    JumpUtils.JumpToForResult(ContractRecordActivity.this, SelectMemberActivity.class, Contans.RES_SELECT_STORE_CODE, mBundle);
                } else {
                    mBundle.putString("type", "membership");
                    JumpUtils.JumpToForResult(ContractRecordActivity.this, SelectMemberActivity.class, Contans.RES_CODE, mBundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the sort label that is active and greys the other. The filter label stays
     * highlighted while isSelected is true. For type 2 the sort highlight follows orderName, so a
     * filter keeps showing which sort is in use.
     */
    private void setTvSelectTitleColor(int type) {
        switch (type) {
            case 0:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_title));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                if (isSelected) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                } else {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_et_gray));
                }
                break;
            case 1:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_title));
                if (isSelected) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                } else {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_et_gray));
                }
                break;
            case 2:
                if (orderName.equals("followUpTime")) {
                    tvDefaultSort.setTextColor(getResources().getColor(R.color.c_title));
                } else {
                    tvDefaultSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                }

                if (orderName.equals("contactTime")) {
                    tvSortTime.setTextColor(getResources().getColor(R.color.c_title));
                } else {
                    tvSortTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                }
                tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                break;
            default:
                break;
        }
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
     * size first; without bounds the icon would not appear. The icon is placed to the right of the
     * text.
     */
    private void setDrawbleDrection(TextView textView, int drawble) {
        Drawable drawable = getResources().getDrawable(drawble);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * Posted to the layout's message queue so the refresh starts after the current pass. On the
     * first onResume this comes after the views are laid out.
     */
    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Clears both spinners, since the request that finished may have been a refresh or a
     * load-more.
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * Runs on pull-down and when loadData starts a refresh. It turns load-more back on and
     * restarts from page 1 with an empty list.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        this.mDatasList.clear();
        contractAdapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and is stepped back if the request fails, so
        // the next load-more asks for the same page again.
        page++;
        getData();
    }

    /**
     * The mode picks the query. The ranking query sends customerStatus and sex. The coach query
     * also sends storeId. The picker query sends only keyword and paging.
     */
    private void getData() {
        showNetDialog("加载中...");
        if (!StringUtil.isEmpty(formType) && formType.equals("sort")) {//排行榜进入
            LOG.INFO(TAG, "formType=" + formType);
            dataService.getRankList(this, memberCallback, customerStatus, sex, orderName, orderType, page, num);
        } else if (!StringUtil.isEmpty(formType) && formType.equals("coach")) {//教练客户管理
            LOG.INFO(TAG, "formType=" + formType);
            dataService.getCoachManagerList(this, memberCallback, storeId, customerStatus, sex, orderName, orderType, page, num);
        } else {
            dataService.getMemberList(this, memberCallback, keyword, page, num);
        }
    }

    /**
     * Stops both spinners when the screen leaves the foreground. A request still in flight will
     * also stop them in the callback's onFinished.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Membership filter: sex and customerStatus from the result become part of the ranking
            // query, and the list restarts at page 1 under the current sort.
            case Contans.RES_CODE://选择器  会籍
                // A null data intent (the selector closed without a choice) leaves the filter and
                // isSelected unchanged.
                if (data != null) {
                    sex = data.getStringExtra("sex");
                    customerStatus = data.getStringExtra("customerStatus");
                    type = 2;
                    isSelected = true;
                    setTvSelectTitleColor(type);
                    page = 1;
                    mDatasList.clear();
                    contractAdapter.notifyDataSetChanged();
                    getData();
                }
                break;
            // Coach filter: the "id" extra becomes storeId, sent with sex in the coach query;
            // customerStatus is left as it was.
            case Contans.RES_SELECT_STORE_CODE://选择器  教练
                if (data != null) {
                    sex = data.getStringExtra("sex");
                    storeId = data.getStringExtra("id");
                    type = 2;
                    isSelected = true;
                    setTvSelectTitleColor(type);
                    page = 1;
                    mDatasList.clear();
                    contractAdapter.notifyDataSetChanged();
                    getData();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
