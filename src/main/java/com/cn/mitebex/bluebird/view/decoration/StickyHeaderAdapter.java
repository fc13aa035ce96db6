/*
 * Adapter contract for one header level: each position reports a header id, plus methods to create
 * and bind the header holder of type T.
 */
package com.cn.mitebex.bluebird.view.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

	long getHeaderId(int position);

	T onCreateHeaderViewHolder(ViewGroup parent);

	void onBindHeaderViewHolder(T viewholder, int position);

}
