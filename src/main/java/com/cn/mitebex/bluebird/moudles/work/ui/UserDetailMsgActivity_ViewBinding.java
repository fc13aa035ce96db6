/*
 * Binds UserDetailMsgActivity's annotated fields and its left title click to the inflated views,
 * and clears them again on unbind. The constructor sets every field and the listener in one pass,
 * and unbind undoes both. After unbind, target is null, so a second unbind fails.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class UserDetailMsgActivity_ViewBinding<T extends UserDetailMsgActivity> implements Unbinder {
	protected T target;

	private View titleLeftTextView;

	/**
	 * findRequiredViewAsType fails with the quoted field name if a view is missing from the layout
	 * or has another type. The debouncing listener passes the left title click to target.onClick.
	 */
	@UiThread
	public UserDetailMsgActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRecyclerView'", RecyclerView.class);
		target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rl_source_info, "field 'rvMidList'", RecyclerView.class);
		target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'rvTopList'", RecyclerView.class);
		target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
		target.mCvCardInfo = Utils.findRequiredViewAsType(source, R.id.cv_card_info, "field 'mCvCardInfo'", CardView.class);
		target.mCvSourceInfo = Utils.findRequiredViewAsType(source, R.id.cv_source_info, "field 'mCvSourceInfo'", CardView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
		titleLeftTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * The target is read into a local and checked first, so a second call throws instead of
	 * touching views already released. Removing the click listener drops the view's reference to
	 * the activity.
	 */
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.rvMidList = null;
		target.rvTopList = null;
		target.etNote = null;
		target.mCvCardInfo = null;
		target.mCvSourceInfo = null;

		titleLeftTextView.setOnClickListener(null);
		titleLeftTextView = null;

		this.target = null;
	}
}
