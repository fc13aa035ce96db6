/*
 * Adapter contract for two header levels over RecyclerView positions. Each position reports a
 * header id and a sub-header id. Separate create and bind methods produce the holders of type H
 * and S.
 */
package com.cn.mitebex.bluebird.view.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface DoubleHeaderAdapter<H extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> {

	long getHeaderId(int position);

	long getSubHeaderId(int position);

	H onCreateHeaderHolder(ViewGroup parent);

	S onCreateSubHeaderHolder(ViewGroup parent);

	void onBindHeaderHolder(H viewholder, int position);

	void onBindSubHeaderHolder(S viewholder, int position);

}
