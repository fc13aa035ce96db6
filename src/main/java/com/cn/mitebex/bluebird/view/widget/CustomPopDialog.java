/*
 * Builder collects a title and a content string, and create builds a new CustomPopDialog around a
 * white vertical LinearLayout holding two TextViews. create does not show the dialog; the caller
 * calls show().
 */
package com.cn.mitebex.bluebird.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small message dialog with a title and a text, made by its Builder.
 */
public class CustomPopDialog extends Dialog {

    public CustomPopDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the Builder for chaining, and each create call builds a separate dialog
     * from the values set so far.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public CustomPopDialog create() {
            CustomPopDialog dialog = new CustomPopDialog(context);
            // Must come before setContentView, because Android refuses window features once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 density-independent pixels converted to pixels; used for the outer padding and
            // for the gap above the content.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextColor(Color.DKGRAY);
            contentView.setPadding(0, pad, 0, 0);
            layout.addView(titleView);
            layout.addView(contentView);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
