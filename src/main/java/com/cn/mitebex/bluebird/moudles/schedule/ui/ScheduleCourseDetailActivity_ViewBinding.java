/*
 * Connects ScheduleCourseDetailActivity's annotated fields to views in the layout root and routes
 * taps on the title's left text to onClick. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets the same binding serve any subclass of the activity.
 */
public class ScheduleCourseDetailActivity_ViewBinding<T extends ScheduleCourseDetailActivity> implements Unbinder {
    protected T target;

    private View titleLeftTextView;

    @UiThread
    public ScheduleCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", SimpleDraweeView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
        target.tvCourseStore = Utils.findRequiredViewAsType(source, R.id.tv_course_store, "field 'tvCourseStore'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
        target.tvOnlineCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_online_course_time, "field 'tvOnlineCourseTime'", TextView.class);
        target.tvCourseStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_course_status_value, "field 'tvCourseStatusValue'", TextView.class);
        View view;
        // This view is only a click source, so it is not stored on the activity, only kept here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
        // The debouncing listener drops a rapid repeat tap before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivCourseBg = null;
        target.tvCourseName = null;
        target.tvCourseType = null;
        target.tvCourseStore = null;
        target.mRecyclerView = null;
        target.tvPriceValue = null;
        target.tvOnlineCourseTime = null;
        target.tvCourseStatusValue = null;


        // Clearing the listener stops the title view from keeping the activity reachable.
        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;


        // Marks the bindings as cleared for the check at the top of unbind.
        this.target = null;
    }
}
