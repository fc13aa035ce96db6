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

/**
 * Shows two text lines and one button; any click that reaches the shared listener reports whether
 * it came from the OK button, then closes the dialog.
 */
public class LoginDialog extends Dialog {

    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    @BindView(R.id.tv_mid_tip)
    TextView tvMidTip;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private String yesLabel = "header";
    private String noLabel = "middle";
    private DialogListener dialogListener;

    public interface DialogListener {
        void onClick(boolean isConfirm);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener != null) {
                // True only for the btn_ok view; any other view using this listener reports false.
                dialogListener.onClick(view.getId() == R.id.btn_ok);
            }
            // Dismisses even when no listener is set, so the dialog always closes on click.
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
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        btnOk.setOnClickListener(listener);
        // Applies text stored by setTip before the views existed.
        if (tvHeaderTip != null) {
            tvHeaderTip.setText(yesLabel);
        }
        if (tvMidTip != null) {
            tvMidTip.setText(noLabel);
        }
    }

    /**
     * 设置顶部和中部显示文本,如不需要显示，设置null
     *
     * @param yesLabel 显示顶部文本
     * @param noLabel  中部文本
     */
    public void setTip(String yesLabel, String noLabel) {
        // Stored so a call made before onCreate still shows once the layout is bound.
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        if (tvHeaderTip != null) {
            tvHeaderTip.setText(yesLabel);
        }
        if (tvMidTip != null) {
            tvMidTip.setText(noLabel);
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
