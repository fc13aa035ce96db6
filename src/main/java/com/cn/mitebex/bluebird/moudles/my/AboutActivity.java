package com.cn.mitebex.bluebird.moudles.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.login.InputPwdActivity;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.PackageUtils;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.Calendar;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = "AboutActivity";

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.tv_year)
    TextView tvYear;

    /*activity公用变量*/
    private TitleManager titleManaget;
    /*业务相关对象*/
    private DataService dataService;
    private String appName;
    private String appVersionName;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initView() {
        appName = PackageUtils.getAppName(this);
        appVersionName = PackageUtils.getVersionName(this);
        dataService = new DataService();
        titleManaget = new TitleManager(this, "关于我们", this);
        tvAppVersion.setText("v" + appVersionName);
        // The year is read once, when the view is built. A screen opened in 2024 shows "©2024"
        // until it is recreated.
        tvYear.setText("©" + Calendar.getInstance().get(Calendar.YEAR));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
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
    @OnClick({R.id.rl_privacy_policy, R.id.rl_check_update,R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_privacy_policy:
                JumpUtils.JumpTo(this, PrivacyPolicyActivity.class);
                break;
            // Handled so the click is consumed, but it triggers nothing.
            case R.id.rl_check_update:
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /*callback*/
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
     * On a success code, opens InputPwdActivity with a bundle whose "account_phone" key holds that
     * same literal string. Any other code toasts the message.
     */
    private CommonCallback<BaseResponse> checkCodeCallBack = new CommonCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse result) {
            LOG.INFO(TAG, result.toString());
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account_phone", "account_phone");
                    JumpUtils.JumpTo(AboutActivity.this, InputPwdActivity.class, bundle);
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
     * Requests a verification code, with the literal "account_phone" as the phone argument and the
     * result sent to callback.
     */
    private void getData() {
        dataService.getVcodeAccount_GG(this, callback, "account_phone");
    }
}
