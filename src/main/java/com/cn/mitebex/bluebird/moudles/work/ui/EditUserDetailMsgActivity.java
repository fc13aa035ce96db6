/*
 * Edits a member's basic profile taken from the shared EntryUtil entry: initView copies
 * memberInfoBean into the fields and views, then requests the info source and customer type
 * options. Sex and the yes/no call-in flag are picked in a BottomPopupWindow that reports back
 * through dataCallBack. Info source and customer type are picked on a wheel in a bottom sheet, and
 * its confirm button applies the pending choice. Submit reads the text fields and sends everything
 * through DataService. Only on a success code are the edits written back into memberInfoBean and a
 * rebuilt row list published to EntryUtil before the screen finishes.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.ResourceSortsEntry;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.utils.Utils;
import com.cn.mitebex.bluebird.view.BottomPopupWindow;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rey.material.app.BottomSheetDialog;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements BottomPopupWindow.GetData so the two-option popup can hand the chosen item back to
 * dataCallBack.
 */
public class EditUserDetailMsgActivity extends BaseActivity implements BottomPopupWindow.GetData {
    private final static String TAG = "EditUserDetailMsgActivity";

    private DataService dataService;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_user_sex)
    EditText tvUserSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_info_resource)
    EditText tvInfoResource;
    @BindView(R.id.rl_msg_resource)
    RelativeLayout rlMsgResource;
    @BindView(R.id.rl_user_type)
    RelativeLayout rlUserType;
    @BindView(R.id.tv_is_tell_in)
    EditText tvIsTellIn;
    @BindView(R.id.tv_cus_sort)
    EditText tvCusSort;
    @BindView(R.id.rl_user_sort)
    RelativeLayout rlUserSort;
    private TitleManager titleManaget;
    private BottomSheetDialog bottomChooseDialog;
    private List<String> data = new ArrayList<>();
    private BottomPopupWindow bottomPopupWindow;
    /**
     * Selects which list the wheel sheet shows and which pending values its confirm button
     * applies: 0 for info source, 1 for customer type.
     */
    private int resAndSort;
    /**
     * It also decides which pair of options setData loads and which field dataCallBack updates.
     */
    private int selectType; //0---性别   1---是否来电
    private boolean isSex;
    private String headerUrl;
    private String customerName;
    private String mobile;
    private String weixin;
    private String infosource;
    /**
     * The call-in flag is kept in three forms that dataCallBack updates together: isTell for
     * writing back into memberInfoBean, isTellin as 1 or 0 for the request, and isTellCall as the
     * shown 是/否 text for the row list.
     */
    private boolean isTell;

    private int isTellin;

    private String remark;
    /**
     * Member id sent with the submit; initView replaces this empty default with the id from
     * memberInfoBean.
     */
    private String id = "";
    private String sex;
    private String customerType;
    private String isTellCall;
    private List<NewDataInfo> mListData = new ArrayList<>();
    private MemberListEntry.DatasBean datasBean;
    private ResourceSortsEntry resourceSortsEntry;
    private View outerView;
    private MemberDetail.MemberInfoBean memberInfoBean;
    private String infosourceId;
    private String customerTypeId;
    /**
     * Filled by transToDatas in the same order as the lists in resourceSortsEntry, so a position
     * on the wheel matches the same position in those lists when the id is looked up.
     */
    private String[] infoSourceNames;
    private String[] customerTypeNames;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Pending wheel choice and its id, written by the wheel's selection listener and by the preset
     * in initWheelView, and copied to the real fields only by the confirm button.
     */
    private String tempInfoResource;
    private String tempCustomerType;
    private String tempInfoResourceId;
    private String tempCustomerTypeId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "编辑基本信息", this);
        // memberInfoBean must already be in the shared entry when this screen opens; it is read
        // here and written back later in saveTempData.
        memberInfoBean = EntryUtil.getEntry().memberInfoBean;

        String url = memberInfoBean.headPhoto;
        sex = memberInfoBean.sex;
        if (!StringUtil.isEmpty(url)) {
            // The stored photo path is joined onto the base from the logged-in user's config, and
            // this full URL also becomes the photo row's value in packageNewData.
            headerUrl = UserConfig.getInstance().getUserinfo().getSaas() + url;
            FrescoUtils.loadImage(headerUrl, ivUserHeader);
        } else {
            // Falls back to a bundled avatar by sex when no photo path exists; any value other
            // than "男", null included, uses the girl image.
            if ("男".equals(sex)) {
                FrescoUtils.loadLocalImage(R.drawable.iv_boy, ivUserHeader);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.iv_girl, ivUserHeader);
            }
        }
        customerName = memberInfoBean.name;
        mobile = memberInfoBean.mobile;
        weixin = memberInfoBean.weixin;
        infosource = memberInfoBean.infosource;
        remark = memberInfoBean.remark;
        isTell = memberInfoBean.isTellIn;
        // The request takes the flag as an integer: true gives 1 and false gives 0.
        isTellin = memberInfoBean.isTellIn ? 1 : 0;
        etName.setText(memberInfoBean.name);
        etPhone.setText(memberInfoBean.mobile);
        etWx.setText(memberInfoBean.weixin);
        tvUserSex.setText(memberInfoBean.sex);
        tvInfoResource.setText(memberInfoBean.infosource);

        // The shown text and isTellCall use 是 for true and 否 for false, the same strings the
        // yes/no popup offers.
        if (memberInfoBean.isTellIn) {
            tvIsTellIn.setText("是");
            isTellCall = "是";
        } else {
            tvIsTellIn.setText("否");
            isTellCall = "否";
        }

        tvCusSort.setText(memberInfoBean.customerType);
        etNote.setText(memberInfoBean.remark);


        id = memberInfoBean.id;
        remark = memberInfoBean.getRemark();
        LOG.INFO(TAG, "id=" + id);
        getResourceSorts();
        customerType = memberInfoBean.getCustomerType();
        infosource = memberInfoBean.getInfosource();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_edit;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Shows the loading dialog, which the callback's onFinished or onCancelled closes.
     */
    private void getResourceSorts() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        dataService.getResourceSorts(this, callback);
    }

    private void submitNewUserMsg() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // infosourceId and customerTypeId are set only once a wheel choice has been confirmed;
        // until then they are null and left out of the request, so the stored values are kept.
        dataService.submitNewUserMsg(this, saveCallback, customerName, mobile, weixin, sex, infosourceId, isTellin, customerTypeId, id, remark);
    }

    /**
     * Copies the edited values back onto the shared memberInfoBean. It runs only after the server
     * accepts the submit, so a failed or rejected submit leaves the bean as it was.
     */
    private void saveTempData() {
        memberInfoBean.name = customerName;
        memberInfoBean.infosource = infosource;
        memberInfoBean.mobile = mobile;
        memberInfoBean.weixin = weixin;
        memberInfoBean.sex = sex;
        memberInfoBean.isTellIn = isTell;
        memberInfoBean.customerType = customerType;
        memberInfoBean.remark = remark;
    }

    /**
     * Loads the info source and customer type options; until it succeeds the arrays are null and
     * the wheel dialogs do not open.
     */
    private CommonCallback<ResourceSortsEntry> callback = new CommonCallback<ResourceSortsEntry>() {
        @Override
        public void onSuccess(ResourceSortsEntry result) {
            if (result != null) {
                // A non-success code shows the server's message and leaves the option arrays
                // unset.
                if (result.getCode().equals(Contans.reqSucess)) {
                    transToDatas(result);
                } else {
                    EditUserDetailMsgActivity.this.toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The loading dialog is closed by onFinished, which xUtils calls after onError.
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
     * Handles the submit reply. On a non-success code the screen stays open with its edits, so the
     * user can submit again.
     */
    private CommonCallback<BaseResponse> saveCallback = new CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // The edits go into the shared memberInfoBean and the rebuilt list is published
                    // through EntryUtil before finish(), so the returning screen can render the
                    // new values.
                    saveTempData();
                    packageNewData();
                    EntryUtil.getEntry().setmListData(mListData);
                    LOG.INFO(TAG, mListData.toString());
                    finish();
                } else {
                    EditUserDetailMsgActivity.this.toast(result.getMsg());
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
     * Keeps the whole response for id lookups and copies the names into the arrays in list order.
     * Element 0 of each list is read for logging, so both lists are expected to hold at least one
     * entry.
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

    /**
     * rl_sex and rl_user_type open the two-option popup (sex or the yes/no call-in flag, per
     * selectType). rl_msg_resource and rl_user_sort open the wheel for info source or customer
     * type. The submit button reads the text fields before sending, and the title back button
     * closes without saving.
     */
    @OnClick({R.id.rl_sex, R.id.rl_msg_resource, R.id.rl_user_type, R.id.rl_user_sort, R.id.btn_submit, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sex:
                selectType = 0;
                setData();
                showComBottomDialog();
                break;

            case R.id.rl_msg_resource:
                /**
                 * 信息来源地
                 */
                resAndSort = 0;
                showComDialog();
                break;

            case R.id.rl_user_type:
                selectType = 1;
                setData();
                showComBottomDialog();
                break;

            case R.id.rl_user_sort:
                resAndSort = 1;
                showComDialog();
                break;

            case R.id.btn_submit:
                // Must run before submitNewUserMsg so the request carries the current text of the
                // name, phone, WeChat and note fields.
                getInputText();
                submitNewUserMsg();
                break;

            case R.id.title_left_text:
                finish();
                break;


        }
    }

    /**
     * Sex, info source, customer type and the call-in flag are not read here; they come only from
     * the pickers' callbacks.
     */
    private void getInputText() {
        weixin = etWx.getText().toString();
        remark = etNote.getText().toString();
        customerName = etName.getText().toString();
        mobile = etPhone.getText().toString();
    }

    /**
     * The popup gets the list setData has just filled, and setData(this) registers this activity
     * as the receiver of the chosen item.
     */
    private void showComBottomDialog() {
        bottomPopupWindow = new BottomPopupWindow(this, data);
        bottomPopupWindow.show(this);
        bottomPopupWindow.setData(this);
    }

    /**
     * Reuses one list: it is cleared and refilled with two options, 男/女 for selectType 0 or 是/否
     * for selectType 1.
     */
    private void setData() {
        if (data != null) {
            data.clear();
        }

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
     * Rebuilds the rows from scratch as nine label/value pairs in a fixed order. It also publishes
     * the member id and remark to the shared entry alongside them.
     */
    private void packageNewData() {
        if (mListData != null) {
            mListData.clear();
        }

        // Arms setItem so that only the first item built, the photo row, carries the sex value in
        // its sex field.
        isSex = true;
        setItem("照片", headerUrl);
        setItem("姓名", customerName);
        setItem("性别", sex);
        setItem("电话", mobile);
        setItem("微信", weixin);
        setItem("信息来源", infosource);
        setItem("电话来访", isTellCall);
        setItem("客户分类", customerType);
        setItem("会员状态", memberInfoBean.getStatus());

        EntryUtil.getEntry().setId(memberInfoBean.getId());
        EntryUtil.getEntry().setRemark(remark);

    }

    /**
     * Appends one row with the label on the left and the value on the right. The value may be
     * null, for example headerUrl when the member has no photo.
     */
    private void setItem(String left, String right) {
        NewDataInfo data = new NewDataInfo();
        if (isSex) {
            data.sex = sex;
            isSex = !isSex;
        }

        data.right = right;
        data.left = left;
        mListData.add(data);
    }


    /**
     * Empty items are ignored, so the current values stay as they are. For the call-in flag, any
     * item other than 是 counts as no.
     */
    @Override
    public void dataCallBack(String item) {
        LOG.INFO(TAG, "item=" + item);
        if (selectType == 0) {
            if (!StringUtil.isEmpty(item)) {
                sex = item;
                tvUserSex.setText(sex);
            }
        }

        if (selectType == 1) {
            if (!StringUtil.isEmpty(item)) {
                if (item.equals("是")) {
                    isTellin = 1;
                    isTell = true;
                } else {
                    isTellin = 0;
                    isTell = false;
                }

                tvIsTellIn.setText(item);
                isTellCall = item;
            }

        }


    }

    /**
     * Builds a fresh sheet view on each open, so no wheel state carries over between opens. It
     * reads resourceSortsEntry, so it runs only after showComDialog has checked that the options
     * are loaded.
     */
    private void initWheelView() {

        outerView = LayoutInflater.from(this).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button mSureButton = (Button) outerView.findViewById(R.id.sure_btn);
        Button mCloseButton = (Button) outerView.findViewById(R.id.date_choose_close_btn);

        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value and id on the wheel are applied together, only on confirm.
                if (resAndSort == 0) {
                    if (!StringUtil.isEmpty(tempInfoResource)) {
                        tvInfoResource.setText(tempInfoResource);
                        infosource = tempInfoResource;
                        infosourceId = tempInfoResourceId;
                    }
                }

                if (resAndSort == 1) {
                    if (!StringUtil.isEmpty(tempCustomerType)) {
                        tvCusSort.setText(tempCustomerType);
                        customerType = tempCustomerType;
                        customerTypeId = tempCustomerTypeId;
                    }
                }
                dismissBottomDialog();
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LOG.INFO(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);

                // the wheel's index includes its offset of 2
                if (resAndSort == 0) {
                    tempInfoResource = item;
                    // For example, with the offset of 2 the second name arrives as selectedIndex
                    // 3, and its id is taken from list index 1.
                    tempInfoResourceId = resourceSortsEntry.getInfosources().get(selectedIndex-2).getId();
                }
                if (resAndSort == 1) {
                    tempCustomerType = item;
                    tempCustomerTypeId = resourceSortsEntry.getCustomerTypes().get(selectedIndex-2).getId();

                }

            }
        });
        // This offset is the 2 that onSelected subtracts; changing one without the other picks the
        // wrong id.
        wv.setOffset(2);

        if (resAndSort == 0) {
            wv.setItems(Arrays.asList(infoSourceNames));
        }

        if (resAndSort == 1) {
            wv.setItems(Arrays.asList(customerTypeNames));
        }

        // The wheel opens on index 0, so the first entry and its id are what a confirm without
        // scrolling applies; closing without confirming keeps the shown value.
        wv.setSeletion(0);
        if (resAndSort == 0) {
            tempInfoResource = infoSourceNames[0];
            tempInfoResourceId = resourceSortsEntry.getInfosources().get(0).getId();
        }

        if (resAndSort == 1) {
            tempCustomerType = customerTypeNames[0];
            tempCustomerTypeId = resourceSortsEntry.getCustomerTypes().get(0).getId();
        }

    }

    /**
     * Expects bottomChooseDialog to be set, which showComDialog does right after initWheelView. It
     * is nulled here so the next open creates a new sheet.
     */
    public void dismissBottomDialog() {
        if (bottomChooseDialog.isShowing()) {
            bottomChooseDialog.dismiss();
        }
        bottomChooseDialog = null;
    }

    /**
     * Returns without opening while the options are not loaded. The sheet animates in and out over
     * 250 ms each and can be cancelled by the user, which, like the close button, leaves the shown
     * values unchanged.
     */
    private void showComDialog() {
        if (resourceSortsEntry == null) {
            return;
        }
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

}
