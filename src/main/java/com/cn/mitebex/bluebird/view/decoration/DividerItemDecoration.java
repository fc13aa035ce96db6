package com.cn.mitebex.bluebird.view.decoration;

import android.content.Context;

/**
 * The support library's divider between RecyclerView rows (the theme's android:listDivider),
 * under the app's name.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    /**
     * orientation is the support class's HORIZONTAL or VERTICAL constant.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
