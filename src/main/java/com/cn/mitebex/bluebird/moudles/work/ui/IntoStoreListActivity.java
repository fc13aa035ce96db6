/*
 * Shows a paged list of today's store-entry records, ten rows per request, with a header that
 * shows the server's total count. initView builds the list, its header and the adapter. initData
 * makes the first request, and pull-to-refresh or load-more fetch again through getData. Every
 * reply goes to one shared callback, which appends rows in setData and keeps page in step with
 * what actually loaded. Tapping a row stores it in the shared entry holder and opens
 * UserBaseInfoActivity.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.work.adapter.IntoStoreListAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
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

public class IntoStoreListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener,SuperBaseAdapter.OnItemClickListener{

    @BindView(R.id.rv_into_stored_list)
    SuperRecyclerView superRecyclerView;

    private static final String TAG = IntoStoreListActivity.class.getName();
    private IntoStoreListAdapter mAdapter;
    private TitleManager titleManaget;
    private DataService dataService;
    /**
     * Page number sent with the next request, starting at 1. onRefresh resets it, onLoadMore
     * raises it, and a failed load-more lowers it again, never below 1.
     */
    private int page = 1;
    /**
     * Rows asked for in each request.
     */
    private int num = 10;

    /**
     * Rows shown in the list. It is only changed in place (clear, addAll), and each change is
     * followed by notifyDataSetChanged.
     */
    private List<IntoStoreList.DatasBean>mDataList = new ArrayList<>();
    /**
     * Last non-null reply, stored before its code is checked. onLoadMore compares its total with
     * the number of rows loaded.
     */
    private IntoStoreList mResult;
    private List<IntoStoreList.DatasBean> dataList = new ArrayList<>();
    private TextView tvPersonNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_into_store_record;
    }

    /**
     * One callback serves every request, so the value of page when a reply arrives decides whether
     * setData treats it as a refresh or a load-more.
     */
    private org.xutils.common.Callback.CommonCallback<IntoStoreList>callback = new org.xutils.common.Callback.CommonCallback<IntoStoreList>(){

        @Override
        public void onSuccess(IntoStoreList intoStoreList) {
            // A null reply changes nothing here, so this method stops neither indicator.
            if(intoStoreList != null){
                mResult = intoStoreList;
                // The dialog is closed here only for code "200". For other codes, onFinished
                // closes it. The list and header update only on "200"; on another code the
                // indicators stop and a load-more's page is asked for again next time.
                if(intoStoreList.getCode().equals(Contans.reqSucess)){
                    setData(intoStoreList);
                    dismissNetDialog();
                } else {
                    superRecyclerView.completeRefresh();
                    superRecyclerView.completeLoadMore();
                    if (page > 1) page --;
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // A failed load-more gives back its page, so the next load-more asks for the same page
            // again; a failed first page stays at 1.
            dismissNetDialog();
            superRecyclerView.completeRefresh();
            superRecyclerView.completeLoadMore();
            if (page > 1) page --;
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(CancelledException e) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    private void initAdapter(){
        mAdapter = new IntoStoreListAdapter(IntoStoreListActivity.this,mDataList);
        // headerView must already be inflated when this runs, which is why initView sets it up
        // before calling initAdapter.
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener(this);
        superRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {

    }

    private View headerView;
    private View footerView;
    @Override
    protected void initView() {
        titleManaget = new TitleManager(this,"进店统计", this);
        dataService = new DataService();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置缓存条数
        superRecyclerView.setItemViewCacheSize(10);
        //设置分割线
        superRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(layoutManager);

        // 开启下拉刷新和加载更多
        superRecyclerView.setRefreshEnabled(true);
        superRecyclerView.setLoadMoreEnabled(true);

        // 刷新和加载更多回调
        superRecyclerView.setLoadingListener(this);
        // The header is inflated against the list's parent for its layout parameters but is not
        // attached (false); the adapter adds it as a header row.
        headerView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);
        // Kept so that setData can write the total into the header.
        tvPersonNo = (TextView) headerView.findViewById(R.id.tv_person_no);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(IntoStoreListActivity.this,"你点击了头部",Toast.LENGTH_SHORT).show();
            }
        });

        initAdapter();

    }


    private void addHeadView(){
        View headView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
    }

    private void addFootView(){
        View footView = getLayoutInflater().inflate(R.layout.intostore_top_header, (ViewGroup) superRecyclerView.getParent(), false);
        mAdapter.addFooterView(footView);
    }

    private void setData(IntoStoreList result){
        // The total is written both to the adapter and to the header text view.
        mAdapter.setPersonNo(String.valueOf(result.getTotal()));
        // Page 1 is either the first load or a refresh, whose list onRefresh has already cleared,
        // so both branches append; they differ only in which indicator they end. For example, with
        // a total of 23, page 1 adds 10 rows and page 2 brings the list to 20.
        if (page == 1) {
            superRecyclerView.completeRefresh();
            mDataList.addAll(result.getDatas());
            mAdapter.notifyDataSetChanged();
        } else {
            superRecyclerView.completeLoadMore();
            mDataList.addAll(result.getDatas());
            mAdapter.notifyDataSetChanged();
        }
        tvPersonNo.setText(String.valueOf(result.getTotal()));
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

    private void getData(){
        // Opens the loading dialog and requests the current page with num rows; the reply arrives
        // in callback.
        showNetDialog("加载中...");
        dataService.getTodayIntoStore(IntoStoreListActivity.this,callback,page,num);
    }

    @Override
    public void onRefresh() {
        // Order matters here: page is reset and the list emptied before the request, so the page 1
        // branch of setData appends to an empty list instead of repeating rows.
        page = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        getData();

    }

    @Override
    public void onLoadMore() {
        // mResult is set only by a successful response. Before the first reply (or after it
        // failed) load-more only ends, asking for no page. Once the loaded rows reach the server
        // total, paging stops. For example, with a total of 23 and 10 rows per page, page 3 brings
        // the list to 23 and the next load-more sets no-more.
        if (mResult == null) {
            superRecyclerView.completeLoadMore();
        } else if(mDataList.size() >= mResult.getTotal()){
            superRecyclerView.setNoMore(true);
        }else {
            page ++;
            getData();
        }
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The chosen row goes to the next screen through the shared entry holder, so it has to be
        // set before the jump.
        EntryUtil.getEntry().mIData = mDataList.get(position);
        JumpUtils.JumpTo(IntoStoreListActivity.this,UserBaseInfoActivity.class);
    }
}
