/*
 * A progress dialog for a network call that shows a LoadingView spinner and a middle text.
 * changeView(true) swaps the spinner for a success image and a fixed success message. The middle
 * text is kept in a field, so setTip works both before and after onCreate.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.R;

public class NetDialog extends Dialog {

    @BindView(R.id.whorl_view)
    LoadingView whorlView;
    @BindView(R.id.tv_mid_tip)
    TextView tvMidTip;
    @BindView(R.id.iv_login_ok)
    ImageView ivLoginOk;

    private String midTip = "header";
    private DialogListener dialogListener;

    public interface DialogListener {
        void onClick(boolean isConfirm);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener != null) {
                dialogListener.onClick(view.getId() == R.id.btn_ok);
            }
            dismiss();
        }
    };

    /**
     * 初始化对话框
     *
     * @param context 上下文
     */
    public NetDialog(Context context) {
        super(context, R.style.dialog_net);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化对话框布局
        setContentView(R.layout.dialog_net_layout);
        ButterKnife.bind(this);
        if (tvMidTip != null) {
            tvMidTip.setText(midTip);
        }
        // Each creation starts in the loading state, with the spinner shown and the success image
        // hidden. A changeView call made before onCreate had no views to change and is not
        // replayed here.
        if (whorlView != null) {
            whorlView.setVisibility(View.VISIBLE);
        }
        if (ivLoginOk != null) {
            ivLoginOk.setVisibility(View.GONE);
        }
    }

    /**
     * 设置中部显示文本
     *
     * @param midTip 中部文本
     */
    public void setTip(String midTip) {
        this.midTip = midTip;
        if (tvMidTip != null) {
            tvMidTip.setText(midTip);
        }
    }

    /**
     * Only true changes anything; false leaves the views as they are, so the only way back to the
     * spinner is a new onCreate.
     */
    public void changeView(boolean isLogin) {
        if (isLogin) {
            if (whorlView != null) {
                whorlView.setVisibility(View.GONE);
            }
            if (ivLoginOk != null) {
                ivLoginOk.setVisibility(View.VISIBLE);
            }
            if (tvMidTip != null) {
                // Overwrites the text from setTip; midTip keeps the old value.
                tvMidTip.setText("登录成功");
            }
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
