/*
 * Lets the user write a contact-record note for a member and mark whether the contact was valid,
 * then submits it through DataService. The member and schedule ids come from the starting intent,
 * and the schedule id also picks the title. A text watcher keeps mContent current and turns the
 * submit button on or off. A radio listener sets contactRsult. Submission runs only after both are
 * filled, and the callback closes the screen on a success code. Touch handling lets the note field
 * scroll inside a scrolling parent.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

public class AddContractRecordActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = "SchedulesDetailActivity";
    @BindView(R.id.et_record)
    EditText etNote;
    @BindView(R.id.rb_contract_val)
    RadioButton rbContractVal;
    @BindView(R.id.rb_contract_noval)
    RadioButton rbContractNoval;
    @BindView(R.id.rg_layout)
    RadioGroup rgLayout;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;
    private TitleManager titleManaget;
    private String memberId;
    private String scheduleId;
    private DataService dataService;
    /**
     * Null until a radio choice is made, then "1" for valid or "0" for not valid; submission is
     * refused while it is empty.
     */
    private String contactRsult;
    /**
     * Latest note text, refreshed in afterTextChanged; it stays null until the first edit.
     */
    private String mContent;

    @Override
    protected void initData() {

    }

    private void subMitRecord() {
        // The loading dialog opened here is closed in callback.onFinished, whatever the outcome of
        // the request.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // scheduleId may be null when the screen was started without a "scheduleid" extra; it is
        // passed on as is.
        dataService.subMitRecord(this, callback, scheduleId, memberId, mContent, contactRsult);
    }


    @Override
    protected void initListener() {
        etNote.setOnTouchListener(this);
        rgLayout.setOnCheckedChangeListener(radiogpchange);// 选中
    }


    @Override
    protected void initView() {
        dataService = new DataService();
        memberId = getIntent().getStringExtra("memberid");
        scheduleId = getIntent().getStringExtra("scheduleid");
        // A present schedule id gives the fill-in title; without one, the add-new title is used.
        if (!StringUtil.isEmpty(scheduleId)) {
            titleManaget = new TitleManager(this, "填写联系记录", this);
        } else {
            titleManaget = new TitleManager(this, "新增联系记录", this);
        }
        etNote.addTextChangedListener(watcher);
        // 让内容可以滚动
        etNote.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Places the cursor after any existing text rather than at the start.
        etNote.setSelection(etNote.getText().length(), etNote.getText().length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contract_record;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    public boolean checkNull() {
        boolean isNull = false;
        if (TextUtils.isEmpty("")) {
            isNull = true;
        }
        return isNull;
    }

    @OnClick({R.id.title_left_text, R.id.btn_process_detail})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                // Leaving asks for confirmation only when some note text exists; otherwise the
                // screen closes at once.
                if (!StringUtil.isEmpty(mContent)) {
                    showBackDialog(getResources().getString(R.string.tv_back_edit));
                } else {
                    finish();
                }

                break;

            case R.id.btn_process_detail:
                // The note is checked before the radio choice, so a user missing both sees only
                // the note message first.
                if (StringUtil.isEmpty(mContent)) {
                    toast("请填写联系记录");
                } else if (StringUtil.isEmpty(contactRsult)) {
                    toast("请选择联系是否有效");
                } else {
                    subMitRecord();
                }

                break;
        }
    }

    /**
     * 是否有效
     */
    private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The choice is compared with the two buttons' ids; any other id leaves contactRsult
            // unchanged.
            if ((checkedId == rbContractVal.getId())) {
                contactRsult = "1";
            } else if (checkedId == rbContractNoval.getId()) {
                contactRsult = "0";
            }
        }
    };

    /**
     * 提交记录的回调
     */
    private CommonCallback<BaseResponse> callback = new CommonCallback<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                // Only a code equal to Contans.reqSucess closes the screen; any other code shows
                // the server message. A null result does nothing.
                if (result.getCode().equals(Contans.reqSucess)) {
                    finish();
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
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancel, so the dialog opened in subMitRecord is always
            // dismissed.
            dismissNetDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field directly, which holds the same text as s.
            mContent = etNote.getText().toString();
            // An empty note disables the button.
            if (StringUtil.isEmpty(mContent) || mContent.length() < 1) {
                btnProcessDetail.setEnabled(false);
            } else {
                btnProcessDetail.setEnabled(true);
            }
            // This check runs after the enable step and overrides it. For example, at 501
            // characters the button is enabled, then disabled again, and the toast repeats on
            // every further edit.
            if (mContent.length() > 500) {
                toast("超出限制字数");
                btnProcessDetail.setEnabled(false);
            }
        }


    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the note can still scroll, the parent is told not to intercept the gesture; on
        // ACTION_UP the parent gets it back.
        if (((v.getId() == R.id.et_record && canVerticalScroll(etNote)))) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the EditText's own handling, so typing and scrolling
        // still work.
        return false;
    }

    // 触摸时申请父类（限制父类的滑动操作，这个地方是scrollView），让其禁止拦截触摸（EditText）事件。
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Zero means the content exactly fills the visible height, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For example, a content height of 600 and a visible height of 400 give 200. scrollY 0
        // gives true because 0 < 199, and any scrollY above 0 is also true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


}
