/*
 * Signs a user in with a phone number and password. A watcher shared by both text fields copies
 * their text into userPhone and userpwd, and enables the login button only for a mobile-format
 * number with a 6 to 24 character password. The button, or the stored logged-in state found in
 * initData, sends those two fields through DataService with one shared callback. On a success code
 * the callback saves the returned user info with the login flag and the typed password, then opens
 * MainActivity after a short delay. A layout listener warns about password length.
 */
package com.cn.mitebex.bluebird.moudles.login;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.ClearEditText;
import com.cn.mitebex.bluebird.view.LoginDialog;
import com.cn.mitebex.bluebird.view.NetDialog;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 登录页面
 *
 */

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.et_username)
    ClearEditText etUsername;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    /**
     * Looked up by hand in initView rather than bound, and used only as the anchor for the layout
     * listener in cheakpass.
     */
    private LinearLayout ll_log;

    private DataService dataService;
    private String userId;
    /**
     * The arguments of every login request. autoLogin sets them from stored info, and the watcher
     * overwrites them on each edit of either field.
     */
    private String userPhone,userpwd;
    private NetDialog netDialog;
    private LoginDialog loginDialog;
    @Override
    protected void initData() {
        userId= UserConfig.getInstance().getUserID();
        LOG.INFO(TAG,"userId="+userId);
        // Auto-login needs both the stored login flag and a non-empty stored user id. The flag is
        // set on a successful login and cleared by the settings screen's exit action.
        if (UserConfig.getInstance().getUserinfo().isLogin()&&!StringUtil.isEmpty(userId)){
          autoLogin();
        }
    }

    private void autoLogin() {

        // Both fields are assigned directly, so setBtnLogin has values even if setting the text
        // below does not pass through the watcher.
        userPhone = UserConfig.getInstance().getUserinfo().getPhone();
        userpwd = UserConfig.getInstance().getUserinfo().getPassword();
        etUsername.setText(userPhone);
        etPassword.setText(userpwd);
        setBtnLogin();
    }

    @Override
    protected void initListener() {
        etUsername.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }
    @Override
    protected void initView() {
        dataService = new DataService();
        ll_log = (LinearLayout)findViewById(R.id.ll_log);
        cheakpass();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Returns true if either field is blank after trimming, so a password of only spaces counts as
     * empty.
     */
    public boolean checkNull() {
        boolean isNull = false;
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            isNull = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            isNull = true;
        }
        return isNull;
    }

    @Override
    @OnClick({R.id.tv_forget, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                JumpUtils.JumpTo(this, GetVerCodeActivity.class);
                break;
            case R.id.btn_login:
                setBtnLogin();
                break;
        }
    }

    /**
     * Sends whatever userPhone and userpwd hold now. With no connection, only a toast is shown and
     * no request or dialog is started.
     */
    public void setBtnLogin() {
        if (checkConnect()) {
            showNetDialog("登录中");
            dataService.LoginAccount_GG(this, callback,userPhone,userpwd);
        } else {
            toast("网络不可用");
        }
    }

    // Callback

    private CommonCallback<UserDataInfo> callback = new CommonCallback<UserDataInfo>() {

        @Override
        public void onSuccess(UserDataInfo result) {
            UserDataInfo uinfo=result;
            // A null result does nothing here. onFinished still closes the progress dialog.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // The dialog is left open on this path. The loginSucceed thread dismisses it
                    // after navigating, and onFinished also dismisses it.
                    changeView();
                    loginSucceed();
                    uinfo.setIsLogin(true);
                    // Stores the field text rather than userpwd, so a later autoLogin refills
                    // exactly what was typed.
                    uinfo.setPassword(etPassword.getText().toString());
                    UserConfig.getInstance().saveUserInfo(uinfo);
                }else  {
                    toast(result.getMsg());
                    dismissNetDialog();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissNetDialog();
            toast("登录失败,请检查网络状况");
        }

        @Override
        public void onCancelled(CancelledException cex){dismissNetDialog();}

        // Runs after success, error or cancel, so every outcome closes the progress dialog.
        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    /**
     * Waits 500 ms on a new thread, then opens MainActivity and finishes this screen. If the
     * thread is interrupted it returns without navigating. The finally block dismisses the dialog
     * on both paths.
     */
    private void loginSucceed() {
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                    JumpUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }finally{
                    dismissNetDialog();
                }
            }
        }.start();

    }

    /**
     * Shows a dialog that cannot be cancelled, using the title and message from the response.
     * Either button choice only dismisses it.
     */
    private void showTipDialog(UserDataInfo result) {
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

    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are re-read on any change, because one watcher serves both of them.
            userPhone = etUsername.getText().toString();
            userpwd = etPassword.getText().toString();
                // Runs after every edit to either field, so a valid phone number keeps moving
                // focus to the password field.
                if (StringUtil.isMobile(userPhone)){
                    etPassword.requestFocus();
                }
            // With a valid mobile number, "abc123" (6 chars) enables the button, while "abc12" (5)
            // or any 25-char password disables it.
            if (StringUtil.isMobile(userPhone)&&etPassword.length()>=6&&etPassword.length()<=24){
                btnLogin.setEnabled(true);
            }else {
                btnLogin.setEnabled(false);
            }
        }
    };

    private void cheakpass() {

        // The listener is never removed, so the check repeats on every layout pass of the window.
        ll_log.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ll_log.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_log.getRootView().getHeight();
                // Root height minus the bottom of the visible frame. For a 1920 root with frame
                // bottom 1920 the result is 0 and the check runs. A frame bottom of 1120 gives
                // 800, above 200, so the check is skipped.
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference <= 200) {

                    String logpass=etPassword.getText().toString();

                    // An empty password never warns. Only lengths 1 to 5 or above 24 do.
                    if (!StringUtil.isEmpty(logpass)) {

                        if (logpass.length() < 6 || logpass.length() >24 ){

                            Toast.makeText(LoginActivity.this, "请输入6-24位的字母或数字", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }
}
