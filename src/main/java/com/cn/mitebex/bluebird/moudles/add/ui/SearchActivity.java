/*
 * Search screen that lists members, membership-card customer records or bookable courses matching
 * a typed keyword, with pull-to-refresh and paged load-more. The "type" extra read in initView
 * picks the adapter, the history key and the click target. It also picks, in getData, which
 * DataService query runs. Keyword events from SearchView go through getAutoCompleteData to
 * getData. Each reply reaches one of three callbacks, which fill the matching list: page 1
 * replaces it and later pages append. The fields page, keyword and type are shared by the search,
 * paging and click paths. A click saves the keyword to history, stores the chosen record in
 * EntryUtil and then navigates.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.adapter.ContractAdapter;
import com.cn.mitebex.bluebird.moudles.add.adapter.CourseListAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.CourseListEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.PurperseAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerList;
import com.cn.mitebex.bluebird.moudles.work.ui.SignContractActivity;
import com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.SharedPreferencesUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.SearchView;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.cn.mitebex.bluebird.view.decoration.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = SearchActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    private ContractAdapter contractAdapter;
    /**
     * One-based page index: onRefresh, onSearch and onRefreshAutoComplete reset it to 1 and
     * onLoadMore increments it. The result handlers test page == 1 to decide between replacing the
     * list and appending to it.
     */
    private int page = 1;
    /**
     * Page size passed to every query; with 10, page 3 asks for rows 21 to 30.
     */
    private int num = 10;
    /**
     * These lists are handed to the adapters, and click handlers index them by adapter position,
     * so they must hold exactly the rows on screen.
     */
    private List<MemberListEntry.DatasBean> mDatasList = new ArrayList<>();
    private List<CustomerList.DatasBean> mCardList = new ArrayList<>();
    private List<CourseListEntry.DatasBean> mCourseList = new ArrayList<>();
    /**
     * Read once in initView: "card" and "appoint" get their own adapters, while "coach", "sort"
     * and anything else, including null, share the member adapter.
     */
    private String type;
    private PurperseAdapter purperseAdapter;
    private CourseListAdapter courseListAdapter;
    private SearchView searchView;
    private String keyword;//搜索关键字
    /**
     * Sent only with the "appoint" course query; getInt yields 0 when the extra is absent.
     */
    private int courseType;
    MemberListEntry.DatasBean clickedMember;
    CustomerList.DatasBean cardBean;

    /**
     * Scratch buffer that saveSearchHis rebuilds from preferences on every call.
     */
    private List<String> hisList = new ArrayList<>();
    private DataService dataService;

    /**
     * Course replies: a success code fills the list, and any other code shows the server message.
     * A null result is skipped. onFinished then dismisses the dialog and stops both indicators
     * whatever the outcome.
     */
    private Callback.CommonCallback<CourseListEntry> courseCallback = new Callback.CommonCallback<CourseListEntry>() {
        @Override
        public void onSuccess(CourseListEntry result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
                stopRefresh();
                dismissNetDialog();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissNetDialog();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
            stopRefresh();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
            stopRefresh();
        }
    };
    /**
     * Used by both the coach query and the general member query; onError does nothing here,
     * leaving cleanup to onCancelled and onFinished.
     */
    private Callback.CommonCallback<MemberListEntry> memberCallback = new Callback.CommonCallback<MemberListEntry>() {
        @Override
        public void onSuccess(MemberListEntry result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
                stopRefresh();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
            stopRefresh();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
            stopRefresh();
        }
    };
    /**
     * Card replies: onSuccess does not stop the indicators itself because setCustomerData already
     * does.
     */
    private Callback.CommonCallback<CustomerList> callback = new Callback.CommonCallback<CustomerList>() {
        @Override
        public void onSuccess(CustomerList result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setCustomerData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
            stopRefresh();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
            stopRefresh();
        }
    };

    @Override
    protected void initView() {
        // Created before any search event can reach getData, which relies on it.
        dataService = new DataService();
        // With no extras, type stays null and the screen runs in member mode.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            courseType = getIntent().getExtras().getInt("courseType");
        }
        searchView = (SearchView) findViewById(R.id.main_search_layout);

        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        if (!StringUtil.isEmpty(type) && type.equals("card")) {
            searchView.setHintEditText("请输入会籍类型名称");
            searchView.setSaveKey(Contans.HIS_SEARCH_CARD);
            purperseAdapter = new PurperseAdapter(mCardList);
            mRecyclerView.setAdapter(purperseAdapter);
            purperseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // saveSearchHis ignores an empty keyword, so clicks made before any search
                    // save nothing.
                    saveSearchHis(keyword, Contans.HIS_SEARCH_CARD);
                    cardBean = mCardList.get(position);
                    LOG.INFO(TAG, cardBean.toString());
                    // The selection travels through the EntryUtil holder instead of intent extras.
                    EntryUtil.getEntry().setId(cardBean.getId());
                    EntryUtil.getEntry().setName(cardBean.getName());
                    Intent intent = new Intent(SearchActivity.this, SignContractActivity.class);
                    // If SignContractActivity is already in the task, the activities above it,
                    // including this one, are closed and that instance receives the intent instead
                    // of a new one starting.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        } else if (!StringUtil.isEmpty(type) && type.equals("appoint")) {
            searchView.setSaveKey(Contans.HIS_SEARCH_COURSE);
            // Course mode adds a second divider, Utils.px(8) thick in color c_f4, on top of the
            // one added for every mode.
            mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, Utils.px(8), this.getResources().getColor(R.color.c_f4)));
            searchView.setHintEditText("请输入课程名称");
            courseListAdapter = new CourseListAdapter(mCourseList);
            mRecyclerView.setAdapter(courseListAdapter);
            courseListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    saveSearchHis(keyword, Contans.HIS_SEARCH_COURSE);
                    Bundle bundle = new Bundle();
                    // Only the course id is passed on, in the bundle.
                    bundle.putString("id", mCourseList.get(position).id);
                    JumpUtils.JumpTo(SearchActivity.this, CoursePriceListActivity.class, bundle);
                }
            });
        } else {
            searchView.setSaveKey(Contans.HIS_SEARCH_MEMBER);
            contractAdapter = new ContractAdapter(mDatasList);
            mRecyclerView.setAdapter(contractAdapter);
            contractAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickedMember = mDatasList.get(position);
                    LOG.INFO(TAG, clickedMember.toString());
                    saveSearchHis(keyword, Contans.HIS_SEARCH_MEMBER);
                    // "sort" and "coach" behave the same: the whole record goes to EntryUtil and
                    // the profile screen opens. Every other type stores only id and name and
                    // returns to AddScheduleActivity.
                    if (!StringUtil.isEmpty(type) && type.equals("sort")) {
                        EntryUtil.getEntry().setmDataBean(clickedMember);
                        JumpUtils.JumpTo(SearchActivity.this, UserBaseInfoActivity.class);
                    } else if (!StringUtil.isEmpty(type) && type.equals("coach")) {
                        EntryUtil.getEntry().setmDataBean(clickedMember);
                        JumpUtils.JumpTo(SearchActivity.this, UserBaseInfoActivity.class);
                    } else {
                        EntryUtil.getEntry().setId(clickedMember.getId());
                        EntryUtil.getEntry().setName(clickedMember.getName());
                        Intent intent = new Intent(SearchActivity.this, AddScheduleActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reached the bottom while idle: trigger load-more
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // Turning on load-more here lets the layout run its load-more listener, which
                    // is this activity's onLoadMore, so the next page is fetched.
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // No query is sent at startup; the list stays empty until SearchView reports text.
        loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_;
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {

        }
    }

    private void setData(CourseListEntry result) {
        // Page 1 replaces the list and toggles the empty view; later pages only append, so an
        // empty or missing later page leaves the current rows and the empty view unchanged.
        if (page == 1) {
            if (mCourseList != null) {
                mCourseList.clear();
            }
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mCourseList.addAll(result.getDatas());
                courseListAdapter.setData(mCourseList);
                courseListAdapter.notifyDataSetChanged();
            } else {
                // An empty first page still clears old rows, so notifyDataSetChanged is needed to
                // remove them before the course empty message shows.
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("还没有课程");
                ivBgData.setBackgroundResource(R.drawable.bg_no_query_data);
                courseListAdapter.notifyDataSetChanged();
            }

        } else {
            if (result.getDatas() != null) {
                mCourseList.addAll(result.getDatas());
            }
            courseListAdapter.setData(mCourseList);
            courseListAdapter.notifyDataSetChanged();
        }
    }

    private void setData(MemberListEntry result) {
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(result.getDatas());
                contractAdapter.setData(mDatasList);
                contractAdapter.notifyDataSetChanged();
            } else {
                // Same empty-state handling as the course handler, with the generic no-data
                // message.
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无数据");
                ivBgData.setBackgroundResource(R.drawable.bg_no_query_data);
                contractAdapter.notifyDataSetChanged();
            }

        } else {
            // A null later page appends nothing but still refreshes the adapter.
            if (result.getDatas() != null) {
                mDatasList.addAll(result.getDatas());
            }
            contractAdapter.setData(mDatasList);
            contractAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the call runs after the layout is attached; it only clears the refresh
                // indicator.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void stopRefresh() {
        // Clears both indicators; the callbacks call it on cancel and finish so neither spinner is
        // left running after a request.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // All three lists are cleared whatever the mode, and load-more is re-enabled. The
        // installed adapter is notified, and then the stored keyword is queried again from page 1.
        mDatasList.clear();
        mCardList.clear();
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        if (mCourseList != null) {
            mCourseList.clear();
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Increments before querying: after a search at page 1, two load-mores request pages 2 and
        // 3 and append them.
        page++;
        getData();
    }


    private void getData() {
        // The checks run in this order; "sort", null and any unlisted type fall through to the
        // general member query. Note that the course query takes page and num before the keyword.
        if (!StringUtil.isEmpty(type) && type.equals("card")) {
            dataService.getCustomerRecordList(this, callback, keyword, page, num);
        } else if (!StringUtil.isEmpty(type) && type.equals("coach")) {
            dataService.getMemberByCoachList(this, memberCallback, keyword, page, num);
        } else if (!StringUtil.isEmpty(type) && type.equals("appoint")) {
            dataService.getAppointCourseList(this, courseCallback, page, num, keyword, courseType);
        } else {
            dataService.getMemberList(this, memberCallback, keyword, page, num);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators when the screen leaves the foreground, so neither stays active
        // while hidden.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);

        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }

    }

    /**
     * Unlike the other result handlers, this one stops the refresh and load-more indicators
     * itself; the customer callback's onFinished stops them again on every outcome.
     */
    private void setCustomerData(CustomerList result) {
        if (page == 1) {
            if (mCardList != null) {
                mCardList.clear();
            }
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                mCardList.addAll(result.getDatas());
                purperseAdapter.setData(mCardList);
                purperseAdapter.notifyDataSetChanged();
                // Logged only in the non-empty branch, so get(0) always has an element.
                LOG.INFO(TAG, "mCardList=" + mCardList.get(0).toString());
                rlNoData.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无数据");
                ivBgData.setBackgroundResource(R.drawable.bg_no_query_data);
                purperseAdapter.notifyDataSetChanged();
            }
        } else {
            if (result.getDatas() != null) {
                mCardList.addAll(result.getDatas());
            }
            purperseAdapter.setData(mCardList);
            purperseAdapter.notifyDataSetChanged();
        }
        stopRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key finishes the activity and the method still returns false; other keys go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * 搜索框中的关键字变化
     */
    @Override
    public void onRefreshAutoComplete(String text) {//刷新数据
        LOG.INFO(TAG, "keyword=" + text);
        // Empty text hides the list, but the query below still runs with the empty keyword.
        if (StringUtil.isEmpty(text)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Reset so the reply replaces the list instead of appending to it.
        page = 1;
        getAutoCompleteData(text);
    }

    /**
     * 点击搜索键时edit text触发的回调
     */
    @Override
    public void onSearch(String text) {//更新数据并显示搜索后的结果
        LOG.INFO(TAG, "keyword1=" + text);
        // Unlike onRefreshAutoComplete, this leaves the list's visibility unchanged.
        page = 1;
        getAutoCompleteData(text);

    }

    /**
     * Stores the text as the keyword that later paging, refresh and item-click history saves
     * reuse, then queries with the current page; callers that want a fresh result set must reset
     * page to 1 first, as onSearch and onRefreshAutoComplete do.
     */
    private void getAutoCompleteData(String text) {
        keyword = text;
        getData();
    }

    /**
     * 保存历史记录
     */
    public void saveSearchHis(String item, String hisName) {
        // Nothing is saved for a null or empty keyword.
        if (!StringUtil.isEmpty(item)) {
            hisList.clear();
            // When history exists under this key, it is read as a JSON string list. Otherwise the
            // list starts with the keyword alone, which removeRepeatData then leaves unchanged.
            if (!StringUtil.isEmpty((String) SharedPreferencesUtils.get(this, hisName, ""))) {
                String strJson = (String) SharedPreferencesUtils.get(this, hisName, "");
                LOG.INFO(TAG, "历史及记录strJson=" + strJson);
                List<String> mHisList = new Gson().fromJson(strJson,
                        new TypeToken<List<String>>() {
                        }.getType());
                LOG.INFO(TAG, "历史及记录=" + mHisList.toString());
                hisList.addAll(mHisList);
            } else {
                hisList.add(item);
            }
            removeRepeatData(item);
            // New keywords are appended at the end, so the oldest is at index 0. For example, 10
            // stored entries plus a new one make 11, and removing index 0 brings the list back to
            // 10.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            String json = new Gson().toJson(hisList);
            // Saved back under the same key that SearchView was given in initView.
            SharedPreferencesUtils.put(this, hisName, json);
            LOG.INFO(TAG, "搜索历史记录=" + SharedPreferencesUtils.get(this, hisName, ""));
        }
    }

    /**
     * 仅在历史记录中不存在时添加
     */
    private void removeRepeatData(String item) {
        // A keyword already present keeps its old position, so repeating a search neither moves it
        // nor duplicates it.
        if (!hisList.contains(item)) {
            hisList.add(item);
        }

    }
}
