/*
 * Shows one customer's summary: a header, three label/value rows, a contact-record list and
 * buttons for calling, full details and contracts. initView picks the customer id from the shared
 * EntryUtil entry, and every onResume requests that customer's detail again. A successful reply
 * goes through setData, which fills the header and rows, then packageNewData, which builds the
 * label/value lists for the detail page. The "look detail" click copies those lists into EntryUtil
 * before opening UserDetailMsgActivity, which reads them back there. Fields such as type, sex,
 * headerUrl, userPhone and member are set by setData and read later by the other methods and click
 * handlers.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseFragment;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.ContractAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserBaseInfoFragment extends BaseFragment {
	@BindView(R.id.rl_contract_list)
	RecyclerView rlContractList;
	@BindView(R.id.iv_call_phone)
	ImageView ivCallPhone;
	@BindView(R.id.iv_user_header)
	SimpleDraweeView ivUserHeader;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_user_type)
	TextView tvUserType;
	@BindView(R.id.tv_title1)
	TextView tvTitle1;
	@BindView(R.id.tv_title2)
	TextView tvTitle2;
	@BindView(R.id.tv_title3)
	TextView tvTitle3;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_user_sex)
	TextView tvUserSex;
	@BindView(R.id.tv_user_duration)
	TextView tvUserDuration;
	@BindView(R.id.tv_look_detail)
	TextView tvLookDetail;
	@BindView(R.id.tv_look_contract_detail)
	TextView tvLookContractDetail;
	@BindView(R.id.tv_no_data)
	TextView tvNoData;
	EntryUtil entry = EntryUtil.getEntry();
	private DataService dataService;
	private String userId;
	private MemberListEntry.DatasBean datasBean;
	private IntoStoreList.DatasBean mIData;
	private FollowupList.DatasBean mFData;
	private String type;
	private String userName;
	private String userPhone;
	private String sex;
	private String member;
	private boolean isSex;
	private static final String TAG = UserBaseInfoFragment.class.getSimpleName();
	String headerUrl;
	private String userType;
	private ContractAdapter contractAdapter;
	private List<MemberDetail.ContactRecord> contactRecords = new ArrayList<>();
	/**
	 * Runs the detail request's result. Any code other than Contans.reqSucess only shows the
	 * server message, and a null result is ignored. On success the member info is also stored in
	 * EntryUtil for other screens.
	 */
	private Callback.CommonCallback<MemberDetail> callback = new Callback.CommonCallback<MemberDetail>() {
		@Override
		public void onSuccess(MemberDetail result) {
			if (result != null) {
				if (result.getCode().equals(Contans.reqSucess)) {
					setData(result);
					EntryUtil.getEntry().memberInfoBean = result.getMemberInfo();
				} else {
					//请求失败
					ToastUtil.setToast(result.getMsg());
				}
			}
		}

		@Override
		public void onError(Throwable throwable, boolean b) {

		}

		// Both cancellation and normal completion close the network dialog, so it goes away
		// whatever the outcome.
		@Override
		public void onCancelled(Callback.CancelledException e) {
			dismissNetDialog();
		}

		@Override
		public void onFinished() {
			dismissNetDialog();
		}
	};
	private List<NewDataInfo> mListData = new ArrayList<>();
	private List<NewDataInfo> mTopListData = new ArrayList<>();
	private List<NewDataInfo> mMidListData = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_baseinfo;
	}

	/**
	 * The three entry checks run in order and each later non-null bean overwrites userId. The
	 * follow-up bean beats the into-store bean, which beats the member-list bean.
	 */
	@Override
	protected void initView() {
		if (entry.getmDataBean() != null) {
			datasBean = entry.getmDataBean();
			userId = datasBean.getId();
			LOG.INFO(TAG, "datasBean=" + datasBean.toString());
		}
		if (entry.mIData != null) {
			mIData = entry.mIData;
			userId = mIData.getId();
		}
		if (entry.mFData != null) {
			mFData = entry.mFData;
			userId = mFData.getId();
		}
		dataService = new DataService();
		//初始化RecyclerView
		rlContractList.setItemViewCacheSize(10);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rlContractList.setLayoutManager(layoutManager);
		rlContractList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		contractAdapter = new ContractAdapter(contactRecords, getActivity());
		rlContractList.setAdapter(contractAdapter);
	}

	/**
	 * 设置上半部分数据
	 */
	private void setTopData() {
		// Picks the three left-hand labels from the customer status. setItemTitleRight in setData
		// fills the matching values in the same order, so both branch lists must change together.
		if (type.equals("新客户")) {
			setItemTitleLeft("性别", "电话", "客户分类");
		} else if (type.equals("签约客户")) {
			setItemTitleLeft("性别", "生日", "意向会籍");
		} else {
			setItemTitleLeft("电话", "生日", "会籍有效期");
		}
		// A server photo wins over the local sex-based placeholder.
		if (!StringUtil.isEmpty(headerUrl)) {
			FrescoUtils.loadImage(headerUrl, ivUserHeader);
		} else {
			// A null sex with no header photo gets the girl image, like any sex other than 男.
			if ("男".equals(sex)) {
				FrescoUtils.loadLocalImage(R.drawable.iv_boy, ivUserHeader);
			} else {
				FrescoUtils.loadLocalImage(R.drawable.iv_girl, ivUserHeader);
			}
		}

		tvName.setText(userName);
		tvUserType.setText(type);
	}

	private void setItemTitleLeft(String title1, String title2, String title3) {
		tvTitle1.setText(title1);
		tvTitle2.setText(title2);
		tvTitle3.setText(title3);
	}

	@Override
	protected void loadData() {

	}

	/**
	 * Requests the detail again each time the fragment resumes, so the screen refreshes after
	 * returning from another page. userId must already be set by initView; if no entry bean was
	 * present it stays null.
	 */
	@Override
	public void onResume() {
		super.onResume();
		dataService.getMemberDetail(getActivity(), callback, userId);
	}

	/**
	 * Called only from a successful response. type, userName, userPhone, sex, member and headerUrl
	 * must be assigned before setTopData and packageNewData, because both read these fields
	 * instead of the result.
	 */
	private void setData(MemberDetail result) {
		//当前客户是是新客户时，编辑才显示
		if (result.getMemberInfo().getStatus().equals("新客户")) {
			getActivity().sendBroadcast(new Intent("update.right.title.action"));
		}
		type = result.getMemberInfo().getStatus();
		userName = result.getMemberInfo().getName();
		userPhone = result.getMemberInfo().getMobile();
		sex = result.getMemberInfo().sex;
		member = result.getMemberInfo().id;
		if (!StringUtil.isEmpty(result.getMemberInfo().headPhoto)) {
			// Builds the photo URL by prefixing the relative headPhoto path with the logged-in
			// user's saas base value.
			headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + result.getMemberInfo().headPhoto;
		}
		setTopData();
		LOG.INFO(TAG, "type=" + result.getMemberInfo().getStatus());
		// Values line up with the labels chosen in setTopData. Example: for a signed customer the
		// rows read 性别/sex, 生日/birthday, 意向会籍/membership type. Validity gets a 天 suffix, so 30
		// becomes "30天".
		if (type.equals("新客户")) {
			setItemTitleRight(result.getMemberInfo().getSex(), result.getMemberInfo().getMobile(), result.getMemberInfo()
					.getCustomerType());
		} else if (type.equals("签约客户")) {
			setItemTitleRight(result.getMemberInfo().getSex(), result.getMemberInfo().getBirthday(), result.getMemberInfo()
					.getMembershiptype());
		} else {
			setItemTitleRight(result.getMemberInfo().getMobile(), result.getMemberInfo().getBirthday(), result.getMemberInfo()
					.getValidity() + "天");
		}
		packageNewData(result);
		// The adapter holds contactRecords, so the list is cleared and refilled in place rather
		// than replaced. An empty or null record list hides the RecyclerView and shows the no-data
		// text instead.
		if (contactRecords != null) {
			contactRecords.clear();
		}
		if (result.getContactRecord() != null && result.getContactRecord().size() > 0) {
			rlContractList.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			LOG.INFO(TAG, "联系记录=" + result.getContactRecord().get(0).toString());
			contactRecords.addAll(result.getContactRecord());
			contractAdapter.setData(contactRecords);
			contractAdapter.notifyDataSetChanged();
		} else {
			rlContractList.setVisibility(View.GONE);
			tvNoData.setVisibility(View.VISIBLE);
		}
	}

	private void setItemTitleRight(String rTitle1, String rTitle2, String rTitle3) {
		tvUserName.setText(rTitle1);
		tvUserSex.setText(rTitle2);
		tvUserDuration.setText(rTitle3);
	}

	/**
	 * 封装详情页面中需要用到的数据
	 */
	private void packageNewData(MemberDetail result) {
		// The three lists are cleared first so repeated responses from onResume don't append
		// duplicate rows.
		if (mListData != null) {
			mListData.clear();
		}
		if (mTopListData != null) {
			mTopListData.clear();
		}
		if (mMidListData != null) {
			mMidListData.clear();
		}
		MemberDetail.MemberInfoBean memberInfo = result.getMemberInfo();
		// Formal members get three lists: 7 basic rows, 6 card rows and 4 source rows. Every other
		// status puts all its rows in mListData and leaves the top and middle lists empty.
		// UserDetailMsgActivity relies on this: an empty top list hides its card and source
		// panels.
		if (type.equals("正式会员")) {
			// Re-arms the flag so the first row, the photo row, carries the sex value.
			isSex = true;
			setItem("照片", headerUrl);
			setItem("姓名", memberInfo.getName());
			setItem("性别", memberInfo.getSex());
			setItem("生日", memberInfo.birthday);
			setItem("电话", memberInfo.getMobile());
			setItem("微信", memberInfo.getWeixin());
			setItem("状态", memberInfo.membershipstatus);
			setTopItem("会员卡号", memberInfo.cardid);
			setTopItem("所属门店", memberInfo.storeName);
			setTopItem("会籍顾问", memberInfo.advisor);
			setTopItem("会籍有效期", memberInfo.getValidity() + "天");
			setTopItem("入会时间", memberInfo.joinTime);
			setTopItem("会员状态", memberInfo.getStatus());
			setMidItem("信息来源", memberInfo.getInfosource());
			if (memberInfo.isIsTellIn()) {
				setMidItem("电话来访", "是");
			} else {
				setMidItem("电话来访", "否");
			}

			setMidItem("客户分类", memberInfo.getCustomerType());
			setMidItem("会员类型", memberInfo.getMemberType());
		} else {
			isSex = true;
			setItem("照片", headerUrl);
			setItem("姓名", memberInfo.getName());
			setItem("性别", memberInfo.getSex());
			//如果是新客户，则不显示生日信息
			if (!type.equals("新客户")) {
				setItem("生日", memberInfo.birthday);
			}
			setItem("电话", memberInfo.getMobile());
			setItem("微信", memberInfo.getWeixin());
			//如果是新客户，则不显示意向会籍和会籍有效期
			if (!type.equals("新客户")) {
				if (type.equals("签约客户")) {
					setItem("意向会籍", memberInfo.getMembershiptype());
				} else {
					setItem("会籍有效期", memberInfo.getValidity() + "天");
				}
			}

			setItem("信息来源", memberInfo.getInfosource());
			if (memberInfo.isIsTellIn()) {
				setItem("电话来访", "是");
			} else {
				setItem("电话来访", "否");
			}

			setItem("客户分类", memberInfo.getCustomerType());
			//如果是新客户，则不显示会员类型
			if (!type.equals("新客户")) {
				setItem("会员类型", memberInfo.getMemberType());
			}

			setItem("会员状态", memberInfo.getStatus());
		}
		// The id and remark are shared through EntryUtil; the detail activity fills its note field
		// from this remark.
		EntryUtil.getEntry().setId(memberInfo.getId());
		EntryUtil.getEntry().setRemark(memberInfo.getRemark());
	}

	private void setItem(String left, String right) {
		NewDataInfo data = new NewDataInfo();
		// Consumes the flag so only the first item after it is set gets its sex field set.
		if (isSex) {
			data.sex = sex;
			isSex = !isSex;
		}
		data.right = right;
		data.left = left;
		mListData.add(data);
	}

	private void setTopItem(String left, String right) {
		NewDataInfo data = new NewDataInfo();
		data.right = right;
		data.left = left;
		mTopListData.add(data);
	}

	private void setMidItem(String left, String right) {
		NewDataInfo data = new NewDataInfo();
		data.right = right;
		data.left = left;
		mMidListData.add(data);
	}

	/**
	 * Only these three views are routed here. Calling only works once setData has filled
	 * userPhone, and the contract page gets the member id from the last response.
	 */
	@OnClick({R.id.iv_call_phone, R.id.tv_look_detail, R.id.tv_look_contract_detail})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_call_phone:
				setIvCallPhone();
				break;
			case R.id.tv_look_detail:
				//传递值
				EntryUtil.getEntry().setmListData(mListData);
				EntryUtil.getEntry().mTopListData = mTopListData;
				EntryUtil.getEntry().mMidListData = mMidListData;

				JumpUtils.JumpTo(getActivity(), UserDetailMsgActivity.class);
				break;
			//查看合同详情
			case R.id.tv_look_contract_detail:
				Bundle bundle = new Bundle();
				bundle.putString("member", member);
				JumpUtils.JumpTo(getActivity(), MembershipContractListActivity.class, bundle);
				break;
		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call. An empty
	 * number does nothing.
	 */
	private void setIvCallPhone() {
		if (!StringUtil.isEmpty(userPhone)) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + userPhone));
			startActivity(intent);
		}
	}
}
