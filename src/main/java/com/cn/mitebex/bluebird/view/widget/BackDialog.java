/*
 * Shows a two-button dialog with a header tip and reports through DialogListener whether OK was
 * pressed. The layout is inflated and its views bound in onCreate, so they are null until the
 * dialog is created. Text passed to setTip before that is stored and applied in onCreate.
 */
package com.cn.mitebex.bluebird.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.R;

public class BackDialog extends Dialog {

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    /**
     * headerTip holds the default shown if setTip is never called.
     */
    private String headerTip = "header", noLabel = "middle";

    private DialogListener dialogListener;


    /**
     * Shared by both buttons: isOk is true only for btn_ok. The dialog is dismissed after the
     * callback, and also when no listener is set.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogListener != null)
                dialogListener.onClick(v.getId() == R.id.btn_ok);
            dismiss();
        }
    };

    public BackDialog(Context context) {
        super(context, R.style.dialog_black);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_layout);
        // Binding must follow setContentView, or the bound fields would stay null.
        ButterKnife.bind(this);

        btnOk.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        if (tvHeaderTip != null)
            tvHeaderTip.setText(headerTip);
    }

    public void setTip(String headerTip) {
        this.headerTip = headerTip;
        // Before onCreate the view is still null, so only the field is updated and onCreate
        // applies it later.
        if (tvHeaderTip != null)
            tvHeaderTip.setText(headerTip);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


    public interface DialogListener {
        void onClick(boolean isOk);
    }

}
