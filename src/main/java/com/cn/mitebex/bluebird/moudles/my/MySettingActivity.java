/*
 * Shows the signed-in user's profile summary and account actions. initData reads the stored user
 * info once, showing name and post and loading an avatar. The avatar is a remote URL built from
 * the saas prefix plus the head path when a path exists, otherwise a bundled image chosen by the
 * sex field. Rows open the feedback and about screens. The exit button shows a confirmation
 * BackDialog; confirming marks the stored user as logged out, clears history, opens LoginActivity,
 * and finishes MainActivity's static instance and this screen. The verification-code callbacks and
 * getData behave like those in the about screen.
 */
package com.cn.mitebex.bluebird.moudles.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.login.InputPwdActivity;
import com.cn.mitebex.bluebird.moudles.login.LoginActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.FrescoUtils;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.widget.BackDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 设置
 *
 */
public class MySettingActivity extends BaseActivity {

    private static final String TAG = "MySettingActivity";
    /*控件*/
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.iv_user_header)
    SimpleDraweeView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;

    private TitleManager titleManaget;
    /*业务相关*/
    private DataService dataService;
    /*Dialog*/
    private BackDialog backDialog;

    private String userName;
    private String userPost;
    private String headerUrl;
    /**
     * Snapshot read once in initData. Later changes to the stored info are not reflected until the
     * screen is recreated.
     */
    UserDataInfo userDataInfo;

    @Override
    protected void initData() {
        userDataInfo = UserConfig.getInstance().getUserinfo();
        // If no user info is stored, nothing is set, and the labels and avatar keep their layout
        // defaults.
        if (userDataInfo!=null){
            userName = userDataInfo.getUsername();
            userPost = userDataInfo.getPost();
            if (!StringUtil.isEmpty(userDataInfo.getHeadurl())){
                // Joined with no separator, so a prefix "P" and path "h.png" give "Ph.png".
                // headerUrl stays null when the path is empty.
                headerUrl = userDataInfo.getSaas()+userDataInfo.getHeadurl();
            }
            LOG.INFO(TAG, "headerUrl="+headerUrl);

            tvName.setText(userName);
            tvUserType.setText(userPost);

            if (!StringUtil.isEmpty(headerUrl)){
                FrescoUtils.loadImage(headerUrl,ivUserHeader);
            }else {
                // Only the exact value "女" selects the girl image. Any other value, or an empty
                // one, gets the boy image.
                if (!StringUtil.isEmpty(userDataInfo.sex)){
                    if (userDataInfo.sex.equals("女")){
                        FrescoUtils.loadLocalImage(R.drawable.iv_girl,ivUserHeader);
                    }else {
                        FrescoUtils.loadLocalImage(R.drawable.iv_boy,ivUserHeader);
                    }
                }else {
                    FrescoUtils.loadLocalImage(R.drawable.iv_boy,ivUserHeader);
                }
            }

        }

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "个人资料", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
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

    @Override
    @OnClick({R.id.rl_opinion,R.id.rl_about,R.id.btn_exit,R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_opinion:
                JumpUtils.JumpTo(this, OpinionActivity.class);
                break;
            case R.id.rl_about:
                JumpUtils.JumpTo(this, AboutActivity.class);
                break;
            case R.id.btn_exit:
               // Passes the confirmation text. Closing the account happens only in the dialog
               // listener.
               showBackDialog("确定退出当前账号？");
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }


    //  Callback
    private CommonCallback<AccountVcodeResponse> callback = new CommonCallback<AccountVcodeResponse>() {
        @Override
        public void onSuccess(AccountVcodeResponse result) {
            LOG.INFO(TAG, result.toString());
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {

                }else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };
    /**
     * On a success code, opens InputPwdActivity with the literal "account_phone" under the same
     * key. Otherwise it toasts the server message.
     */
    private CommonCallback<BaseResponse> checkCodeCallBack = new CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            LOG.INFO(TAG, result.toString());
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account_phone", "account_phone");
                    JumpUtils.JumpTo(MySettingActivity.this, InputPwdActivity.class, bundle);
                } else {
                    toast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Sends a verification-code request with the literal "account_phone" and routes the result to
     * callback.
     */
    private void getData() {
        dataService.getVcodeAccount_GG(this, callback, "account_phone");
    }
    /*退出*/
    @Override
    public void showBackDialog(String tip) {
        // The dialog and its listener are built only when the field is null. dismissBackDialog
        // nulls it, so each cancel leads to a fresh dialog next time.
        if (backDialog == null) {
            backDialog = new BackDialog(this);
            backDialog.setCancelable(false);
            backDialog.setTip(tip);
            backDialog.setDialogListener(new BackDialog.DialogListener() {
                @Override
                public void onClick(boolean flag) {
                    // A true flag is the confirm choice, and false is cancel.
                    if (flag){
                        UserDataInfo udi = UserConfig.getInstance().getUserinfo();
                        // Clearing the flag and saving it stops LoginActivity's initData from
                        // auto-logging in again.
                        udi.setLogin(false);
                        UserConfig.getInstance().saveUserInfo(udi);
                        UserConfig.getInstance().clearHistory();
                        // LoginActivity is started before MainActivity and this screen are
                        // finished. MainActivity.activity must be non-null at this point, and it
                        // is nulled only after both are finished.
                        JumpUtils.JumpToActivity(MySettingActivity.this, LoginActivity.class);
                        MainActivity.activity.finish();
                        EntryUtil.dstroyInstance();
                        finish();
                        MainActivity.activity = null;
                    }else {
                        dismissBackDialog();
                    }
                }
            });
            backDialog.show();
        } else {
            // On reuse, only the cancelable flag and tip text are refreshed. The listener attached
            // at creation stays.
            backDialog.setCancelable(false);
            backDialog.setTip(tip);
            backDialog.show();
        }
    }

    @Override
    public void dismissBackDialog() {
        // Dismisses only a showing dialog. The field is nulled either way, so the next
        // showBackDialog rebuilds it.
        if (backDialog.isShowing()){
            backDialog.dismiss();
        }
        backDialog = null;
    }
}
