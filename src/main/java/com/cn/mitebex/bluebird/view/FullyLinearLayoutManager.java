package com.cn.mitebex.bluebird.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists inside a scrolling page; RecyclerView's own auto-measure
 * already gives a wrap_content list the height of all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * LinearLayoutManager defaults: vertical and not reversed. There is no measuring of its own.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
