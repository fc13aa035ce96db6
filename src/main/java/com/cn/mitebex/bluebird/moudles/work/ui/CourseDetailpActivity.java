/*
 * Shows one purchased or assigned course. The buy id passed in the intent is sent to the data
 * service, and a successful reply fills the course title, a note field and two label/value lists.
 * processData builds value arrays that line up index by index with fixed label arrays chosen by
 * buyType: 0 gives nine top rows and seven middle rows, and 1 gives eight and two. setState fills
 * the status row, and addItem pairs labels with values into the lists the two adapters display.
 * The stored reply later feeds the store dialog, and its course id is passed on when the course
 * card is tapped.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseDetailAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.FullyLinearLayoutManager;
import com.cn.mitebex.bluebird.view.ScorollEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;
import com.cn.mitebex.bluebird.view.widget.CustomPopDialog;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情...
 */

public class CourseDetailpActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = CourseDetailpActivity.class.getName();
    private TitleManager titleManaget;
    private String userId, buyId, courseId;
    private MemberListEntry.DatasBean datasBean;
    private DataService dataService;
    private CourseDetail courseDetail;
    private CourseDetailAdapter mTopAdapter, mNextAdapter;
    /**
     * These are copied from the reply in setData. status picks the text of the status row in
     * setState, and buyType selects which label arrays and array sizes apply.
     */
    private int status, buyType, switchX;
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    /**
     * These row lists are handed to the top and middle adapters. addItem appends to them, and
     * nothing here empties them.
     */
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();
    @BindView(R.id.rl_course_detail)
    RelativeLayout rlCourseDetail;
    @BindView(R.id.et_note)
    ScorollEditText etNote;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.cv_course_detail)
    CardView cvCourseDetail;
    @BindView(R.id.cv_user_event)
    CardView cvUserEvent;
    @BindView(R.id.cv_mid_layout)
    CardView cvMidLayout;
    /**
     * These value arrays are filled by processData. Index i holds the value for label i of
     * whichever label array matches buyType.
     */
    String[] rmid;
    String[] rtop;
    /**
     * These are the labels for a bought course (buyType 0). topBuy has nine entries and midBuy has
     * seven, matching the sizes processData gives rtop and rmid for that case.
     */
    String[] topBuy = {"课程类型", "价位", "可授课门店", "教练等级", "教练", "有效期", "剩余购买课", "剩余赠送课", "课程状态"};
    String[] midBuy = {"购买时间", "购买门店", "凭证类型", "实付金额", "销售员", "购买课节数", "赠送课节数"};

    /**
     * These are the labels for a free course (buyType 1): eight top rows and two middle rows,
     * matching the array sizes processData allocates for any non-zero buyType.
     */
    String[] topFree = {"课程类型", "价位", "可授课门店", "教练等级", "教练", "有效期", "剩余免费课", "课程状态"};
    String[] midFree = {"分配时间", "免费课节数"};


    /**
     * This handles the reply to the detail request. Only a reply whose code equals
     * Contans.reqSucess reaches setData, and any other code shows the server message as a toast. A
     * null result does nothing, and the network dialog is dismissed on finish or cancel.
     */
    private Callback.CommonCallback<CourseDetail> callback = new Callback.CommonCallback<CourseDetail>() {
        @Override
        public void onSuccess(CourseDetail result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_detail;
    }

    @Override
    protected void initView() {
        cvCourseDetail.setVisibility(View.VISIBLE);
        // getExtras() is read without a null check, so the caller must supply the "buyid" extra.
        // CourseListActivity puts the purchase id under that key.
        buyId = getIntent().getExtras().getString("buyid");
        LOG.INFO(TAG, "buyId=" + buyId);
        datasBean = EntryUtil.getEntry().getmDataBean();
        // The member is read from the shared entry holder, from whichever list the customer was
        // opened.
        userId = EntryUtil.getEntry().getMember();
        dataService = new DataService();
        titleManaget = new TitleManager(this, "课程详情", this);
        // Both the event card and the middle card start hidden and are shown only once setData has
        // a successful reply.
        cvUserEvent.setVisibility(View.GONE);
        cvMidLayout.setVisibility(View.GONE);
        rvTopList.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList.setLayoutManager(layoutManager);
        rvTopList.addItemDecoration(new DividerItemDecoration(CourseDetailpActivity.this, LinearLayoutManager.VERTICAL));
        mTopAdapter = new CourseDetailAdapter(mTop);
        mTopAdapter.courseType = "0";
        rvTopList.setAdapter(mTopAdapter);
        mTopAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 2 is the teaching-stores row in both label sets, so tapping it opens the
                // store list dialog.
                if (position == 2) {
                    showCustome();
                }
            }
        });
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        rvMidList.setHasFixedSize(true);
        // Nested scrolling is turned off for the middle list so its scrolling is not handled apart
        // from its container.
        rvMidList.setNestedScrollingEnabled(false);
        rvMidList.setItemViewCacheSize(10);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(mLayoutManager);
        rvMidList.addItemDecoration(new DividerItemDecoration(CourseDetailpActivity.this, LinearLayoutManager.VERTICAL));
        mNextAdapter = new CourseDetailAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);
    }

    @Override
    protected void initListener() {
        etNote.setOnTouchListener(this);
    }

    @Override
    protected void initData() {
        // The request fires once, from initData, and its reply is handled by callback.
        getCourseDetail();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * This lists the course's sales stores in a dialog that closes on an outside tap. It reads
     * courseDetail, which is set only in setData, but rows exist only after setData has run, so
     * row 2 cannot be tapped before then.
     */
    private void showCustome() {
        CustomPopDialog.Builder dialogBuild = new CustomPopDialog.Builder(this);
        dialogBuild.setTitle("授课门店");
        dialogBuild.setContent(courseDetail.getDatas().salesStores);
        CustomPopDialog dialog = dialogBuild.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    @OnClick({R.id.title_left_text, R.id.rl_course_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            // The course card opens the course description, passing courseId under the same
            // "buyid" key. courseId is null until setData has run.
            case R.id.rl_course_detail:
                Bundle bundle = new Bundle();
                bundle.putString("buyid", courseId);
                JumpUtils.JumpTo(this, CourseProduceActivity.class, bundle);
                break;
            default:
        }
    }

    private void getCourseDetail() {
        dataService.getCourseDetail(this, callback, buyId);
    }

    /**
     * This applies a successful reply. status, buyType and courseDetail are stored first because
     * processData and setState read them from fields; setState reads expiryday through
     * courseDetail. It then builds the rows, refreshes both adapters and shows the remark in the
     * note field.
     */
    private void setData(CourseDetail result) {
        tvCourseName.setText(result.getDatas().courseName);
        status = result.getDatas().status;
        buyType = result.getDatas().buyType;
        switchX = result.getDatas().switchX;
        courseDetail = result;
        courseId = result.getDatas().courseId;
        cvUserEvent.setVisibility(View.VISIBLE);
        cvMidLayout.setVisibility(View.VISIBLE);
        processData(result);
        addItem();
        mTopAdapter.setData(mTop);
        mTopAdapter.notifyDataSetChanged();
        mNextAdapter.setData(mMid);
        mNextAdapter.notifyDataSetChanged();
        etNote.setText(result.getDatas().remark);
    }

    /**
     * Fills rtop and rmid from the reply. The arrays are sized by buyType: 0 gives 9 and 7 slots,
     * and any other value gives 8 and 2. Indexes 0 to 5 of rtop are shared by both types. For
     * buyType 0, slots 6 and 7 hold bought and given lessons. For buyType 1, slot 6 holds given
     * lessons. The last top slot is filled by setState.
     */
    private void processData(CourseDetail result) {
        if (buyType == 0) {
            rtop = new String[9];
            rmid = new String[7];
        } else {
            rmid = new String[2];
            rtop = new String[8];
        }
        rtop[0] = result.getDatas().courseType;
        // For example, a price of 300 becomes "￥300元".
        rtop[1] = "￥" + result.getDatas().price + "元";
        rtop[2] = result.getDatas().salesStoreNum + "个门店";
        rtop[3] = result.getDatas().levelName;
        rtop[4] = result.getDatas().coachName;
        // Validity is shown as start~end, both taken from the reply's getters.
        rtop[5] = result.getDatas().getStartDate() + "~" + result.getDatas().getEndDate();
        if (buyType == 1) {
            rtop[6] = result.getDatas().givingcourseNum + "节";
        }
        if (buyType == 0) {
            rtop[6] = result.getDatas().buycourseNum + "节";
            rtop[7] = result.getDatas().givingcourseNum + "节";
        }
        // setState writes the status into the last top slot: index 8 for buyType 0 and index 7
        // otherwise.
        setState();
        if (buyType == 1) {
            rmid[0] = result.getDatas().buyTime;
            rmid[1] = result.getDatas().givingNum + "节";
        }
        if (buyType == 0) {
            rmid[0] = result.getDatas().buyTime;
            rmid[1] = result.getDatas().storeName;
            rmid[2] = result.getDatas().voucherType;
            rmid[3] = "￥" + result.getDatas().received;
            rmid[4] = result.getDatas().salesperson;
            rmid[5] = result.getDatas().buyNum + "节";
            rmid[6] = result.getDatas().givingNum + "节";
        }

    }

    /**
     * Maps status to the text of the last top row. Status 0 shows the days left before expiry, so
     * an expiryday of 5 gives "5天后到期". Statuses 1 to 4 give fixed texts, and any other status
     * leaves the slot null.
     */
    private void setState() {
        switch (status) {
            case 0:
                if (buyType == 0) {
                    rtop[8] = courseDetail.getDatas().expiryday + "天后到期";
                } else {
                    rtop[7] = courseDetail.getDatas().expiryday + "天后到期";
                }
                break;
            case 1:
                if (buyType == 0) {
                    rtop[8] = "正常";
                } else {
                    rtop[7] = "正常";
                }
                break;
            case 2:
                if (buyType == 0) {
                    rtop[8] = "未开始";
                } else {
                    rtop[7] = "未开始";
                }
                break;
            case 3:
                if (buyType == 0) {
                    rtop[8] = "已过期";
                } else {
                    rtop[7] = "已过期";
                }
                break;
            case 4:
                if (buyType == 0) {
                    rtop[8] = "已完成";
                } else {
                    rtop[7] = "已完成";
                }
                break;
            default:

                break;
        }
    }

    /**
     * Pairs each label with the value at the same index and appends the pairs to mTop and mMid.
     * Only buyType 0 or 1 adds rows, and any other value leaves both lists unchanged. The label
     * counts match the array sizes from processData, so for type 0 the indexes run 0 to 8 and 0 to
     * 6.
     */
    private void addItem() {
        if (buyType == 0) {
            for (int i = 0; i < topBuy.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = topBuy[i];
                data.right = rtop[i];
                mTop.add(data);
            }
        } else if (buyType == 1) {
            for (int i = 0; i < topFree.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = topFree[i];
                data.right = rtop[i];
                mTop.add(data);
            }
        }
        if (buyType == 0) {
            for (int i = 0; i < midBuy.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = midBuy[i];
                data.right = rmid[i];
                mMid.add(data);
            }
        } else if (buyType == 1) {
            for (int i = 0; i < midFree.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = midFree[i];
                data.right = rmid[i];
                mMid.add(data);
            }
        }
    }

    /**
     * While the note field is being touched, its parent is asked not to intercept touch events, so
     * the field keeps the gesture. On ACTION_UP the parent may intercept again. Returning false
     * leaves the event to the field's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_note:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK removes the pointer index bits, so ACTION_UP still
                // matches when several fingers are down.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }
}
