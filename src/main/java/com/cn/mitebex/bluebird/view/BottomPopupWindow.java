/*
 * Builds the popup from one vertical column of centred text rows made by row: one row per choice,
 * in list order, then the grey cancel row last. show pins it to the bottom of the activity's
 * window. setData can be called after construction, because the click listeners read getData only
 * when a row is tapped.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * List of choices that slides up from the bottom of the screen, with 取消 under it. A tapped choice
 * is passed to GetData.dataCallBack and the popup closes; 取消 or a touch outside only closes it.
 */
public class BottomPopupWindow extends PopupWindow {

    public interface GetData {
        void dataCallBack(String item);
    }

    private GetData getData;

    public BottomPopupWindow(Context context, List<String> items) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // item is final so each listener keeps its own string; an empty list leaves only the
        // cancel row.
        for (final String item : items) {
            root.addView(row(context, item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the callback runs with the popup already closed; with
                    // no callback set, a tap just closes it.
                    dismiss();
                    if (getData != null) {
                        getData.dataCallBack(item);
                    }
                }
            }));
        }
        TextView cancel = row(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setTextColor(Color.GRAY);
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focusable and the background below, a touch outside closes the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        // 14dp in pixels, truncated: density 2 gives 28px above and below, density 1.5 gives 21px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setData(GetData getData) {
        this.getData = getData;
    }
}
