/*
 * Builds a filter screen from two selectable label grids and returns the chosen filter to the
 * calling screen. The "type" extra chooses the mode: "coach" shows a store picker and hides the
 * status grid, and any other value shows the member status grid. initData requests the status
 * list, and setData replaces the status grid labels with the server names. The OK button calls
 * setSelectData, which maps selected labels back to status ids, reduces the sex grid to a single
 * value and sets a result whose code depends on the mode. Taps and long presses come back through
 * onClick and onLongClick, whose type argument says which grid sent them.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.work.adapter.MainAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerStatusList;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员筛选界面
 */
public class SelectMemberActivity extends BaseActivity implements MainAdapter.ClickListener,
        DragSelectRecyclerViewAdapter.SelectionListener {
    private final static String TAG = SelectMemberActivity.class.getSimpleName();
    /**
     * Initial status labels; setData replaces them with the server names, and setSelectData builds
     * ids only from server statuses, so selections made before the reply give an empty status
     * filter.
     */
    private String[] typeLabels = "新客户 签约客户 未激活会员".split(" ");
    private String[] sexLabels = "男 女".split(" ");
    @BindView(R.id.user_role_list)
    DragSelectRecyclerView userRoleList;
    @BindView(R.id.sex_list)
    DragSelectRecyclerView sexList;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_select_store)
    RelativeLayout rlSelectStore;
    @BindView(R.id.tv_store_select)
    TextView tvStoreSelect;
    @BindView(R.id.tv_member_type)
    TextView tvItemtype;
    private MainAdapter mSexAdapter, mAdapter;
    private TitleManager titleManaget;
    private String fromType;
    private String id, storeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    protected void initView() {

        // getExtras() must be non-null and must hold "type", since both are dereferenced without
        // any check.
        fromType = getIntent().getExtras().getString("type");
        //coach：教练  user：会员状态
        if (fromType.equals("coach")) {
            rlSelectStore.setVisibility(View.VISIBLE);
            userRoleList.setVisibility(View.GONE);
            tvItemtype.setText("业务门店");
        } else {
            rlSelectStore.setVisibility(View.GONE);
            userRoleList.setVisibility(View.VISIBLE);
            tvItemtype.setText("会员状态");
        }
        tvStoreSelect.setText("全部门店");
        titleManaget = new TitleManager(this, "筛选", this);
        dataService = new DataService();
        // The third argument tags the adapter, 0 for the status grid and 1 for the sex grid,
        // matching the type checks in onClick and onLongClick; selections are restored from
        // savedInstanceState, the counterpart of onSaveInstanceState.
        mAdapter = new MainAdapter(this, typeLabels, 0);
        mAdapter.setSelectionListener(this);
        mAdapter.restoreInstanceState(savedInstanceState);
        userRoleList.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_width)));
        userRoleList.setAdapter(mAdapter);

        mSexAdapter = new MainAdapter(this, sexLabels, 1);
        mSexAdapter.setSelectionListener(this);
        mSexAdapter.restoreInstanceState(savedInstanceState);
        sexList.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_width)));
        sexList.setAdapter(mSexAdapter);
    }

    @Override
    protected void initData() {
        dataService.getMemberStatus(this, callback);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.title_left_text, R.id.rl_select_store, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://确定
                setSelectData();
                break;
            case R.id.rl_select_store:
                JumpUtils.JumpToForResult(this, StoreSelectListActivity.class, Contans.RES_CODE);
                break;
            // Reset reuses onBackPressed, which only clears the selections of both grids.
            case R.id.btn_reset://重置
                onBackPressed();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code Contans.RES_CODE rather than on the request code, and reads
        // the store's "id" and "storeName" from the reply.
        switch (resultCode) {
            case Contans.RES_CODE:
                if (data != null) {
                    id = data.getStringExtra("id");
                    storeName = data.getStringExtra("storeName");
                    tvStoreSelect.setText(storeName);
                }
                break;
        }
    }

    private void setData(CustomerStatusList result) {
        // Labels are rebuilt in server order, so label index i corresponds to status i; the
        // adapter's selected indices are left as they were.
        userTypeList = result.getDatas();
        typeLabels = new String[result.getDatas().size()];
        for (int i = 0; i < result.getDatas().size(); i++) {
            typeLabels[i] = result.getDatas().get(i).name;
        }
        mAdapter.setLabels(typeLabels);
        mAdapter.notifyDataSetChanged();
    }

    private List<CustomerStatusList.DatasBean> userTypeList = new ArrayList<>();
    private String userType;

    private void setSelectData() {
        Intent intent = new Intent();
        if (userTypeList != null) {
            StringBuilder sb = new StringBuilder();
            int traverse = 0;
            for (CustomerStatusList.DatasBean status : userTypeList) {
                // For each server status, every selected index is checked for a matching label,
                // and the matching ids are joined with commas in server order, so selected labels
                // for statuses with ids 3 and 7 give "3,7".
                for (Object selectedIndex : mAdapter.getSelectedIndices()) {
                    if (status.name.equals(mAdapter.getItem((Integer) selectedIndex))) {
                        if (traverse > 0) {
                            sb.append(",");
                        }
                        sb.append(status.id);
                        traverse++;
                    }
                }
            }
            userType = sb.toString();
            intent.putExtra("customerStatus", userType);
        }
        // x counts selected sex entries: one selection yields its label, and a second sets sex to
        // "", so choosing both sexes sends an empty value; with nothing selected, sex keeps its
        // previous value, which is null on first use.
        int x = 0;
        LOG.INFO(TAG, "sex=" + mSexAdapter.getSelectedIndices().length);
        for (Object selectedIndex : mSexAdapter.getSelectedIndices()) {
            if (x > 0) {
                sex = "";
            } else {
                sex = mSexAdapter.getItem((Integer) selectedIndex);
            }
            x++;
        }
        intent.putExtra("sex", sex);
        LOG.INFO(TAG, "sex=" + sex + ",userType=" + userType + ",mSexAdapter.getSelectedIndices().length=" + mSexAdapter.getSelectedIndices().length);

        // When nothing is chosen the screen finishes without setResult, so the caller gets no
        // result; the status string is empty whenever no selected label matched a server status.
        if (mSexAdapter.getSelectedIndices().length <= 0 && StringUtil.isEmpty(id) && StringUtil.isEmpty(userType)) {
            finish();
        } else {
            // Coach mode returns the store id with Contans.RES_SELECT_STORE_CODE, while other
            // modes return with Contans.RES_CODE and also clear the status grid.
            if (fromType.equals("coach")) {
                intent.putExtra("id", id);
                setResult(Contans.RES_SELECT_STORE_CODE, intent);
            } else {
                setResult(Contans.RES_CODE, intent);
                mAdapter.clearSelected();
            }
            finish();
        }
        // Runs after finish has been requested and clears the sex grid on every path.
        mSexAdapter.clearSelected();
    }

    private String sex = null;

    private CommonCallback<CustomerStatusList> callback = new CommonCallback<CustomerStatusList>() {
        @Override
        public void onCancelled(CancelledException arg0) {
            dismissNetDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }

        @Override
        public void onSuccess(CustomerStatusList result) {
            // A null result skips dismissNetDialog here, but onFinished dismisses the dialog as
            // well.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
                dismissNetDialog();
            }
        }
    };
    private DataService dataService;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both adapters write into the same Bundle, mirroring the paired restoreInstanceState
        // calls in initView.
        mAdapter.saveInstanceState(outState);
        mSexAdapter.saveInstanceState(outState);
    }

    @Override
    public void onClick(int index, int type) {
        if (type == 0) {
            mAdapter.toggleSelected(index);
        }
        if (type == 1) {
            mSexAdapter.toggleSelected(index);
        }
    }

    @Override
    public void onLongClick(int index, int type) {
        if (type == 0) {
            // A long press starts drag selection from that index on the grid that sent it.
            userRoleList.setDragSelectActive(true, index);
        }
        if (type == 1) {
            sexList.setDragSelectActive(true, index);
        }
    }

    @Override
    public void onDragSelectionChanged(int count) {

    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; it only clears selections, and the screen is closed
        // through the title button or the OK button.
        if (mAdapter.getSelectedCount() > 0) {
            mAdapter.clearSelected();
        }
        if (mSexAdapter.getSelectedCount() > 0) {
            mSexAdapter.clearSelected();
        }
    }


}
