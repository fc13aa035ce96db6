/*
 * Binds CourseProduceActivity's views by id and wires the title-bar back text to its onClick, and
 * unbind undoes both. The constructor looks up each required view in source and casts it to the
 * field's type, failing if an id is absent or has the wrong type. unbind nulls those fields,
 * removes the listener and clears target, so a second call throws IllegalStateException.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseProduceActivity_ViewBinding<T extends CourseProduceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewTitleLeftText;

  @UiThread
  public CourseProduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", SimpleDraweeView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.rvCourseDetail = Utils.findRequiredViewAsType(source, R.id.rv_course_detail, "field 'rvCourseDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding a click to
    // target.onClick.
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
    // target acts as the bound flag: it is null only after unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCourseBg = null;
    target.tvCourseName = null;
    target.tvCourseType = null;
    target.tvCourseDetail = null;
    target.rvCourseDetail = null;

    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;

    this.target = null;
  }
}
