/*
 * Binds the fragment's annotated fields to views in the given layout, and sends clicks on the
 * three "look" links to target.onClick. The constructor looks up each view by id and casts it to
 * its field's type. It keeps the three clickable views so that unbind can detach their listeners.
 * unbind clears every bound field, each listener, then target itself, so calling it a second time
 * throws IllegalStateException.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These references exist only so unbind can remove the click listeners it installed.
     */
    private View lookDetailView;
    private View lookCourseView;
    private View lookIntoStoredView;

    @UiThread
    public UserInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Found once and then used both for the field and for the click listener; the description
        // string names both in any lookup error.
        View view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onClick'");
        target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
        lookDetailView = view;
        // The debouncing listener collapses rapid repeat taps, so a double tap does not open the
        // target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        target.tvNoMemberShip = Utils.findRequiredViewAsType(source, R.id.tv_no_membership, "field 'tvNoMemberShip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_user_info_list, "field 'mRecyclerView'", RecyclerView.class);
        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
        target.tvNoCourseData = Utils.findRequiredViewAsType(source, R.id.tv_no_course_data, "field 'tvNoCourseData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_course, "field 'tvLookCourse' and method 'onClick'");
        target.tvLookCourse = Utils.castView(view, R.id.tv_look_course, "field 'tvLookCourse'", TextView.class);
        lookCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvIntoStoredList = Utils.findRequiredViewAsType(source, R.id.rv_into_stored_list, "field 'rvIntoStoredList'", RecyclerView.class);
        target.tvNoIntoData = Utils.findRequiredViewAsType(source, R.id.tv_no_into_data, "field 'tvNoIntoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_into_stored, "field 'tvLookIntoStored' and method 'onClick'");
        target.tvLookIntoStored = Utils.castView(view, R.id.tv_look_into_stored, "field 'tvLookIntoStored'", TextView.class);
        lookIntoStoredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Any second call fails here before touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLookDetail = null;
        target.tvNoMemberShip = null;
        target.mRecyclerView = null;
        target.rvCourseList = null;
        target.tvNoCourseData = null;
        target.tvLookCourse = null;
        target.rvIntoStoredList = null;
        target.tvNoIntoData = null;
        target.tvLookIntoStored = null;

        // Detaching the listeners drops the anonymous classes' hold on target, so the fragment is
        // not kept alive by views that outlive it.
        lookDetailView.setOnClickListener(null);
        lookDetailView = null;
        lookCourseView.setOnClickListener(null);
        lookCourseView = null;
        lookIntoStoredView.setOnClickListener(null);
        lookIntoStoredView = null;

        this.target = null;
    }
}
