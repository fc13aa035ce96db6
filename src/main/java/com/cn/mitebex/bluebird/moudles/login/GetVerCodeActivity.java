/*
 * Collects a phone number for a password reset and asks the server to send a verification code to
 * it. A TextWatcher copies the field into userPhone on every edit and enables the send button only
 * while StringUtil.isMobile accepts the text. A click on that button passes userPhone to
 * DataService.getVcodeAccount_GG with the shared callback. The callback then shows a blocking tip
 * dialog, or forwards the phone and the whole response to InputCodeActivity.
 */
package com.cn.mitebex.bluebird.moudles.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.LoginDialog;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 获取验证码的Activity
 */

public class GetVerCodeActivity extends BaseActivity {

    private static final String TAG = "GetVerCodeActivity";

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;

    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Written only by the watcher, so it holds whatever was in the field at the last edit, whether
     * valid or not.
     */
    private String userPhone;
    private DataService dataService;
    private TitleManager titleManaget;
    private LoginDialog loginDialog;

    /**
     * Shared by every send request. Its result decides whether the user stays on this screen or
     * moves on.
     */
    private CommonCallback<AccountVcodeResponse> callback = new CommonCallback<AccountVcodeResponse>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A transport failure only shows a toast and leaves the button state unchanged, so the
            // user can press it again.
            toast("获取验证码失败,请检查网络状况");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(AccountVcodeResponse result) {
            LOG.INFO(TAG, result.toString());
            // The code is compared with equals, so it must be non-null. "0" is handled as a
            // refusal whose title and message fill the dialog. Any code other than "0" or
            // Contans.reqSucess is ignored without feedback.
            if (result.getCode().equals("0")) {
                showTipDialog(result);
            } else if (result.getCode().equals(Contans.reqSucess)) {
                // The phone and the full response go to the next screen under the keys
                // account_phone and account_code, which InputCodeActivity reads back and later
                // submits when checking the typed code.
                Bundle bundle = new Bundle();
                bundle.putString("account_phone", userPhone);
                bundle.putSerializable("account_code", result);
                JumpUtils.JumpTo(GetVerCodeActivity.this, InputCodeActivity.class, bundle);
            }
        }

    };

    /**
     * Each refusal builds a new non-cancelable dialog, so only its own button closes it. The field
     * keeps a reference to the latest dialog only.
     */
    private void showTipDialog(AccountVcodeResponse result) {
        loginDialog = new LoginDialog(this);
        loginDialog.setCancelable(false);
        loginDialog.setTip(result.getTitle(), result.getMsg());
        loginDialog.setDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onClick(boolean flag) {
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "重置密码", this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Registering the watcher here keeps userPhone and the button's enabled state in step with
        // the field.
        etInputPhone.addTextChangedListener(watcher);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    public boolean checkNull() {
        boolean bNull = false;
        if (TextUtils.isEmpty("")) {
            bNull = true;
        }
        return bNull;
    }

    /**
     * ButterKnife routes both the title-bar back text and the send button to this one handler.
     */
    @OnClick({R.id.btn_get_code, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_get_code:
                getUserVerCode();
                break;
        }
    }

    public void getUserVerCode() {
        // The toast appears before the request is made, whatever the outcome.
        ToastUtil.setToast("获取验证码");
        getData();
    }

    private void getData() {
        dataService.getVcodeAccount_GG(this, callback, userPhone);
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
            userPhone = etInputPhone.getText().toString();
            // Any text that StringUtil.isMobile accepts enables the button. Deleting a character
            // so that it no longer passes disables the button again.
            if (StringUtil.isMobile(userPhone)) {
                btnGetCode.setEnabled(true);
                Log.d("btnGetCode","ssssssssssssss");
            } else {
                btnGetCode.setEnabled(false);
                Log.d("mot","wwwwwwwwwwwwwwwwww");
            }
        }
    };
}
