package com.cn.mitebex.bluebird.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Publish menu at the bottom of the main screen, opened by the tab bar's middle button: a row of
 * entry buttons (新增日程, 添加客户, 预约课程) whose actions the caller sets, and 关闭. The fourth
 * ("letter") entry has no action in the app, so its button stays hidden.
 */
public class PublishDialog extends Dialog {

    private final TextView articleBtn;
    private final TextView miniBlogBtn;
    private final TextView photoBtn;
    private final TextView letterBtn;

    public PublishDialog(Context context) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout buttons = new LinearLayout(context);
        articleBtn = button(buttons, "新增日程");
        miniBlogBtn = button(buttons, "添加客户");
        photoBtn = button(buttons, "预约课程");
        // Hidden with GONE, so it takes no width and the three visible buttons share the row.
        letterBtn = button(buttons, "");
        letterBtn.setVisibility(View.GONE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        // A null parent keeps 关闭 out of the row; it goes under the row at full width.
        TextView close = button(null, "关闭");
        close.setTextColor(Color.GRAY);
        root.addView(close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // Placed at the bottom and as wide as the screen, after the content is set.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A text button, added to the row as one of equal-width cells when a row is given. */
    private TextView button(LinearLayout parent, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        // 20 dp in pixels, truncated.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        if (parent != null) {
            // Width 0 with weight 1 splits the row into equal cells.
            parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return tv;
    }

    public void setArticleBtnClickListener(View.OnClickListener listener) {
        articleBtn.setOnClickListener(listener);
    }

    public void setMiniBlogBtnClickListener(View.OnClickListener listener) {
        miniBlogBtn.setOnClickListener(listener);
    }

    public void setPhotoBtnClickListener(View.OnClickListener listener) {
        photoBtn.setOnClickListener(listener);
    }

    /**
     * A listener set here cannot be tapped while the button is GONE.
     */
    public void setLetterBtnClickListener(View.OnClickListener listener) {
        letterBtn.setOnClickListener(listener);
    }
}
