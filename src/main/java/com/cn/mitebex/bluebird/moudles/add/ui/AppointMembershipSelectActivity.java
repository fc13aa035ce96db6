/*
 * Lets the user pick members to book a course for, and choose which of each member's courses to
 * use. Rows come page by page from DataService into a RecyclerView, searchable by keyword. Tapping
 * a row toggles the member, fetches that member's courses and asks for one in a dialog. Shared
 * fields carry the state: mDatasList holds the loaded rows, mSelectedlist the members shown as
 * avatars and counted on btnNo, and mIDS the saved member-and-course choices, which are seeded
 * from EntryUtil's entry and written back on OK. onResume starts a refresh through the swipe
 * layout, and btn_ok returns the result with code 1003.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.cn.mitebex.bluebird.moudles.add.adapter.AppointMembershipAdapter;
import com.cn.mitebex.bluebird.moudles.add.adapter.CourseInfoAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointCourseBean;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberIds;
import com.cn.mitebex.bluebird.moudles.add.entry.MembersBean;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.ClearEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.cn.mitebex.bluebird.view.widget.CustomPopDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约课程 -- 预约人选择
 */
public class AppointMembershipSelectActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AppointMembershipSelectActivity.class.getName();
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_no_membership)
    TextView tvNoMembership;
    @BindView(R.id.rv_member_list)
    RecyclerView mRecyclerView;

    private TitleManager titleManaget;
    /**
     * Id of the member last tapped and kept. cancelSelect sets it to null, and okSelectedMsg
     * returns a result only while it is non-empty.
     */
    private String member;
    private LayoutInflater mInflater;
    @BindView(R.id.ll_galley)
    LinearLayout llGalley;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String name, sex, header;
    private AppointMembershipAdapter appointMembershipAdapter;
    private DataService dataService;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * One-based page index sent with each member request. Refresh, resume and search reset it to
     * 1, and load-more increments it. Each page asks for num (20) rows.
     */
    private int page = 1;
    private int num = 20;
    /**
     * Rows bound to appointMembershipAdapter. Each fresh search clears it, and setData appends
     * each page to it.
     */
    private List<AppointMembershipEntry.DatasBean> mDatasList = new ArrayList<AppointMembershipEntry.DatasBean>();
    /**
     * Members drawn in the avatar strip by addSelectMember. Its size is the left number of the
     * "n/maxOrderNum" counter.
     */
    private List<AppointMembershipEntry.DatasBean> mSelectedlist = new ArrayList<AppointMembershipEntry.DatasBean>();

    /**
     * Member-and-course choices carried between visits through EntryUtil. Confirming a course
     * clears it and adds one entry, so afterwards it holds only that member.
     */
    private List<AppointMembershipEntry.DatasBean> mIDS = new ArrayList<AppointMembershipEntry.DatasBean>();

    /**
     * Grows by one MembersBean each time OK is pressed with a member chosen, and is sent as JSON.
     */
    private List<MembersBean> mSelectMsg = new ArrayList<>();
    private String coursePrice;
    private String orderName;
    private int courseType;
    private int classesNum;
    private List<AppointCourseBean.DatasBean> mCourseList = new ArrayList<>();
    private CourseInfoAdapter courseAdapter;
    private int count = 0;
    @BindView(R.id.swipe_target)
    ScrollView llRefresh;
    /**
     * Adapter index of the last tapped row, -1 before any tap. Both course-dialog buttons update
     * the row at this index.
     */
    private int mPosition = -1;
    /**
     * Copied into the adapter and into restored rows by setData when saved mIDS members reappear
     * in a loaded page.
     */
    private boolean isAdapterSelect;
    private boolean select = false;
    private String coachBuy;
    AppointMembershipEntry.DatasBean clickedMember;
    AppointMembershipEntry.DatasBean contractEntry;


    /**
     * Fills the course list shown in the open course dialog. The loading dialog is dismissed on
     * every path, onFinished included.
     */
    private org.xutils.common.Callback.CommonCallback<AppointCourseBean> courseCallback = new org.xutils.common.Callback.CommonCallback<AppointCourseBean>() {
        @Override
        public void onSuccess(AppointCourseBean result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    AppointMembershipSelectActivity.this.setCourseData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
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
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    /**
     * Index in mCourseList of the ticked course, or -1 when none is ticked.
     */
    private int coursePosition = -1;
    private boolean isNewPage;
    private String keyWord;
    private String keyword;
    private String store;
    private String storeId;
    private String customerStatus;
    private String maxOrderNum;
    private String orderType;
    /**
     * Buy type of the confirmed course. Values 0, 1 and 2 pick the row label; it stays -1 until a
     * course is confirmed.
     */
    private int buyType = -1;
    private int buytype;
    private List<MemberIds> mIds = new ArrayList<>();
    /**
     * Label inside the last tapped row. It is kept so the course dialog can show the chosen buy
     * type there.
     */
    private TextView tvIsUseCourse;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        isNewPage = true;
        dataService = new DataService();
        titleManaget = new TitleManager(this, "选择约课会员", this);
        mInflater = LayoutInflater.from(this);
        // Reads the launch extras. getExtras() returns null when the Intent has none, so the
        // starting screen must supply them.
        coursePrice = this.getIntent().getExtras().getString("coursePrice");
        storeId = this.getIntent().getExtras().getString("store");
        classesNum = this.getIntent().getExtras().getInt("classesNum");
        courseType = this.getIntent().getExtras().getInt("courseType");
        maxOrderNum = this.getIntent().getExtras().getString("maxOrderNum");
        // The counter starts empty, e.g. "0/5" when maxOrderNum is "5".
        btnNo.setText("0/" + maxOrderNum);
        etSearch.addTextChangedListener(new EditChangedListener());
        tvNoMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNoMembership.getPaint().setAntiAlias(true);
        etSearch.setHint("");
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        appointMembershipAdapter = new AppointMembershipAdapter(mDatasList);

        // Restores the choices saved by okSelectedMsg on an earlier visit. The saved list is
        // assumed non-empty, because its first entry supplies buytype.
        if (EntryUtil.getEntry().mIds != null) {
            mIDS.addAll(EntryUtil.getEntry().mIds);
            isAdapterSelect = true;
            select = true;
            buytype = mIDS.get(0).buytype;
            mSelectedlist.addAll(mIDS);
            addSelectMember();
        }
        mRecyclerView.setAdapter(appointMembershipAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot move further down, the layout is put into
        // loading-more state, which is what drives onLoadMore for the next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        appointMembershipAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //会员
                clickedMember = mDatasList.get(position);
                mPosition = position;
                //判断点击的会员是否是刷新当前列表时,删除点击的数据
                if (mSelectedlist != null && mSelectedlist.size() > 0) {
                    for (int i = 0; i < mSelectedlist.size(); i++) {
                        if (!clickedMember.member.equals(mSelectedlist.get(i).member)) {
                            LOG.INFO(TAG, "重置数据《》《》2222222");
                            return;
                        } else {
                            appointMembershipAdapter.isClickSelected = false;
                            isAdapterSelect = false;
                            resetMemberStatus(position, false);
                            LOG.INFO(TAG, "重置数据《》《》1111111");
                        }
                    }
                } else {
                    // With nothing selected, the tapped row is marked selected and the adapter is
                    // told a click selection is active.
                    LOG.INFO(TAG, "重置数据《》《》333333");
                    appointMembershipAdapter.isClickSelected = true;
                    isAdapterSelect = true;
                    resetMemberStatus(position, true);
                }

                // The row flag set above decides the outcome. A selected row records the member's
                // details and joins mSelectedlist; an unselected row is dropped through
                // cancelSelect.
                if (mDatasList.get(position).isSelected) {
                    member = mDatasList.get(position).member;
                    name = mDatasList.get(position).name;
                    header = mDatasList.get(position).headPhoto;
                    sex = mDatasList.get(position).sex;
                    mSelectedlist.add(clickedMember);
                    LOG.INFO(TAG, "重置数据《》《》44444");
                } else {
                    LOG.INFO(TAG, "重置数据《》《》5555555");
                    cancelSelect();
                }

                // A row with no course yet asks for course options at once. The request is async,
                // so showCourseList creates courseAdapter before the reply reaches setCourseData.
                if (StringUtil.isEmpty(mDatasList.get(position).courseId)) {
                    getCourseInfo();
                    showCourseList();
                }

                // The row's course label reopens the course choice on later clicks. It is stored
                // so a confirmed choice can write the buy type into it.
                tvIsUseCourse = (TextView) view.findViewById(R.id.tv_isused_course);
                tvIsUseCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCourseInfo();
                        showCourseList();
                    }
                });
                // Rebuilds the avatar strip and counter to match mSelectedlist after every tap.
                addSelectMember();
                btnNo.setText(mSelectedlist.size() + "/" + maxOrderNum);
            }
        });
    }

    /**
     * Clears the current member and drops the tapped member's entries from the selection. It reads
     * the member from clickedMember, so clickedMember must already be set by a row tap.
     */
    private void cancelSelect() {
        //取消当前数据
        member = null;
        for (int i = 0; i < mSelectedlist.size(); i++) {
            if (clickedMember.member.equals(mSelectedlist.get(i).member)) {
                mSelectedlist.remove(i);
                LOG.INFO(TAG, "移除重复数据");
            }
        }
    }

    /**
     * Sets the flag only on the row at position (e.g. position 3 with true marks row 3 alone),
     * keeps the flag in select for setData to reuse, and rebinds the whole list.
     */
    private void resetMemberStatus(int position, boolean isSelect) {
        for (int i = 0; i < mDatasList.size(); i++) {
            if (i == position) {
                mDatasList.get(i).isSelected = isSelect;
            }
        }
        select = isSelect;
        appointMembershipAdapter.setData(mDatasList);
        appointMembershipAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the strip from scratch on each call. A photo path is loaded with the user's saas
     * base prefixed. Without a photo, sex "男" shows the boy image and any other non-empty sex
     * shows the girl image. An empty sex leaves the avatar blank.
     */
    private void addSelectMember() {
        llGalley.removeAllViews();
        for (int i = 0; i < mSelectedlist.size(); i++) {
            LOG.INFO(TAG, "添加会员选中的会员");
            View view = mInflater.inflate(R.layout.item_selected_member, llGalley, false);
            SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.iv_user_header);
            String headerUrl = mSelectedlist.get(i).headPhoto;
            if (!StringUtil.isEmpty(headerUrl)) {
                FrescoUtils.loadImage(UserConfig.getInstance().getUserinfo().getSaas() + headerUrl, img);
            } else {
                if (!StringUtil.isEmpty(mSelectedlist.get(i).sex)) {
                    if (mSelectedlist.get(i).sex.equals("男")) {
                        FrescoUtils.loadLocalImage(R.drawable.iv_boy, img);
                    } else {
                        FrescoUtils.loadLocalImage(R.drawable.iv_girl, img);
                    }
                }
            }
            llGalley.addView(view);
        }
    }

    /**
     * Asks for course options of the current member, so a row tap must set member first. The reply
     * arrives in courseCallback.
     */
    private void getCourseInfo() {
        dataService.getCourseInfo(this, courseCallback, coursePrice, member, classesNum);
    }

    /**
     * Replaces the course rows with the reply's data. It relies on courseAdapter having been built
     * by showCourseList.
     */
    private void setCourseData(AppointCourseBean result) {
        if (mCourseList != null) {
            mCourseList.clear();
        }
        mCourseList.addAll(result.getDatas());
        courseAdapter.setData(mCourseList);
        courseAdapter.notifyDataSetChanged();
    }

    private void showCourseList() {
        // Each dialog starts with no course ticked, so OK never reuses an earlier dialog's index.
        coursePosition = -1;
        View dialog = getLayoutInflater().inflate(R.layout.alterdialog_courseinfo_list, (ViewGroup) findViewById(R.id.alterdialog));
        RecyclerView mCourseInfoList = (RecyclerView) dialog.findViewById(R.id.rv_courseinfo_list);
        mCourseInfoList.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCourseInfoList.setLayoutManager(layoutManager);
        // Each opening builds a new adapter over the shared mCourseList, so a later setCourseData
        // refreshes the list visible in this dialog.
        courseAdapter = new CourseInfoAdapter(mCourseList);
        mCourseInfoList.setAdapter(courseAdapter);

        // Single choice: resetCourseData ticks only row i, and coursePosition remembers it for the
        // OK button.
        courseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                resetCourseData(i);
                coursePosition = i;
                courseAdapter.setData(mCourseList);
                courseAdapter.notifyDataSetChanged();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择课程种类");
        builder.setView(dialog);
        // The dialog cannot be dismissed by back or outside touch, so one of its two buttons
        // always settles the tapped member.
        builder.setCancelable(false);
        // Cancel undoes the tap. It removes the member from mSelectedlist, unmarks the row, and
        // redraws the strip and counter.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelSelect();
                appointMembershipAdapter.isClickSelected = false;
                isAdapterSelect = false;
                resetMemberStatus(mPosition, false);
                addSelectMember();
                btnNo.setText(mSelectedlist.size() + "/" + maxOrderNum);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a course ticked, its id and buy type go onto the tapped row and onto every
                // selected entry for this member. mIDS is then replaced by one entry built from
                // the stored name, sex and photo, e.g. member A with course X and buyType 1.
                if (coursePosition != -1) {
                    coachBuy = mCourseList.get(coursePosition).getId();
                    buyType = mCourseList.get(coursePosition).buyType;
                    mDatasList.get(mPosition).courseId = coachBuy;

                    //判断保存选择会员在刷新时，购买类型，课程的更改
                    for (int i = 0; i < mSelectedlist.size(); i++) {
                        if (member.equals(mSelectedlist.get(i).member)) {
                            mSelectedlist.get(i).courseId = coachBuy;
                        }
                    }
                    if (mIDS != null)
                        mIDS.clear();
                    AppointMembershipEntry.DatasBean datasBean = new AppointMembershipEntry.DatasBean();
                    datasBean.member = member;
                    datasBean.courseId = coachBuy;
                    datasBean.isSelected = select;
                    if (!StringUtil.isEmpty(header)) {
                        datasBean.headPhoto = header;
                    }
                    datasBean.name = name;
                    datasBean.sex = sex;
                    datasBean.buytype = buyType;
                    mIDS.add(datasBean);
                    // Shows which kind of course will be used: 0 bought, 1 gift, 2 free. Any other
                    // value leaves the label text as it was.
                    tvIsUseCourse.setVisibility(View.VISIBLE);

                    if (buyType == 0) {
                        tvIsUseCourse.setText("使用购买课");
                    } else if (buyType == 1) {
                        tvIsUseCourse.setText("使用赠送课");
                    } else if (buyType == 2) {
                        tvIsUseCourse.setText("使用免费课");
                    }
                } else {
                    // Pressing OK with no course ticked undoes the selection just as Cancel does.
                    cancelSelect();
                    appointMembershipAdapter.isClickSelected = false;
                    isAdapterSelect = false;
                    resetMemberStatus(mPosition, false);
                    btnNo.setText(mSelectedlist.size() + "/" + maxOrderNum);
                    addSelectMember();
                }
            }
        });

        builder.show();
    }

    /**
     * Ticks exactly the course at position and clears the rest. A position outside the list clears
     * every tick.
     */
    private void resetCourseData(int position) {
        for (int i = 0; i < mCourseList.size(); i++) {
            if (position == i) {
                mCourseList.get(i).isSelected = true;
            } else {
                mCourseList.get(i).isSelected = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to this screen reloads from page 1, so the list reflects current server
        // data.
        recoveryData();
    }

    private void recoveryData() {
        if (mDatasList != null) {
            mDatasList.clear();
        }
        // loadData only starts the refresh animation; the request itself goes out from onRefresh.
        page = 1;
        loadData();
    }

    /**
     * Appends one page. It then applies the saved mIDS choices to every loaded row with the same
     * member id, so a restored member shows as ticked with its course on whichever page it
     * arrives.
     */
    private void setData(AppointMembershipEntry result) {
        if (result.getDatas() != null) {
            mDatasList.addAll(result.getDatas());
        }

        if (mIDS != null && mIDS.size() > 0) {
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                for (int i = 0; i < mIDS.size(); i++) {
                    //保存选择会员ID
                    String memberId = mIDS.get(i).member;
                    for (int j = 0; j < mDatasList.size(); j++) {
                        if (memberId.equals(mDatasList.get(j).member)) {
                            appointMembershipAdapter.isClickSelected = isAdapterSelect;
                            mDatasList.get(j).courseId = mIDS.get(i).courseId;
                            mDatasList.get(j).isSelected = select;
                            mDatasList.get(j).buytype = mIDS.get(i).buytype;
                        }
                    }
                }
            }
            // While saved choices exist, the counter shows their count rather than
            // mSelectedlist's.
            btnNo.setText(mIDS.size() + "/" + maxOrderNum);
        }

        appointMembershipAdapter.setData(mDatasList);
        appointMembershipAdapter.orderName = orderName;
        appointMembershipAdapter.notifyDataSetChanged();
        LOG.INFO(TAG, mDatasList.toString());
        isNewPage = false;
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_ok, R.id.tv_no_membership})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_no_membership:
                showCustome();
                break;
            case R.id.btn_ok:
                okSelectedMsg();
                break;

            default:
                break;
        }
    }

    /**
     * With a member chosen, the member, course id and buy type are appended to mSelectMsg. The
     * list is returned as JSON under "members" and also stored in EntryUtil, with mIDS, for the
     * next visit. With no member, the screen closes without setting a result.
     */
    private void okSelectedMsg() {
        if (!StringUtil.isEmpty(member)) {
            MembersBean data = new MembersBean();
            data.buyType = buyType;
            data.coachBuy = coachBuy;
            data.member = member;
            mSelectMsg.add(data);
            Intent intent = new Intent();
            intent.putExtra("members", new Gson().toJson(mSelectMsg).toString());

            EntryUtil.getEntry().members = new Gson().toJson(mSelectMsg).toString();
            LOG.INFO(TAG, "members=" + new Gson().toJson(mSelectMsg));

            EntryUtil.getEntry().mIds = mIDS;
            setResult(1003, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Posting defers the call until the layout is attached. The layout then calls onRefresh.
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
     * Explains what to do when the wanted member is missing. The popup closes on an outside touch.
     */
    private void showCustome() {
        CustomPopDialog.Builder dialogBuild = new CustomPopDialog.Builder(this);
        dialogBuild.setTitle("没有要预约的会员");
        dialogBuild.setContent(getResources().getString(R.string.tv_no_member_tip));
        CustomPopDialog dialog = dialogBuild.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_membership_select_list;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Clears both indicators so the layout can start another refresh or load-more.
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned back on, and the list is cleared before the request, so page 1
        // replaces the old rows instead of joining them.
        mSwipeRefresh.setLoadMoreEnabled(true);
        mDatasList.clear();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The next page is appended to the current rows by setData.
        page++;
        getData();
    }

    private void getData() {
        // Shows the loading dialog. Search calls getAppointMembershipData directly, so typing does
        // not show it.
        showNetDialog("加载中...");
        getAppointMembershipData();
    }

    private void getAppointMembershipData() {
        // keyWord stays null until something is typed in the search box. classesNum and courseType
        // come from the launch extras.
        dataService.getOrderCourseMemberList(this, memberCallback, keyWord, coursePrice, storeId, "", classesNum, courseType, page, num);
    }

    /**
     * Receives pages for refresh, load-more and search. onSuccess, onCancelled and onFinished each
     * call stopRefresh, so the indicators clear whatever the outcome.
     */
    private org.xutils.common.Callback.CommonCallback<AppointMembershipEntry> memberCallback = new org.xutils.common.Callback.CommonCallback<AppointMembershipEntry>() {

        @Override
        public void onSuccess(AppointMembershipEntry result) {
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


    @Override
    public void onPause() {
        super.onPause();
        // Stops any running animation when leaving. onResume starts a fresh refresh on return.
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
        boolean flag = false;
        // Back closes the screen without setting a result, unlike the OK button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return flag;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Searches again from page 1 on each edit with text. Clearing the box does not reload, so
         * the last results stay until the next refresh.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // The current text becomes the keyword sent with the member request.
            keyWord = etSearch.getText().toString();
            if (!StringUtil.isEmpty(keyWord)) {
                if (mDatasList != null) {
                    mDatasList.clear();
                }
                page = 1;
                getAppointMembershipData();
            }
        }
    }
}
