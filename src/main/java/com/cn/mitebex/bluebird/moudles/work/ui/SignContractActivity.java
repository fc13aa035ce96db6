/*
 * Loads a customer's signing details, lets the user complete the card form, and submits it.
 * initView takes the customer id from the shared EntryUtil singleton, initData sends that id
 * through DataService, and customerCallback fills the screen through setData(SignContractEntry).
 * The member-type and ID-type pickers share one data list and one BottomPopupWindow, and
 * selectType tells dataCallBack which field the chosen item belongs to. Most input changes end in
 * checkParams, which enables the submit button only once every required field is set. On a
 * successful submit the activity closes.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.SignContractEntry;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.DateUtil;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.BottomPopupWindow;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.timeview.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户签约--》办理卡信息
 */
public class SignContractActivity extends BaseActivity implements BottomPopupWindow.GetData {
    private static final String TAG = "SignContractActivity";
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_sex)
    TextView tvMemberSex;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_member_resource)
    TextView tvMemberResource;
    @BindView(R.id.tv_member_birth)
    TextView tvMemberBirth;
    @BindView(R.id.rl_birth_select)
    RelativeLayout rlBirthSelect;
    @BindView(R.id.tv_membership_tag)
    TextView tvMembershipTag;
    @BindView(R.id.rl_membership_select)
    RelativeLayout rlMembershipSelect;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.rl_member_type)
    RelativeLayout rlMemberType;
    @BindView(R.id.tv_id_card_type)
    TextView tvIdCardType;
    @BindView(R.id.rl_id_card_select)
    RelativeLayout rlIdCardSelect;
    @BindView(R.id.rl_id_card_input)
    RelativeLayout rlIdCardInput;
    @BindView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;
    /**
     * Shared singleton read by initView, onResume and onDestroy, and written by the sign callback,
     * so values pass between screens through it rather than through intents.
     */
    EntryUtil entry = EntryUtil.getEntry();
    private DataService dataService;
    private TitleManager titleManaget;
    private MemberListEntry.DatasBean datasBean;
    private String userId;
    private SignContractEntry signContractEntry;
    private String memberShipType;//会籍目的
    private String memberType;//会员类型
    private String idtype;//证件类型编号
    private String idcode;//证件号码
    private String birthday;
    private String remark;//备注
    private int selectType;//0代表选择的是会员类型，1代表选择的是证件类型
    private String cardName;
    private List<String> data = new ArrayList<>();
    private BottomPopupWindow bottomPopupWindow;
    private FollowupList.DatasBean mFData;
    private IntoStoreList.DatasBean mIData;
    private String id;
    /**
     * Set only when the birthday dialog opens. Because birthday is also set only from that dialog,
     * today already holds a value whenever checkParams compares the two.
     */
    String today;
    /**
     * Handles the load started in initData. The form is filled only when the code equals
     * Contans.reqSucess. A null result does nothing, and a failure only shows a toast.
     */
    private org.xutils.common.Callback.CommonCallback<SignContractEntry> customerCallback = new org.xutils.common.Callback.CommonCallback<SignContractEntry>() {

        @Override
        public void onSuccess(SignContractEntry result) {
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
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            // Runs after success or error alike, so the progress dialog is closed whatever the
            // outcome.
            dismissNetDialog();
        }
    };

    /**
     * Attached to the ID number field in initListener. After each edit to that field it reads the
     * note field's current text into remark.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            remark = etNote.getText().toString();

        }
    };

    /**
     * Relies on initView having created dataService and chosen userId. If no entry was present,
     * userId is still null when it is sent.
     */
    @Override
    protected void initData() {
        dataService.getCustomerToSign(this, customerCallback, userId);
    }

    /**
     * Keeps the whole result so that the pickers and dataCallBack can later map names to ids. It
     * assumes getIdtypes() has at least one entry, since index 0 becomes the default ID type.
     */
    private void setData(SignContractEntry result) {
        signContractEntry = result;
        tvMemberName.setText(result.getMemberInfo().getName());//会员名字
        tvMemberSex.setText(result.getMemberInfo().getSex());//会员性别
        tvMemberPhone.setText(result.getMemberInfo().getMobile());//会员电话
        tvMemberResource.setText(result.getMemberInfo().getInfosource());//会员来源
        id = result.getMemberInfo().getId();//会员id
        tvIdCardType.setText(result.getIdtypes().get(0).getName());
        cardName = result.getIdtypes().get(0).getName();//证件类型
        idtype = result.getIdtypes().get(0).getId();//证件id号
        // Caps the ID number field at 18 characters for the default type. dataCallBack changes the
        // cap when another type is picked.
        setEditTextLength(18);
        // The stored remark is copied into the note field only when the member name is non-empty.
        if (!StringUtil.isEmpty(result.getMemberInfo().getName())) {
            remark = result.getMemberInfo().remark;
            etNote.setText(remark);
        }
        // Adds a new layout listener each time a load succeeds. ID validation then runs on every
        // later layout pass while the keyboard is hidden.
        checkCardNo();
    }

    @Override
    protected void initListener() {
        etIdCardNo.addTextChangedListener(watcher);
    }

    /**
     * The three entry checks run in order and each one overwrites userId. If several entries are
     * set, mFData wins over mIData, and mIData wins over mDataBean.
     */
    @Override
    protected void initView() {
        dataService = new DataService();//网络请求公共类
        titleManaget = new TitleManager(this, "客户签约", this);
        if (entry.getmDataBean() != null) {
            datasBean = entry.getmDataBean();
            userId = datasBean.getId();
            LOG.INFO(TAG, "userid=" + userId);
        }
        if (entry.mIData != null) {
            mIData = entry.mIData;
            userId = mIData.id;
            LOG.INFO(TAG, "userid=" + userId);
        }

        if (entry.mFData != null) {
            mFData = entry.mFData;
            userId = mFData.id;
            LOG.INFO(TAG, "userid=" + userId);
        }


    }

    /**
     * 软键盘收起时校验证件号码，并检查所有参数
     */

    private void checkCardNo() {
        rlIdCardInput.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rlIdCardInput.getWindowVisibleDisplayFrame(r);
                        // The root view's height minus the bottom of the visible frame estimates
                        // how much screen the keyboard covers. With a 1920-pixel root, r.bottom of
                        // 1920 gives 0 and triggers validation, while r.bottom of 1100 gives 820
                        // and skips it.
                        int screenHeight = rlIdCardInput.getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        if (heightDifference <= 200) {
                            // idcode is updated here and on submit, so checkParams sees the typed
                            // number only after the keyboard closes.
                            idcode = etIdCardNo.getText().toString();
                            // Matches cardName, the label last picked from idtypes, against fixed
                            // labels. A non-empty number that fails that type's check gets a
                            // toast, but it is still kept in idcode.
                            switch (cardName) {
                                case "身份证":
                                    if (!StringUtil.isEmpty(idcode)&&!StringUtil.isIdNo(idcode)) {
                                        toast("您输入的身份证号码有误");
                                    }
                                    break;
                                case "护照":
                                    // For this type the toast needs all three conditions,
                                    // including a length over 21.
                                    if (!StringUtil.isEmpty(idcode)&&!StringUtil.isIdPassNo(idcode)&&idcode.length()>21) {
                                        toast("您输入的护照编号有误");
                                    }
                                    break;
                                case "驾驶证":
                                    if (!StringUtil.isEmpty(idcode)&&!StringUtil.isDriveCardNo(idcode)) {
                                        toast("您输入的驾驶证号码有误");
                                    }
                                    break;
                                case "军官证":
                                    if (!StringUtil.isEmpty(idcode) &&idcode.length()>21) {
                                        toast("您输入的军官证编号有误");
                                    }
                                    break;
                                case "士官证":
                                    if (!StringUtil.isEmpty(idcode)&&idcode.length()>21) {
                                        toast("您输入的士官证编号有误");
                                    }
                                    break;
                                case "其他":
                                    break;
                            }
                            // Runs whether or not a warning was shown, so a filled-in but invalid
                            // number can still enable the submit button.
                            checkParams();
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_contract;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Picks up a membership purpose left in the singleton by another screen. A non-empty name sets
     * both the id and the label, but the button state is not re-checked here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(EntryUtil.getEntry().getName())) {
            memberShipType = EntryUtil.getEntry().getId();
            tvMembershipTag.setText(EntryUtil.getEntry().getName());
        }
        LOG.INFO(TAG, "搜索得到的数据");

    }

    /**
     * The title's right text is bound to this handler but falls through to default, so clicking it
     * does nothing.
     */
    @Override
    @OnClick({R.id.rl_birth_select, R.id.rl_membership_select, R.id.rl_member_type, R.id.rl_id_card_select, R.id.btn_process_detail, R.id.title_left_text, R.id.title_right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_process_detail://签约
                // Reads both fields again just before sending, so the request carries the current
                // text even if the keyboard listener has not run since the last edit.
                remark = etNote.getText().toString();
                idcode = etIdCardNo.getText().toString();
                toSigning();

                break;
            case R.id.rl_birth_select://选择生日
                showDateDiaLog();
                break;
            case R.id.rl_membership_select://选择会籍目的
                JumpUtils.JumpToForResult(this, MembershipPurposeListActivity.class, Contans.RES_CODE);
                break;
            // selectType must be set before setData() so that the list is built from the right
            // source, and again before the popup's callback reaches dataCallBack.
            case R.id.rl_member_type://选择会员类型
                selectType = 0;
                setData();
                showComBottomDialog();
                break;
            case R.id.rl_id_card_select://选择证件类型
                selectType = 1;
                setData();
                showComBottomDialog();
                break;
            case R.id.title_left_text://返回
                finish();
                break;

            default:
                break;

        }

    }

    /**
     * The branch keys on resultCode, not requestCode. With RES_CODE it reads the "id" and
     * "memberShip" extras, so data must not be null then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Contans.RES_CODE:
                memberShipType = data.getStringExtra("id");
                String memberShip = data.getStringExtra("memberShip");
                tvMembershipTag.setText(memberShip);
                checkParams();
                break;

        }
    }

    private void checkParams() {
        // Requires a birthday for which isDate2Bigger(birthday, today) is true, plus non-empty
        // purpose, member type, ID type id and ID number. The remark is optional. Any failing
        // condition disables the button.
        if (StringUtil.isEmpty(birthday) || !DateUtil.isDate2Bigger(birthday, today) || StringUtil.isEmpty(memberShipType) || StringUtil.isEmpty(memberType) || StringUtil.isEmpty(idtype) || StringUtil.isEmpty(idcode)) {
            btnProcessDetail.setEnabled(false);
        } else {
            btnProcessDetail.setEnabled(true);
        }
    }

    //签约
    private void toSigning() {
        // Sends the ids collected from the pickers and fields. The reply goes to callback, defined
        // further down.
        dataService.toCustomerSigning(this, callback, id, birthday, memberShipType, memberType, idtype, idcode, remark);
    }

    //设置会员类型或证件类型的列表数据
    private void setData() {
        // Rebuilds the picker list for the current selectType from signContractEntry; until
        // customerCallback has filled it the list stays empty.
        if (data != null) {
            data.clear();
        }

        // Both blocks test signContractEntry because a picker can be opened before the load
        // completes.
        if (selectType == 0 && signContractEntry != null) {
            for (int i = 0; i < signContractEntry.getMembertypes().size(); i++) {
                data.add(signContractEntry.getMembertypes().get(i).getName());
            }

        }
        if (selectType == 1 && signContractEntry != null) {
            for (int i = 0; i < signContractEntry.getIdtypes().size(); i++) {
                data.add(signContractEntry.getIdtypes().get(i).getName());
            }

        }
    }


    /**
     * A new popup is built on each open over the shared data list, and this activity is registered
     * as its GetData receiver.
     */
    private void showComBottomDialog() {
        bottomPopupWindow = new BottomPopupWindow(this, data);
        bottomPopupWindow.show(this);
        bottomPopupWindow.setData(this);
    }

    //会员类型或证件类型选择的item的回调
    @Override
    public void dataCallBack(String item) {
        // Maps the chosen name back to its id by scanning the list. If two entries share a name,
        // the later one wins.
        LOG.INFO(TAG, "item=" + item);
        if (item != null) {
            if (selectType == 0) {
                tvMemberType.setText(item);
                // Assumes signContractEntry is loaded. The list the user picked from came from
                // that object.
                for (int i = 0; i < signContractEntry.getMembertypes().size(); i++) {
                    if (signContractEntry.getMembertypes().get(i).getName().equals(item)) {
                        memberType = signContractEntry.getMembertypes().get(i).getId();
                        LOG.INFO(TAG, "memberType=" + memberType);
                    }
                }

            }
            if (selectType == 1) {
                tvIdCardType.setText(item);
                for (int i = 0; i < signContractEntry.getIdtypes().size(); i++) {
                    if (signContractEntry.getIdtypes().get(i).getName().equals(item)) {
                        idtype = signContractEntry.getIdtypes().get(i).getId();
                        cardName = item;
                    }
                }

            }

            // Sets the hint and length cap for the number field according to the chosen label.
            // Passport and the two service cards allow 21 characters; ID card and driving licence
            // allow 18.
            switch (item) {
                case "身份证":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_id_card));
                    setEditTextLength(18);
                    break;
                case "护照":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_passport));
                    setEditTextLength(21);
                    break;
                case "驾驶证":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_driving_licence));
                    setEditTextLength(18);
                    break;
                case "士官证":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_sergeant_card));
                    setEditTextLength(21);
                    break;
                case "军官证":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_wardroom_card));
                    setEditTextLength(21);
                    break;
                // Only the hint changes here, so the length cap from the earlier choice stays in
                // force.
                case "其他":
                    etIdCardNo.setHint(getResources().getString(R.string.tv_hint_other_card));
                    break;
            }
            checkParams();
        }
    }

    /**
     * 设置字符的长度
     *
     * @param length
     */
    private void setEditTextLength(int length) {
        // Replaces every filter on the field with this single length filter.
        etIdCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }


    /**
     * 生日的时间对话框
     */
    private void showDateDiaLog() {
        // Refreshed on each open, so the later-than-today check compares against the date the
        // dialog was shown.
        today = DateUtil.getNowDate();//当前的时间
        DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog
                (this, new DateChooseWheelViewDialog.DateChooseInterface() {

                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        LOG.INFO(TAG, "time=" + time);
                        if (time != null) {
                            birthday = time;
                            tvMemberBirth.setText(birthday);
                            // A future date is still stored and displayed. The toast warns, and
                            // checkParams then keeps the button disabled.
                            if (!DateUtil.isDate2Bigger(birthday, today)) {
                                toast("生日不能晚于当前日期");
                            }
                            checkParams();
                        }

                    }
                });
        // Only the date wheels are used, because a birthday needs no time of day.
        startDateChooseDialog.setTimePickerGone(true);
        startDateChooseDialog.showDateChooseDialog();
    }


    //    签约的回调
    private org.xutils.common.Callback.CommonCallback<BaseResponse> callback = new org.xutils.common.Callback.CommonCallback<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {

                // Flags the sign-up as successful in the shared singleton for other screens to
                // read, then closes. Any other code shows the server message and stays open.
                if (result.getCode().equals(Contans.reqSucess)) {
                    EntryUtil.getEntry().isSignSucessful = true;
                    finish();
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }

        }

        // No toast is shown on a network error; onFinished still closes the dialog.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the membership name so that the next screen's onResume does not pick up this
        // screen's choice.
        if (!StringUtil.isEmpty(EntryUtil.getEntry().getName())) {
            EntryUtil.getEntry().setName(null);
        }
    }
}
