/*
 * Shows a customer's full profile from lists that UserBaseInfoFragment left in EntryUtil, without
 * making any network request. onResume rebuilds the three local lists from EntryUtil, then
 * getUserDetailInfo pushes them into the three adapters, so the lists must be filled before the
 * adapters are refreshed. The status read from the last row decides whether the title bar shows
 * the edit action.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.moudles.work.adapter.UserInfoAdapter;
import com.cn.mitebex.bluebird.moudles.work.adapter.UserInfoOtherAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.moudles.work.bean.UserDetailInfo;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.view.FullyLinearLayoutManager;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详细信息界面
 */
public class UserDetailMsgActivity extends BaseActivity {
	@BindView(R.id.rl_user_info)
	RecyclerView mRecyclerView;
	@BindView(R.id.rl_source_info)
	RecyclerView rvMidList;
	@BindView(R.id.rl_card_info)
	RecyclerView rvTopList;
	@BindView(R.id.et_note)
	EditText etNote;
	@BindView(R.id.cv_card_info)
	CardView mCvCardInfo;
	@BindView(R.id.cv_source_info)
	CardView mCvSourceInfo;
	private TitleManager titleManaget;
	private UserInfoAdapter userInfoAdapter;
	private List<NewDataInfo> mList = new ArrayList<>();
	private List<NewDataInfo> mTop= new ArrayList<>();
	private List<NewDataInfo> mMid = new ArrayList<>();
	private UserDetailInfo userDetailInfo;
	private UserInfoOtherAdapter mTopAdapter;
	private UserInfoOtherAdapter mNextAdapter;
	private String Status,remark;

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	/**
	 * Builds the title bar and three lists: basic info, card info and source info. The card list
	 * gets a FullyLinearLayoutManager with nested scrolling turned off.
	 */
	@Override
	protected void initView() {
		titleManaget = new TitleManager(this, "会员资料", this);
		//初始化RecyclerView
		mRecyclerView.setItemViewCacheSize(10);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		userInfoAdapter = new UserInfoAdapter(mList);
		mRecyclerView.setAdapter(userInfoAdapter);
		rvTopList.setHasFixedSize(true);
		rvTopList.setNestedScrollingEnabled(false);
		FullyLinearLayoutManager tLayoutManager = new FullyLinearLayoutManager(this);
		rvTopList.setItemViewCacheSize(10);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvTopList.setLayoutManager(tLayoutManager);
		rvTopList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		mTopAdapter = new UserInfoOtherAdapter(mTop);
		rvTopList.setAdapter(mTopAdapter);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvMidList.setItemViewCacheSize(10);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvMidList.setLayoutManager(mLayoutManager);
		rvMidList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		mNextAdapter = new UserInfoOtherAdapter(mMid);
		rvMidList.setAdapter(mNextAdapter);

	}

	/**
	 * Reloads on every resume so the profile shows current EntryUtil data, for example after
	 * returning from the edit screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setData();
		getUserDetailInfo();
	}

	/**
	 * Each local list is cleared and refilled from EntryUtil rather than replaced, because the
	 * adapters were built around these same list objects in initView.
	 */
	private void setData() {
		//清空数据
		if (mList != null) {
			mList.clear();
		}
		if (mTop != null) {
			mTop.clear();
		}
		if (mMid != null) {
			mMid.clear();
		}
		mList.addAll(EntryUtil.getEntry().getmListData());
		mTop.addAll(EntryUtil.getEntry().mTopListData);
		// With no card rows (any non-formal status) both card panels are hidden and the status
		// comes from the last basic row, which packageNewData always fills with 会员状态. For formal
		// members the last card row holds it instead.
		if (mTop==null||mTop.size()<=0){
			mCvCardInfo.setVisibility(View.GONE);
			mCvSourceInfo.setVisibility(View.GONE);
				Status = EntryUtil.getEntry().getmListData().get(mList.size()-1).getRight();
		}else {
			Status = mTop.get(mTop.size() - 1).getRight();
			mCvCardInfo.setVisibility(View.VISIBLE);
			mCvSourceInfo.setVisibility(View.VISIBLE);
		}

		mMid.addAll(EntryUtil.getEntry().mMidListData);
		etNote.setText(EntryUtil.getEntry().getRemark());
		//如果当前客户状态是新客户，客户编辑才显示
		if (Status.equals("新客户")) {
			titleManaget.showTextView(TitleManager.RIGHT_INDEX, "编辑");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_base_msg;
	}

	@Override
	protected void otherViewClick(View view) {

	}

	@Override
	@OnClick({R.id.title_left_text})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_left_text:
				finish();
				break;
			case R.id.title_right_text:
				JumpUtils.JumpTo(this, EditUserDetailMsgActivity.class);
				break;
		}
	}

	/**
	 * Gives each adapter its list again and redraws it in full.
	 */
	private void getUserDetailInfo() {
		userInfoAdapter.setData(mList);
		userInfoAdapter.notifyDataSetChanged();
		mTopAdapter.setData(mTop);
		mTopAdapter.notifyDataSetChanged();

		mNextAdapter.setData(mMid);
		mNextAdapter.notifyDataSetChanged();
	}



	// 返回键关闭当前页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
