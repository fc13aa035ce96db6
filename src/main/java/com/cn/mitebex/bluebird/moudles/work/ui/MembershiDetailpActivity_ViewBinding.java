/*
 * Connects MembershiDetailpActivity's annotated view fields and click handler to the views under a
 * root view. The constructor finds each view by id, casts it to the field's type and stores it on
 * the target. It also sends clicks on the course detail layout and the back title text to
 * target.onClick. unbind undoes all of this and may run only once.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.view.ScorollEditText;

public class MembershiDetailpActivity_ViewBinding<T extends MembershiDetailpActivity> implements Unbinder {
  protected T target;

  private View rlCourseDetailClick;

  private View titleLeftTextClick;

  @UiThread
  public MembershiDetailpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with that id, or if the view has another
    // type; the description string names the field in that error.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", ScorollEditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", ScorollEditText.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", CardView.class);
    // The course detail view is looked up once and used for both the field and the listener. It is
    // kept in rlCourseDetailClick so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_course_detail, "field 'rlCourseDetail' and method 'onClick'");
    target.rlCourseDetail = Utils.castView(view, R.id.rl_course_detail, "field 'rlCourseDetail'", RelativeLayout.class);
    rlCourseDetailClick = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back text has no field, only a click handler, so only the view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextClick = view;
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
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNote = null;
    target.etStoreName = null;
    target.rvTopList = null;
    target.rvMidList = null;
    target.rvBottom = null;
    target.cvBottom = null;
    target.rlCourseDetail = null;

    // Removing the listeners drops the views' references to target through the listener objects.
    rlCourseDetailClick.setOnClickListener(null);
    rlCourseDetailClick = null;
    titleLeftTextClick.setOnClickListener(null);
    titleLeftTextClick = null;

    this.target = null;
  }
}
