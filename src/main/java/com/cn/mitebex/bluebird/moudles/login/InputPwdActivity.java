/*
 * Final step of the reset: the user enters a new password for the phone passed from
 * InputCodeActivity, and DataService.updatePwd submits it. A watcher keeps passWord current and
 * enables Next only for 6 to 24 characters. An eye icon toggles the field between masked and plain
 * text. A global layout listener on rl_input warns about an out-of-range password whenever the
 * soft keyboard appears closed. On a success code the server message is shown, LoginActivity opens
 * and this screen finishes.
 */
package com.cn.mitebex.bluebird.moudles.login;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 输入新密码界面
 */
public class InputPwdActivity extends BaseActivity {

    private static final String TAG = "InputPwdActivity";

    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.iv_hint_pwd)
    ImageView ivHintPwd;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Overwritten in initView by the intent extra, which is null if the extra is absent.
     */
    private String phone = "";
    private DataService dataService;
    private TitleManager titleManaget;
    /**
     * true while the field masks its text. changePwdState flips it after every toggle.
     */
    private boolean isHidden = true;

    /**
     * Latest field text. Only the watcher sets it, and setNewPwd sends it.
     */
    private String passWord;
    private RelativeLayout rl_input;
    private CommonCallback<BaseResponse> callback = new CommonCallback<BaseResponse>() {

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
        public void onSuccess(BaseResponse result) {
            LOG.INFO(TAG, String.valueOf(result));
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // On success the server message is shown and login opens. This screen then
                    // finishes, so Back does not return to it.
                    toast(result.getMsg());
                    JumpUtils.JumpToActivity(InputPwdActivity.this, LoginActivity.class);
                    finish();
                } else {
                    // Non-success codes show the server message. Errors, cancellations and null
                    // results show nothing.
                    toast(result.getMsg());
                }
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("account_phone");
        // Looked up by hand rather than through ButterKnife. It must be set before inputpass
        // registers its listener on it.
        rl_input= (RelativeLayout) findViewById(R.id.rl_input);
        dataService = new DataService();
        titleManaget = new TitleManager(this, "重置密码", this);
        // Starts with the masked-password icon to match the initial isHidden = true.
        ivHintPwd.setImageResource(R.drawable.ic_hint_pwd);
        inputpass();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etInputPwd.addTextChangedListener(watcher);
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

    @OnClick({R.id.btn_next, R.id.title_left_text, R.id.iv_hint_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.iv_hint_pwd:
                changePwdState();
                break;
            case R.id.btn_next:
                setNewPwd();
                break;
        }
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
            passWord = etInputPwd.getText().toString();
            // Lengths 6 to 24 inclusive enable Next. For example, 5 characters disable it, 6
            // enable it, 24 enable it, and 25 disable it.
            if (passWord.length() >= 6 && passWord.length() <= 24) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    };

    private void changePwdState() {
        // While hidden, the text switches to plain with the show icon; otherwise it goes back to
        // masked dots with the hint icon.
        if (isHidden) {
            ivHintPwd.setImageResource(R.drawable.ic_show_pwd);
            etInputPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivHintPwd.setImageResource(R.drawable.ic_hint_pwd);
            etInputPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        isHidden = !isHidden;
        etInputPwd.postInvalidate();
        // Moves the cursor back to the end of the text after the transformation swap, so typing
        // continues where it left off.
        CharSequence charSequence = etInputPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }


    private void setNewPwd() {
        // Sends the text from the last watcher update together with the phone from the intent.
        dataService.updatePwd(this, callback, passWord, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void inputpass(){
        // The listener runs on every layout pass of the window, not once, so the check below can
        // fire repeatedly.
        rl_input.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rl_input.getWindowVisibleDisplayFrame(r);

                // Height in pixels of the whole window's root view. The visible frame's bottom is
                // compared against it.
                int screenHeight = rl_input.getRootView().getHeight();
//r.bottom 可见位置的底部最大坐标值
                int heightDifference = screenHeight - r.bottom;
                // A difference of 200 px or less is read as the keyboard being hidden. For
                // example, a root height of 1920 and a visible bottom of 1920 give 0, so the check
                // runs. A keyboard that lifts the bottom to 1100 gives 820, so the check is
                // skipped.
                if (heightDifference <= 200) {
                    String logpass = etInputPwd.getText().toString();
                    // Empty text gives no warning, but 3 or 25 characters do. The toast repeats on
                    // each further layout pass while the keyboard stays closed.
                    if (!StringUtil.isEmpty(logpass)
                            && (logpass.length() < 6 || logpass
                            .length() > 24)) {
                        Toast.makeText(InputPwdActivity.this, "请输入6-24位的字母或数字",
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }
}
