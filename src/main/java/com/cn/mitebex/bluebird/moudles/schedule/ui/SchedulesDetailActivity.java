/*
 * Shows one schedule entry loaded from the server and lets the user act on it. initView reads the
 * entry id and eventType from the launching intent and picks which cards and title appear, and
 * each onResume asks DataService for the detail. callback hands a successful reply to
 * setDetailData, which fills the views and stores memberId, scheduleId and phoneNo for the click
 * handlers. The action button either marks the entry complete (eventType 0), closing the screen on
 * success, or opens AddContractRecordActivity (eventType 1). A touch listener on the note field
 * stops the parent from taking drag gestures while the field itself can scroll.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.ScheduleDetail;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.common.Callback;

public class SchedulesDetailActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "SchedulesDetailActivity";
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.tv_user_card_no)
    TextView tvUserCardNo;
    @BindView(R.id.tv_use_phone)
    TextView tvUsePhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_schedule_status)
    TextView tvScheduleStatus;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;
    @BindView(R.id.cv_user_base_msg)
    CardView cvUserBaseMsg;
    @BindView(R.id.cv_user_no)
    CardView cvUserNo;
    @BindView(R.id.cv_user_event)
    CardView cvUserEvent;
    @BindView(R.id.cv_user_detail)
    CardView cvUserDetail;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    private TitleManager titleManaget;
    private String headerUrl = "http://xqproduct.xiangqu.com/FhvU7uVm1ojzbtvPp3z66-MgxBH2?imageView2/2/w/300/q/90/format/jpg/@w/$w$@/@h/$h$@/730x730/";
    private String scheduleId;
    private String mEventId;
    /**
     * Read once in initView, defaulting to 1; it drives the visible cards, the title source, the
     * button label and the click branch, and value 2 falls into empty branches, so nothing is
     * changed for it.
     */
    private int eventType;//0：工作日程 1：联系会员
    private String phoneNo;
    /**
     * memberId, scheduleId and phoneNo are assigned only in setDetailData, so they stay null until
     * the first successful load.
     */
    private String memberId;
    private DataService dataService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_schedule;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes status and button state when the user comes back,
        // for example from AddContractRecordActivity.
        getScheduleDetail();
    }

    private void getScheduleDetail() {
        // The dialog is closed by callback's onFinished whether the request succeeds, fails or is
        // cancelled.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // mEventId and eventType come from the launching intent in initView, which must run before
        // the first onResume.
        dataService.getScheduleDetail(this, callback, mEventId, eventType);
    }

    /**
     * Fills every detail view from one reply; it runs on each successful reload, so each label is
     * overwritten rather than appended.
     */
    private void setDetailData(ScheduleDetail result) {
        //set  header
        if (!StringUtil.isEmpty(result.getDetail().getMemberPhoto())) {
            // Plain concatenation with no separator added: a saas prefix "A/" and photo path
            // "b.jpg" give "A/b.jpg".
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + result.getDetail().getMemberPhoto();
            LOG.INFO(TAG, "headerUrl=" + headerUrl);
            FrescoUtils.loadImage(headerUrl, ivUserHeader);
        } else {
            // With no photo and a null sex, neither local image is loaded and the header keeps
            // whatever it showed before.
            if (result.getDetail().getSex() != null) {
                if (result.getDetail().getSex().equals("男")) {
                    LOG.INFO(TAG, "设置本地图片");
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy, ivUserHeader);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_girl, ivUserHeader);
                }
            }
        }
        tvPlanTime.setText(result.getDetail().getEventTime());
        etNote.setText(result.getDetail().getDescription());
        // An empty card number is shown as a dash placeholder so the row never looks blank.
        if (StringUtil.isEmpty(result.getDetail().getMemberCard())) {
            tvUserCardNo.setText("- -");
        } else {
            tvUserCardNo.setText(result.getDetail().getMemberCard());
        }
        tvUsePhone.setText(result.getDetail().getMemberPhone());
        tvName.setText(result.getDetail().getMemberName());
        tvUserType.setText(result.getDetail().getMemberStatus());
        //非活动传递的类型
        if (eventType == 0) {
            tvTitle.setText(result.getDetail().getTitle());
            btnProcessDetail.setText("标记为完成");
        } else if (eventType == 1) {
            tvTitle.setText(result.getDetail().getTheme());
            btnProcessDetail.setText("添加联系记录");
        } else if (eventType == 2) {
        }
        //0：未开始 2：已完成 3：未完成
        if (result.getDetail().getStatus() == 0) {
            tvScheduleStatus.setText("未开始");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.VISIBLE);
        } else if (result.getDetail().getStatus() == 1) {
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.VISIBLE);
        } else if (result.getDetail().getStatus() == 2) {
            tvScheduleStatus.setText("已完成");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_et_gray));
            btnProcessDetail.setVisibility(View.GONE);
        } else if (result.getDetail().getStatus() == 3) {
            tvScheduleStatus.setText("未完成");
            tvScheduleStatus.setTextColor(getResources().getColor(R.color.c_red));
            btnProcessDetail.setVisibility(View.VISIBLE);
        }
        //0：不提醒，1：到时提醒, 2：提前10分钟，3:提前15分钟，4：提前30分钟,5:提前1小时,6:提前1天
        if (result.getDetail().getAdvanceTimeType() == 0) {
            tvNotifyTime.setText("不提醒");
        } else if (result.getDetail().getAdvanceTimeType() == 1) {
            tvNotifyTime.setText("到时提醒");
        } else if (result.getDetail().getAdvanceTimeType() == 2) {
            tvNotifyTime.setText("提前10分钟");
        } else if (result.getDetail().getAdvanceTimeType() == 3) {
            tvNotifyTime.setText("提前15分钟");
        } else if (result.getDetail().getAdvanceTimeType() == 4) {
            tvNotifyTime.setText("提前30分钟");
        } else if (result.getDetail().getAdvanceTimeType() == 5) {
            tvNotifyTime.setText("提前1小时");
        } else if (result.getDetail().getAdvanceTimeType() == 6) {
            tvNotifyTime.setText("提前1天");
        }
        // These values feed the click handlers: memberId and scheduleId go into the bundle for
        // AddContractRecordActivity, scheduleId into completeSchedule, and phoneNo into
        // setIvCallPhone.
        this.memberId = result.getDetail().getMemberid();
        this.scheduleId = result.getDetail().getId();
        this.phoneNo = result.getDetail().getMemberPhone();
    }

    @Override
    protected void initListener() {
        // The activity itself handles touches on the note field; see onTouch.
        etNote.setOnTouchListener(this);
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        mEventId = getIntent().getStringExtra("id");
        // A missing "eventType" extra is treated as 1.
        eventType = getIntent().getIntExtra("eventType", 1);
        LOG.INFO(TAG, "mEventId=" + mEventId + ",eventType=" + eventType);
        btnProcessDetail.setEnabled(true);
        etNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Places the cursor after whatever text the field holds at this point.
        etNote.setSelection(etNote.getText().length(), etNote.getText().length());
        // eventType 0 hides the two member cards; eventType 1 shows all four cards.
        if (eventType == 0) {
            cvUserEvent.setVisibility(View.VISIBLE);
            cvUserDetail.setVisibility(View.VISIBLE);
            cvUserNo.setVisibility(View.GONE);
            cvUserBaseMsg.setVisibility(View.GONE);
            tvTitleType.setText("标题");
            titleManaget = new TitleManager(SchedulesDetailActivity.this, "工作日程详情", this);
        } else if (eventType == 1) {
            //非活动
            cvUserEvent.setVisibility(View.VISIBLE);
            cvUserDetail.setVisibility(View.VISIBLE);
            cvUserNo.setVisibility(View.VISIBLE);
            cvUserBaseMsg.setVisibility(View.VISIBLE);
            tvTitleType.setText("主题");
            titleManaget = new TitleManager(SchedulesDetailActivity.this, "联系计划详情", this);
        } else if (eventType == 2) {

        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    public boolean checkNull() {
        boolean isNull = false;
        if (TextUtils.isEmpty("")) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * Dispatches the three views bound in the binding class; for an eventType other than 0 or 1
     * the action button does nothing.
     */
    @Override
    @OnClick({R.id.btn_process_detail, R.id.iv_call_phone, R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.iv_call_phone:
                setIvCallPhone();
                break;
            case R.id.btn_process_detail:
                if (eventType == 0) {
                    completeSchedule();
                } else if (eventType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scheduleid", scheduleId);
                    bundle.putString("memberid", memberId);
                    JumpUtils.JumpTo(SchedulesDetailActivity.this, AddContractRecordActivity.class, bundle);
                }
                break;

        }
    }

    private void setIvCallPhone() {
        // With no phone number stored, for example before the detail has loaded, the tap is
        // ignored.
        if (!StringUtil.isEmpty(phoneNo)) {
            // The dial action opens the dialer with the number filled in rather than placing the
            // call, so the user still confirms it.
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            phoneIntent.setData(Uri.parse("tel:" + phoneNo));
            startActivity(phoneIntent);
        }
    }

    /**
     * 标记为完成
     */
    private void completeSchedule() {
        // The reply is handled by comCallback, which closes the screen on success or shows the
        // server message.
        dataService.completeSchedule(this, comCallback, scheduleId);
    }

    private Callback.CommonCallback<ScheduleDetail> callback = new Callback.CommonCallback<ScheduleDetail>() {
        @Override
        public void onSuccess(ScheduleDetail result) {
            // Only a reply whose code equals Contans.reqSucess fills the views; any other reply
            // leaves the screen unchanged with no message.
            if (result != null && result.getCode().equals(Contans.reqSucess)) {
                setDetailData(result);
                dismissNetDialog();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Only network or parsing failures reach here; onFinished still closes the dialog
            // afterwards.
            toast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancel, so the dialog is always dismissed.
            dismissNetDialog();
        }
    };


    private Callback.CommonCallback<BaseResponse> comCallback = new Callback.CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            // A null reply is ignored silently; a non-success code shows the server's own message.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    finish(); //修改成功后关闭界面
                } else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            toast("提交失败,请检查网络状况");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * While the note field can scroll, the parent is told not to intercept the gesture so it
     * scrolls the field instead of the page, and on ACTION_UP interception is allowed again;
     * returning false lets the EditText still process the touch for focus, cursor and its own
     * scrolling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_note:
                if (canVerticalScroll(etNote)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Compares the laid-out text height with the visible height minus padding: text 500 px tall in
     * a 220 px field with 10 px top and bottom padding gives a difference of 300, so at scrollY 0
     * the check 0 < 299 returns true; text shorter than the box, say a difference of -50, gives 0
     * < -51, false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of exactly zero means the text fits precisely and there is nothing to
        // scroll.
        if (scrollDifference == 0) {
            return false;
        } else {
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }
    }
}
