/*
 * Second step of the reset: the user types the code sent to the phone that GetVerCodeActivity
 * passed in, and the server checks it. The AccountVcodeResponse from the intent, codeMsg, carries
 * the request. The watcher writes each edit into it with setVcode, and checkCodeAccount_GG sends
 * it along with the phone. A 60-second CountDownTimer starts on entry and keeps the resend link
 * unclickable until it finishes. A successful resend replaces codeMsg, and a successful check
 * moves on to InputPwdActivity with the phone.
 */
package com.cn.mitebex.bluebird.moudles.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 输入验证码的Activity
 */
public class InputCodeActivity extends BaseActivity {

    private static final String TAG = "InputCodeActivity";

    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_reset_code)
    TextView tvResetCode;

    @BindView(R.id.btn_next)
    Button btnNext;

    private String verCode;
    private DataService dataService;
    private TitleManager titleManaget;
    /**
     * Drives the resend link. It is started in initView, restarted on each resend and cancelled in
     * onDestroy.
     */
    private TimeCount time;
    private String phone;
    /**
     * Request state for the check. It comes from the intent, is replaced by each successful
     * resend, and is changed by the watcher on every edit.
     */
    private AccountVcodeResponse codeMsg;

    /**
     * Handles resend results only; the check has its own callback.
     */
    private CommonCallback<AccountVcodeResponse> callback = new CommonCallback<AccountVcodeResponse>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(AccountVcodeResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // The new response replaces the old one. Code already typed is not copied into
                    // it until the field changes again.
                    codeMsg = result;
                } else {
                    // Non-success codes show the server message. Errors, cancellations and null
                    // results show nothing.
                    toast(result.getMsg());
                }
            }
        }

    };

    /**
     * Result of verifying the typed code. Only the success code leaves this screen.
     */
    private CommonCallback<BaseResponse> checkCodeCallBack = new CommonCallback<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    Bundle bundle = new Bundle();
                    // Only the phone is passed on; the code response stays with this screen.
                    bundle.putString("account_phone", phone);
                    JumpUtils.JumpTo(InputCodeActivity.this, InputPwdActivity.class, bundle);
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "重置密码", this);
        // 60000 ms in total with 1000 ms ticks, so the link counts down from about 60 seconds to
        // 0.
        time = new TimeCount(60000, 1000);
        time.start();
        phone = getIntent().getStringExtra("account_phone");
        // Both extras are put by GetVerCodeActivity under these keys. codeMsg must be present,
        // because the watcher calls setVcode on it at the first edit.
        codeMsg = (AccountVcodeResponse) getIntent().getSerializableExtra("account_code");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etInputCode.addTextChangedListener(watcher);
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

    @OnClick({R.id.tv_reset_code, R.id.btn_next, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_reset_code:
                // Restarts the full 60-second lock before asking for a new code. The link is
                // clickable only after onFinish, so this branch can run once per countdown.
                time.start();
                getUserVerCode();
                break;
            case R.id.btn_next:
                checkCodeIsValidate();
                break;
        }

    }

    public void getUserVerCode() {
        ToastUtil.setToast("获取验证码");
        getData();
    }

    private void checkCodeIsValidate() {
        // Sends codeMsg, which by now holds the last typed text through setVcode.
        dataService.checkCodeAccount_GG(this, checkCodeCallBack, codeMsg, phone);
    }

    private void getData() {
        dataService.getVcodeAccount_GG(this, callback, phone);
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
            verCode = etInputCode.getText().toString();
            // Every edit, including partial and empty text, overwrites the code stored in codeMsg.
            codeMsg.setVcode(verCode);
            // Exactly 4 characters enable Next. For example, "123" disables it, "1234" enables it,
            // and "12345" disables it again.
            if (verCode.length() == 4) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from updating views after the screen is destroyed.
        time.cancel();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            // Makes the link clickable again and shows an underlined resend label built with
            // Html.fromHtml once the minute is over.
            tvResetCode.setClickable(true);
            tvResetCode.setText(Html.fromHtml("<u>重新发送</u>"));
            time.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvResetCode.setClickable(false);//防止重复点击
            // Integer division of the remaining milliseconds. For example, 45900 ms shows as 45
            // seconds.
            tvResetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

    }

}
