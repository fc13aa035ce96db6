/*
 * Connects SchedulesDetailActivity's annotated view fields and its onClick method to the views
 * under a given root view. The constructor looks up each required id, casts it to the field's type
 * and assigns it on the target, and for the three clickable ids it installs a debouncing listener
 * that forwards to target.onClick. Those three views are kept in fields so unbind can later detach
 * their listeners. unbind clears every target field and listener, then drops the target, so a
 * second call throws.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SchedulesDetailActivity_ViewBinding<T extends SchedulesDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View ivCallPhoneView;
  private View btnProcessDetailView;
  private View titleLeftTextView;

  @UiThread
  public SchedulesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from the
    // layout or the view has the wrong type.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // This id serves both a field and the click method, so it is found once, then cast and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneView = view;
    // The debouncing listener drops a second click arriving before the first is processed, so a
    // double tap calls onClick once, for example completing the schedule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserCardNo = Utils.findRequiredViewAsType(source, R.id.tv_user_card_no, "field 'tvUserCardNo'", TextView.class);
    target.tvUsePhone = Utils.findRequiredViewAsType(source, R.id.tv_use_phone, "field 'tvUsePhone'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
    target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
    target.tvScheduleStatus = Utils.findRequiredViewAsType(source, R.id.tv_schedule_status, "field 'tvScheduleStatus'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
    target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
    btnProcessDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvUserBaseMsg = Utils.findRequiredViewAsType(source, R.id.cv_user_base_msg, "field 'cvUserBaseMsg'", CardView.class);
    target.cvUserNo = Utils.findRequiredViewAsType(source, R.id.cv_user_no, "field 'cvUserNo'", CardView.class);
    target.cvUserEvent = Utils.findRequiredViewAsType(source, R.id.cv_user_event, "field 'cvUserEvent'", CardView.class);
    target.cvUserDetail = Utils.findRequiredViewAsType(source, R.id.cv_user_detail, "field 'cvUserDetail'", CardView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    // This id only has a click binding and no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHeader = null;
    target.tvName = null;
    target.tvUserType = null;
    target.ivCallPhone = null;
    target.tvUserCardNo = null;
    target.tvUsePhone = null;
    target.tvTitle = null;
    target.tvPlanTime = null;
    target.tvNotifyTime = null;
    target.tvScheduleStatus = null;
    target.etNote = null;
    target.btnProcessDetail = null;
    target.cvUserBaseMsg = null;
    target.cvUserNo = null;
    target.cvUserEvent = null;
    target.cvUserDetail = null;
    target.tvTitleType = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through the forwarding listener.
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
    btnProcessDetailView.setOnClickListener(null);
    btnProcessDetailView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;

    this.target = null;
  }
}
