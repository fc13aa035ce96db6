/*
 * A modal dialog that shows a header text, a middle text and an OK button, and reports the press
 * to an optional listener before dismissing itself. Texts given before the dialog is created are
 * kept in fields and applied in onCreate once the views are bound. Texts given afterwards go
 * straight to the views.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.R;

public class LoginDialog extends Dialog {

    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    @BindView(R.id.tv_mid_tip)
    TextView tvMidTip;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private String headerTip = "header";
    private String midTip = "middle";
    private DialogListener dialogListener;

    public interface DialogListener {
        void onClick(boolean isConfirm);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener != null) {
                // isConfirm is true only when the clicked view is btn_ok, and btn_ok is the only
                // view given this listener, so a press here always reports true.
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
    public LoginDialog(Context context) {
        super(context, R.style.dialog_black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化对话框布局
        setContentView(R.layout.dialog_login_layout);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        btnOk.setOnClickListener(listener);
        if (tvHeaderTip != null) {
            tvHeaderTip.setText(headerTip);
        }
        if (tvMidTip != null) {
            tvMidTip.setText(midTip);
        }
    }

    /**
     * 设置顶部和中部显示文本,如不需要显示，设置null
     *
     * @param headerTip 显示顶部文本
     * @param midTip    中部文本
     */
    public void setTip(String headerTip, String midTip) {
        this.headerTip = headerTip;
        this.midTip = midTip;
        if (tvHeaderTip != null) {
            tvHeaderTip.setText(headerTip);
        }
        if (tvMidTip != null) {
            tvMidTip.setText(midTip);
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
