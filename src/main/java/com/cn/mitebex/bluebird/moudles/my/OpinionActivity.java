/*
 * Collects feedback text and a contact string and submits them. A watcher on the feedback field
 * copies its text into opinion and enables the submit button only when the text is non-empty.
 * Pressing the button reads the contact field, shows a progress dialog and posts both values
 * through DataService. On a success code the server message is toasted and the screen closes;
 * otherwise the message is toasted and the screen stays open.
 */
package com.cn.mitebex.bluebird.moudles.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 意见反馈
 *
 */
public class OpinionActivity extends BaseActivity {

    private static final String TAG = "OpnionActivity";

    /*控件*/
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;

    /*业务相关*/
    private DataService dataService;
    private TitleManager titleManaget;
    /**
     * Set only by the watcher, so it holds the latest feedback text whenever the button is
     * enabled.
     */
    private String opinion;
    /**
     * Read from its field only at click time. It is not validated before sending.
     */
    private String contact;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etOpinion.addTextChangedListener(watcher);
    }



    @Override
    protected void initView() {
        dataService = new DataService();
        titleManaget = new TitleManager(this, "意见反馈", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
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
    @OnClick({R.id.btn_process_detail,R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_process_detail:
                // The contact is taken now, while opinion already holds the watcher's last copy.
                contact = etPhoneNo.getText().toString();
                submitData();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    //  Callback

    private CommonCallback<BaseResponse> callback = new CommonCallback<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse result) {
            LOG.INFO(TAG, result.toString());
            // A null result shows nothing, and onFinished still closes the progress dialog.
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    // The server message is toasted before finish, so the user sees it as the
                    // screen closes.
                    toast(result.getMsg());
                    finish();
                } else {
                    toast(result.getMsg());
                }
                dismissNetDialog();
            }
        }

        // Errors show no message. The progress dialog is closed by onFinished.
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

    private void submitData() {
        showNetDialog("提交信息中");
        dataService.submitOpinion(this, callback, opinion, contact);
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
            opinion = etOpinion.getText().toString();
            // Typing "a" enables submit, and deleting back to an empty field disables it again.
            if (StringUtil.isEmpty(opinion)||opinion.length()<1){
                btnProcessDetail.setEnabled(false);
            }else{
                btnProcessDetail.setEnabled(true);
            }
        }
    };


}
