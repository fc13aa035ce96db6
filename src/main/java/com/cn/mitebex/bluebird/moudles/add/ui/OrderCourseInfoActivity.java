/*
 * Shows the booking check screen for one course: it loads the course by the intent's id and
 * priceId, fills in name, type, coach and price, and lets the user choose store, lesson count,
 * person limit, time and members before submitting. The store, lesson and person choices share one
 * bottom wheel dialog whose listener writes pending fields, and the confirm button copies them
 * into the fields that are sent. Members are chosen in a separate picker started with request code
 * 1003, and the selection comes back through the shared EntryUtil entry. That entry is cleared
 * when the store changes, after a successful submit and on destroy. The submit button is enabled
 * only once a time, members and a store are all set.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.adapter.SelectedMemberAdapter;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberInfo;
import com.cn.mitebex.bluebird.moudles.add.entry.OrderCourseInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.BottomPopupWindow;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.WheelView;
import com.cn.mitebex.bluebird.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCourseInfoActivity extends BaseActivity {
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_member_selected)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_store_layout)
    RelativeLayout rlStoreLayout;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rl_membership_layout)
    RelativeLayout rlMembershipLayout;
    @BindView(R.id.tv_appointmember_name)
    TextView tvAppointName;
    @BindView(R.id.rl_course_num_layout)
    RelativeLayout rlCourseNumLayout;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.rl_appoint_person_no_layout)
    RelativeLayout rlAppointPersonNoLayout;
    @BindView(R.id.tv_max_appoint_no)
    TextView tvMaxAppointNo;
    @BindView(R.id.rl_coach_layout)
    RelativeLayout rlCoachLayout;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.rl_course_time_layout)
    RelativeLayout rlCourseTimeLayout;
    @BindView(R.id.tv_online_course_time)
    TextView tvOnlineCourseTime;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    private static final String TAG = "OrderCourseInfoActivity";
    private TitleManager titleManaget;
    private SelectedMemberAdapter selectedMemberAdapter;
    /**
     * Wheel labels for private lessons; a label's wheel position becomes the lesson count, so "2节"
     * arriving at selectedIndex 3 gives 3-1 = 2.
     */
    private String[] PRIVATECOURSES = {"1节", "2节"};
    private String[] TEAMCOURSES = {"1节"};
    private String[] storeNames;
    /**
     * Person-limit labels "1人".."N人", built in transToDatas from the course's maxOrderNum.
     */
    private String[] APPOINTMAXNO;
    private String id = "";
    private List<MemberInfo> mDataLists = new ArrayList<>();
    private String storeName;
    private String store;
    private String storeId;
    private String priceId;
    private String courseId;
    private String maxNo;
    /**
     * Sent on submit and shown in the member count label; -1 until setData sets it to 1, then
     * written directly by the person wheel as it scrolls.
     */
    private int maxOrderNum = -1;
    /**
     * Pending lesson count written by the wheel; classNum holds the confirmed value.
     */
    private int classesNum = -1;
    private String classTime;
    private String course;
    private String appointPersonNo;
    private String coursetype;
    private int courseType;
    private String coursePrice;
    private String price;
    private String courseNo;
    private String members;
    private OrderCourseInfo orderCourseInfo;
    private BottomPopupWindow bottomPopupWindow;
    /**
     * 0 = store, 1 = lesson count, 2 = person limit; chooses the wheel's items and which pending
     * fields the wheel listener writes.
     */
    private int selectType;
    /**
     * "0" for a private course, "1" for a team course; sent with the submit request.
     */
    private String orderType;
    private BottomSheetDialog bottomChooseDialog;
    private View outerView;
    private DataService dataService;
    private String courseTime;
    private int classNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_order_courseinfo;
    }

    @Override
    protected void initData() {
       getOrderCourseInfo();
    }

    /**
     * The loading dialog opened here is closed by the callback's onFinished or onCancelled;
     * dataService, id and priceId must already be set by initView.
     */
    private void getOrderCourseInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        dataService.getAppoinCourseInfo(this, callback, id,priceId);
    }

    /**
     * orderType is derived from the course type text, and stays unset if the text matches neither
     * type. A single store is preselected because the wheel would offer no choice. Lesson count
     * and person limit default to 1. The price is shown with two decimals (80 becomes "￥80.00")
     * but kept unformatted for submit.
     */
    private void setData(OrderCourseInfo result) {
        orderCourseInfo = result; coursetype = result.getCourse().courseType;
        if (coursetype.equals("私教课")){
            orderType = "0";
        }
        if (coursetype.equals("团体课")){
            orderType = "1";
        }
        tvCourseName.setText(result.getCourse().courseName);
        tvCourseType.setText(result.getCourse().courseType);
        tvCoachName.setText(result.getCourse().coachName);
        if (result.getStores() != null && result.getStores().size() == 1){
            tvStoreName.setText(result.getStores().get(0).getStoreName());
            storeId = result.getStores().get(0).getId();
            tvStoreName.setTextColor(getResources().getColor(R.color.c_et_gray));
        }
        tvCourseNum.setText("1节");
        classNum = 1;
        classesNum = 1 ;
        maxOrderNum = 1;
        tvMaxAppointNo.setText("1人");
        tvCoursePrice.setText("￥" + new DecimalFormat("#0.00").format(result.getCourse().price));
        price = String.valueOf(result.getCourse().price);
        transToDatas(result);
    }

    /**
     * For example, maxOrderNum 3 gives APPOINTMAXNO ["1人","2人","3人"] and maxNo "3", which is
     * handed to the member picker as its limit.
     */
    private void transToDatas(OrderCourseInfo result) {
            // storeNames must keep the same order as getStores(), since wheel positions are
            // turned back into store ids by index. A null store list gives no stores.
            storeNames = new String[result.getStores() == null ? 0 : result.getStores().size()];
         for (int i=0;i<storeNames.length;i++){
          storeNames[i] = result.getStores().get(i).storeName;
         }
        LOG.INFO(TAG,Arrays.toString(storeNames));
        APPOINTMAXNO = new String[result.getCourse().maxOrderNum];
        maxNo  = String.valueOf(result.getCourse().maxOrderNum);
        for (int i=0;i<result.getCourse().maxOrderNum;i++){
            APPOINTMAXNO[i] =  (i+1)+"人";
        }
    }


    @Override
    protected void initListener() {

    }

    /**
     * Selected members are shown in a five-column grid backed by mDataList, which onActivityResult
     * refills in place.
     */
    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "核对约课信息", this);
        id = getIntent().getStringExtra("id");
        priceId = getIntent().getStringExtra("priceId");
        mRecyclerView.setItemViewCacheSize(10);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        selectedMemberAdapter = new SelectedMemberAdapter(mDataList);
        mRecyclerView.setAdapter(selectedMemberAdapter);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * 验证不能为空项
     */
    public boolean checkNull() {
        boolean isNull = false;
        if (TextUtils.isEmpty("")) {
            isNull = true;
        }
        return isNull;
    }

    @OnClick({R.id.btn_ok, R.id.rl_store_layout, R.id.rl_course_num_layout,
            R.id.rl_appoint_person_no_layout,R.id.rl_course_time_layout,
            R.id.title_left_text, R.id.rl_membership_layout})
    @Override
    public void onClick(View view) {
        // Until the course info has loaded, only the time row and the back button do anything.
        if (orderCourseInfo == null && view.getId() != R.id.rl_course_time_layout && view.getId() != R.id.title_left_text) {
            return;
        }
        // Each wheel row only records which field it edits in selectType before building a fresh
        // dialog.
        switch (view.getId()) {
            case R.id.btn_ok:
                submitCourseMsg();
                break;
            case R.id.rl_store_layout://门店
                selectType = 0;
                showComDialog();
                break;
            case R.id.rl_course_num_layout://节次

                selectType = 1;
                showComDialog();
                break;
            case R.id.rl_course_time_layout://安排时间
                showTime();
                break;
            case R.id.rl_appoint_person_no_layout://允许约课人数
                selectType = 2;
                showComDialog();
                break;
            case R.id.rl_membership_layout://约课会员
                // The picker gets priceId under the key "coursePrice", the confirmed lesson count,
                // the store and the limit; courseType is 2 for a private course and 3 for a team
                // course, and no store means no jump.
                Bundle bundle =new Bundle();
                bundle.putString("coursePrice",priceId);
                bundle.putInt("classesNum",classNum);
                bundle.putString("store",storeId);
                bundle.putString("maxOrderNum",maxNo);
                if (coursetype.equals("团体课")){
                    courseType = 3;
                }
                if (coursetype.equals("私教课")){
                    courseType = 2;
                }
                bundle.putInt("courseType",courseType);
                if (StringUtil.isEmpty(storeId)){
                    toast("请选择门店");
                    return;
                }
                JumpUtils.JumpToForResult(OrderCourseInfoActivity.this,AppointMembershipSelectActivity.class,1003,bundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * Sends only confirmed values; the button that calls this is enabled by checkMustValue once
     * storeId, classTime and members are non-empty.
     */
    private void submitCourseMsg() {
        dataService.submitCourseInfo(this,saveCallback,storeId,priceId,price,classTime,members,maxOrderNum,classNum,orderType,id);
    }
    /**
     * Drops the member selection held on the shared EntryUtil entry, which onActivityResult reads
     * members and mIds from.
     */
    private void clearData(){
        EntryUtil.getEntry().mIds = null;
        EntryUtil.getEntry().mSelectList = null;
        EntryUtil.getEntry().members = null;
    }
    /**
     * resultCode is not checked, so any non-null result intent counts as a selection. The label
     * uses maxOrderNum: 2 members with a limit of 3 gives "已选2/3人".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (data != null) {
                    if (null != mDataList) {
                        mDataList.clear();
                    }
                        members = EntryUtil.getEntry().members;
                        mDataList.addAll(EntryUtil.getEntry().mIds);
                    LOG.INFO(TAG,"members="+members);
                    LOG.INFO(TAG,"mDataList="+mDataList.toString());
                        selectedMemberAdapter.setData(mDataList);
                        selectedMemberAdapter.notifyDataSetChanged();
                        tvAppointName.setText("已选"+mDataList.size()+"/"+maxOrderNum+"人");
                        tvAppointName.setTextColor(getResources().getColor(R.color.c_et_gray));
                        checkMustValue();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }
    /**
     * 滑轮表
     */
    private void initWheelView() {
        outerView = LayoutInflater.from(OrderCourseInfoActivity.this).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button mSureButton = (Button) outerView.findViewById(R.id.sure_btn);
        Button mCloseDialog = (Button) outerView.findViewById(R.id.date_choose_close_btn);
        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members were picked for the previous store, so a store change empties the list,
                // resets the label and re-checks the submit button before the new storeId is
                // stored.
                if (selectType == 0 && !StringUtil.isEmpty(storeName)){
                    if (!StringUtil.isEmpty(members)){
                        members = null;
                        mDataList.clear();
                        selectedMemberAdapter.setData(mDataList);
                        selectedMemberAdapter.notifyDataSetChanged();
                        tvAppointName.setText("请选择");
                        tvAppointName.setTextColor(getResources().getColor(R.color.c_de));
                        checkMustValue();
                    }
                    clearData();
                    tvStoreName.setText(storeName);
                    tvStoreName.setTextColor(getResources().getColor(R.color.c_et_gray));
                    storeId = store;
                    checkMustValue();
                }
                // Only lesson and limit choices that were set, by scrolling or by the defaults
                // below, are applied.
                if (selectType == 1 && !StringUtil.isEmpty(courseNo)){
                    tvCourseNum.setText(courseNo);
                    // classNum is what gets sent to the member picker and on submit; it only
                    // follows classesNum once the choice is confirmed.
                    classNum = classesNum;
                }
                if (selectType ==2 && !StringUtil.isEmpty(appointPersonNo)){
                    tvMaxAppointNo.setText(appointPersonNo);
                    maxNo = String.valueOf(maxOrderNum);
                }
                dismissBottomDialog();
            }
        });
        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });

        // Items arrive with the wheel offset, so each case subtracts from selectedIndex to get a
        // count or list index.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                if (selectType ==0){
                    storeName =  item;
                    // The wheel is offset by 2, so the first real item arrives as selectedIndex 2;
                    // subtracting 2 maps it back to the index in getStores(), which storeNames
                    // mirrors in the same order.
                    store = orderCourseInfo.getStores().get(selectedIndex-2).getId();}
                if (selectType ==1){
                    courseNo = item;
                    // Index 2 ("1节") gives 1 and index 3 ("2节") gives 2.
                    classesNum = selectedIndex-1;
                }
                // For a team course the third label "3人" arrives at index 4 and gives 4-1 = 3; a
                // private course always stays at 1.
                if (selectType ==2){
                    appointPersonNo = item;
                    if (coursetype.equals("团体课")){
                        maxOrderNum = selectedIndex-1;
                    }else {
                        maxOrderNum = 1;
                    }

                }
            }
        });
        // 设置偏移
        wv.setOffset(2);
        //数据
        if (selectType ==0){
            wv.setItems(Arrays.asList(storeNames));
        }if (selectType ==1){
            if (coursetype.equals("私教课")){
                wv.setItems(Arrays.asList(PRIVATECOURSES));
            }else {
                wv.setItems(Arrays.asList(TEAMCOURSES));
            }
        }if(selectType ==2){
            wv.setItems(Arrays.asList(APPOINTMAXNO));
        }


        // 设置初始位置
        wv.setSeletion(0);
        // 默认取第一项
        if (selectType ==0 && storeNames.length > 0){
            storeName = storeNames[0];
           store =  orderCourseInfo.getStores().get(0).getId();
        }
        if (selectType == 1){
            // Confirming without scrolling keeps the lesson count shown.
            courseNo = tvCourseNum.getText().toString();
            classesNum = classNum;

        }
        if (selectType == 2){
            // Confirming without scrolling keeps the person limit shown.
            appointPersonNo = tvMaxAppointNo.getText().toString();
        }
    }

    /**
     * Called after every change to time, members or store, so the button state follows the latest
     * values.
     */
    private void checkMustValue() {
        if (!StringUtil.isEmpty(classTime) &&
                !StringUtil.isEmpty(members)  &&
                !StringUtil.isEmpty(storeId) ){
            btnOk.setEnabled(true);
        }else {
            btnOk.setEnabled(false);
        }
    }

    /**
     * Clearing the field lets the next showComDialog build a new dialog around the new wheel view.
     */
    public void dismissBottomDialog() {
        if (bottomChooseDialog.isShowing()) {
            bottomChooseDialog.dismiss();
        }
        bottomChooseDialog = null;
    }
     /**
      * initWheelView must run first because it creates outerView, which becomes the dialog
      * content; the height is 245 converted through Utils.px.
      */
     private void showComDialog() {
        initWheelView();
        bottomChooseDialog = new BottomSheetDialog(this);
        bottomChooseDialog.contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250)
                .outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }








    /**
     * 请求服务器数据的回调
     */
    private CommonCallback<OrderCourseInfo> callback = new CommonCallback<OrderCourseInfo>() {
        @Override
        public void onSuccess(OrderCourseInfo result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The loading dialog is still closed by onFinished after this toast.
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

    /**
     * An empty time is ignored. Otherwise it becomes classTime, which is shown, sent on submit and
     * counted by checkMustValue.
     */
    private void showTime() {
        DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(OrderCourseInfoActivity.this,
                new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        LOG.INFO(TAG,"time="+time);
                            if (!StringUtil.isEmpty(time)){
                                classTime = time;
                                tvOnlineCourseTime.setText(classTime);
                                tvOnlineCourseTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                                checkMustValue();
                            }
                    }
                }, 0);
        startDateChooseDialog.showDateChooseDialog();
    }

    /**
     * 请求服务器数据的回调
     */
    private CommonCallback<BaseResponse> saveCallback = new CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    clearData();
                    JumpUtils.JumpToMainActivity(OrderCourseInfoActivity.this);
                } else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("提交失败,请检查网络状况");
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
     * The adapter's list: onActivityResult and the store change clear and refill this same
     * instance, then pass it to setData and notify the adapter.
     */
    public List<AppointMembershipEntry.DatasBean> mDataList = new ArrayList<>();



}
