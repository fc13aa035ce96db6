/*
 * Collects a new customer's name, phone, WeChat, sex, information source, customer type and
 * whether the contact came in by phone, then posts them through DataService. initData loads the
 * source and type lists into name arrays. A wheel dialog picks from those arrays and holds its
 * choice in temp fields until confirm copies it into the fields that get sent. Sex and the
 * phone-call flag come from a BottomPopupWindow that reports back through dataCallBack, with
 * selectType telling which one is open. Every text change and pick calls checkMustValue, which
 * gates the submit button; a successful save closes the screen.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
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
import com.cn.mitebex.bluebird.moudles.add.entry.ResourceSortsEntry;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.BottomPopupWindow;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.WheelView;
import com.cn.mitebex.bluebird.view.widget.BackDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddNewUserActivity extends BaseActivity implements BottomPopupWindow.GetData {
    private static final String TAG = "AddNewUserActivity";
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_msg_resource)
    RelativeLayout rlMsgResource;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.rl_user_sort)
    RelativeLayout rlUserSort;
    @BindView(R.id.rl_phone_input)
    RelativeLayout rlPhoneInput;
    @BindView(R.id.tv_info_resource)
    TextView tvInfoResource;
    @BindView(R.id.tv_cus_sort)
    TextView tvCusSort;
    @BindView(R.id.rl_user_type)
    RelativeLayout rlUserType;
    @BindView(R.id.tv_is_tell_in)
    TextView tvIsTellIn;
    private TitleManager titleManaget;
    private DataService dataService;

    private String sex;// 客户性别
    private String customerName;// 客户姓名
    private String mobile;// 客户手机号
    private String weixin;// 微信
    private String infosource;// 信息来源
    private String isTellCall;// 是否电访进线
    private String customerType;// 客户类型
    private String mContent;
    private int resAndSort = 0;//0和1 信息来源返回取值

    private BackDialog backDialog;
    private int selectType;//0,1,sex or tellin
    private BottomPopupWindow bottomPopupWindow;
    /**
     * Backing list handed to each BottomPopupWindow; setData refills it in place before every
     * show.
     */
    private List<String> data = new ArrayList<>();
    private BottomSheetDialog bottomChooseDialog;
    /**
     * Stays -1 and is sent as -1 until the phone-call picker is used; 是 maps to 1 and any other
     * non-empty item to 0.
     */
    private int isTellin = -1;//是否电访进线 0,1
    private View outerView;
    /**
     * Null until a successful load; position i holds the name of getInfosources().get(i), and the
     * wheel relies on that to look up ids.
     */
    private String[] infoSourceNames;
    private String[] customerTypeNames;
    private ResourceSortsEntry resourceSortsEntry;
    private String infosourceId;
    private String customerTypeId;
    // What the open wheel shows; applied to the fields above only on confirm.
    private String tempInfoResource;
    private String tempInfoResourceId;
    private String tempCustomerType;
    private String tempCustomerTypeId;
    /**
     * Never reassigned in this class, so every submit sends an empty id.
     */
    private String id = "";//客户ID,非必须

    @Override
    protected void initData() {
        getResourceSorts();
    }

    /**
     * Uses dataService, which is only assigned in initView, so initView has to run before
     * initData.
     */
    private void getResourceSorts() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        dataService.getResourceSorts(AddNewUserActivity.this, callback);
    }

    /**
     * Sends the fields as last stored: name and mobile from the watcher, weixin read on the submit
     * click, source and type ids from confirmed wheel picks, and isTellin as an int.
     */
    private void submitNewUserMsg() {
        showNetDialog("提交中...");
        dataService.submitNewUserMsg(AddNewUserActivity.this, saveCallback, customerName, mobile, weixin, sex, infosourceId, isTellin, customerTypeId, id, "");
    }

    /**
     * Fills the wheel arrays. A failed load is toasted and leaves the arrays null, so the pickers
     * stay shut; the dialog is closed only by onFinished or onCancelled.
     */
    private org.xutils.common.Callback.CommonCallback<ResourceSortsEntry> callback = new org.xutils.common.Callback.CommonCallback<ResourceSortsEntry>() {
        @Override
        public void onSuccess(ResourceSortsEntry result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    transToDatas(result);
                } else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtil.setToast("加载失败,请检查网络状况");
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    /**
     * A success code closes the screen and any other code shows its message. The dialog is
     * dismissed in onSuccess, onError and onCancelled, not in onFinished, and onError shows no
     * message.
     */
    private org.xutils.common.Callback.CommonCallback<BaseResponse> saveCallback = new org.xutils.common.Callback.CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    finish();
                } else {
                    toast(result.getMsg());
                }
            }
            dismissNetDialog();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissNetDialog();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Copies the names in server order, so a wheel position and a list index point to the same
     * entry; resourceSortsEntry is kept for the id lookups in the wheel.
     */
    private void transToDatas(ResourceSortsEntry result) {
        resourceSortsEntry = result;
        LOG.INFO(TAG, result.getInfosources().get(0).toString());
        infoSourceNames = new String[result.getInfosources().size()];
        customerTypeNames = new String[result.getCustomerTypes().size()];
        for (int i = 0; i < result.getInfosources().size(); i++) {
            infoSourceNames[i] = result.getInfosources().get(i).getName();
        }
        for (int i = 0; i < result.getCustomerTypes().size(); i++) {
            customerTypeNames[i] = result.getCustomerTypes().get(i).getName();
        }
        LOG.INFO(TAG, customerTypeNames[0]);
        LOG.INFO(TAG, infoSourceNames[0]);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "添加新客户", this);
        etName.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etWx.addTextChangedListener(watcher);
        // 软键盘收起后校验手机号
        rlPhoneInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlPhoneInput.getWindowVisibleDisplayFrame(r);
                int screenHeight = rlPhoneInput.getRootView().getHeight();
                // Part of the window hidden below the visible frame, taken as the keyboard: 200 or
                // less counts as closed. With a screen of 1920 and a frame bottom of 1800 the gap
                // is 120, so a filled but invalid number is toasted. The listener fires on every
                // layout pass, so the toast can repeat.
                int heightDifference = screenHeight - r.bottom;
                if ((heightDifference <= 200) && !StringUtil.isEmpty(etPhone.getText().toString()) && !StringUtil.isMobile(etPhone.getText().toString())) {
                    toast("您输入的手机后有误！");
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_user;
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
     * rl_sex and rl_user_type share the bottom popup, and selectType tells dataCallBack where the
     * item belongs. rl_msg_resource and rl_user_sort share the wheel dialog through resAndSort,
     * which initWheelView and the confirm button read.
     */
    @OnClick({R.id.title_left_text, R.id.rl_user_sort, R.id.rl_msg_resource, R.id.rl_user_type, R.id.rl_sex, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                selectType = 0;//男女
                setData();
                showComBottomDialog();
                break;
            case R.id.rl_msg_resource:
                resAndSort = 0;
                showComDialog();
                break;
            case R.id.rl_user_type:
                selectType = 1;//是否进线
                setData();
                showComBottomDialog();
                break;
            case R.id.rl_user_sort:
                resAndSort = 1;
                showComDialog();
                break;
            case R.id.btn_submit:
                // Only WeChat is read here; name and phone are already kept current by the
                // watcher.
                weixin = etWx.getText().toString();
                submitNewUserMsg();
                break;
            case R.id.title_left_text:
                if (isExitEdit()) {
                    showBackDialog(getResources().getString(R.string.tv_back_edit));
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Any filled field counts as an edit, but mobile counts only when it is a valid number. weixin
     * is set only on submit, so typed WeChat text alone does not trigger the back dialog.
     */
    private boolean isExitEdit() {
        boolean isDataChange = false;
        if (!StringUtil.isEmpty(customerName) || StringUtil.isMobile(mobile) ||
                !StringUtil.isEmpty(sex) || !StringUtil.isEmpty(infosource) || !StringUtil.isEmpty(weixin) || !StringUtil.isEmpty(isTellCall) ||
                !StringUtil.isEmpty(customerType)) {
            isDataChange = true;
        }
        return isDataChange;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new popup every time; setData(this) registers this activity to receive dataCallBack.
     */
    private void showComBottomDialog() {
        bottomPopupWindow = new BottomPopupWindow(this, data);
        bottomPopupWindow.show(this);
        bottomPopupWindow.setData(this);
    }

    /**
     * Clears the shared list and fills it with the two options for the current selectType.
     */
    private void setData() {
        if (data != null)
            data.clear();
        if (selectType == 0) {
            data.add("男");
            data.add("女");
        }
        if (selectType == 1) {
            data.add("是");
            data.add("否");
        }
    }

    /**
     * An empty item keeps the old label text but colours it c_de. sex and isTellCall are still
     * overwritten with the item, so an empty pick also clears them for checkMustValue.
     */
    @Override
    public void dataCallBack(String item) {
        LOG.INFO(TAG, "item=" + item);
        if (selectType == 0) {
            sex = item;
            if (!StringUtil.isEmpty(sex)) {
                tvUserSex.setText(sex);
                tvUserSex.setTextColor(getResources().getColor(R.color.c_et_gray));
            } else {
                tvUserSex.setTextColor(getResources().getColor(R.color.c_de));
            }
        }
        if (selectType == 1) {
            if (!StringUtil.isEmpty(item)) {
                if (item.equals("是")) {
                    isTellin = 1;
                } else {
                    isTellin = 0;
                }
                tvIsTellIn.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvIsTellIn.setText(item);
            } else {
                tvIsTellIn.setTextColor(getResources().getColor(R.color.c_de));
            }
            isTellCall = item;
        }
        checkMustValue();
    }

    /**
     * Inflates a fresh dialog view on each opening, so temp values and listeners never carry over
     * from a previous opening. Confirm and onSelected both read resAndSort when they fire.
     */
    private void initWheelView() {
        outerView = LayoutInflater.from(this).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button mSureButton = (Button) outerView.findViewById(R.id.sure_btn);
        Button mCloseDialog = (Button) outerView.findViewById(R.id.date_choose_close_btn);
        mSureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (resAndSort == 0) {
                    infosource = tempInfoResource;
                    infosourceId = tempInfoResourceId;
                    if (!StringUtil.isEmpty(infosource)) {
                        tvInfoResource.setText(infosource);
                        tvInfoResource.setTextColor(getResources().getColor(R.color.c_et_gray));
                    } else {
                        tvInfoResource.setTextColor(getResources().getColor(R.color.c_de));
                    }
                }
                if (resAndSort == 1) {
                    customerType = tempCustomerType;
                    customerTypeId = tempCustomerTypeId;
                    if (!StringUtil.isEmpty(customerType)) {
                        tvCusSort.setText(customerType);
                        tvCusSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                    } else {
                        tvCusSort.setTextColor(getResources().getColor(R.color.c_de));
                    }
                }
                checkMustValue();
                dismissBottomDialog();
            }
        });
        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });

        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                if (resAndSort == 0) {
                    tempInfoResource = item;
                    // The -2 matches setOffset(2) below, so a reported index of 4 reads get(2).
                    tempInfoResourceId = resourceSortsEntry.getInfosources().get(selectedIndex - 2).getId();
                }
                if (resAndSort == 1) {
                    tempCustomerType = item;
                    tempCustomerTypeId = resourceSortsEntry.getCustomerTypes().get(selectedIndex - 2).getId();
                    Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item+",customerTypeId="+tempCustomerTypeId);
                }
            }
        });
        wv.setOffset(2);
        if (resAndSort == 0) {
            wv.setItems(Arrays.asList(infoSourceNames));
        }
        if (resAndSort == 1) {
            wv.setItems(Arrays.asList(customerTypeNames));
        }
        // The first item is preselected, and its name and id are held at once, because
        // onSelected may not fire unless the wheel moves; they apply only on confirm.
        wv.setSeletion(0);
        if (resAndSort == 0){
            tempInfoResource = infoSourceNames[0];
            tempInfoResourceId = resourceSortsEntry.getInfosources().get(0).getId();
        }
        if (resAndSort == 1){
            tempCustomerType = customerTypeNames[0];
            tempCustomerTypeId = resourceSortsEntry.getCustomerTypes().get(0).getId();
        }
    }

    /**
     * Shared by all three text fields but reads only name and phone; weixin is read on submit.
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
            customerName = etName.getText().toString();
            mobile = etPhone.getText().toString();
            checkMustValue();
        }
    };

    /**
     * WeChat, the phone-call flag and customer type are optional here; name, a valid mobile, sex
     * and source must all be present.
     */
    private void checkMustValue() {
        if (!StringUtil.isEmpty(customerName) && StringUtil.isMobile(mobile) && !StringUtil.isEmpty(sex) && !StringUtil.isEmpty(infosource)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Nulls the field so that the next showComDialog builds a new dialog.
     */
    public void dismissBottomDialog() {
        if (bottomChooseDialog.isShowing()) {
            bottomChooseDialog.dismiss();
        }
        bottomChooseDialog = null;
    }

    private void showComDialog() {
        // Without loaded lists (failed load or non-200 code) there is nothing to pick.
        if (infoSourceNames == null || customerTypeNames == null) {
            return;
        }
        initWheelView();
        bottomChooseDialog = new BottomSheetDialog(this);
        // The sheet is 245 units high through Utils.px and animates 250 ms in each direction.
        // Being cancelable, it can close without confirm, and then the temp choice is never
        // applied.
        bottomChooseDialog
                .contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250)
                .outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }
}
