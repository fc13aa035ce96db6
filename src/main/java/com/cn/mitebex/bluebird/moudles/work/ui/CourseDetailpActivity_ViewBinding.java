/*
 * Connects CourseDetailpActivity's annotated fields and click handler to the views inside a given
 * source view. Each required view is looked up by id and cast to the field's type, and the course
 * card and the title back text get debounced listeners that call target.onClick. unbind reverses
 * this by nulling the fields and listeners, and a second call throws because target is cleared at
 * the end of the first.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.view.ScorollEditText;

public class CourseDetailpActivity_ViewBinding<T extends CourseDetailpActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View viewRlCourseDetail;

  private View viewTitleLeftText;

  @UiThread
  public CourseDetailpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", ScorollEditText.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
    // rl_course_detail is both a field and a click source. It is found once as a plain view, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_course_detail, "field 'rlCourseDetail' and method 'onClick'");
    target.rlCourseDetail = Utils.castView(view, R.id.rl_course_detail, "field 'rlCourseDetail'", RelativeLayout.class);
    viewRlCourseDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.cvCourseDetail = Utils.findRequiredViewAsType(source, R.id.cv_course_detail, "field 'cvCourseDetail'", CardView.class);
    target.cvUserEvent = Utils.findRequiredViewAsType(source, R.id.cv_user_event, "field 'cvUserEvent'", CardView.class);
    target.cvMidLayout = Utils.findRequiredViewAsType(source, R.id.cv_mid_layout, "field 'cvMidLayout'", CardView.class);
    // The title back text has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNote = null;
    target.rvTopList = null;
    target.rvMidList = null;
    target.rlCourseDetail = null;
    target.tvCourseName = null;
    target.cvCourseDetail = null;
    target.cvUserEvent = null;
    target.cvMidLayout = null;

    viewRlCourseDetail.setOnClickListener(null);
    viewRlCourseDetail = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;

    this.target = null;
  }
}
