/*
 * Connects SignContractActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it in the activity, and sends clicks from seven
 * views to onClick. unbind undoes this: it nulls the activity's view fields and removes the click
 * listeners, and it may be called only once.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class SignContractActivity_ViewBinding<T extends SignContractActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. Its null state is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove that view's listener later,
   * including the two title views that have no activity field.
   */
  private View viewTitleLeftText;

  private View viewTitleRightText;

  private View viewRlBirthSelect;

  private View viewRlMemberType;

  private View viewRlIdCardSelect;

  private View viewRlMembershipSelect;

  private View viewBtnProcessDetail;

  /**
   * Must run on the UI thread with source holding every listed id. A required lookup that finds no
   * view, or a view of the wrong type, throws instead of leaving a field null.
   */
  @UiThread
  public SignContractActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberSex = Utils.findRequiredViewAsType(source, R.id.tv_member_sex, "field 'tvMemberSex'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberResource = Utils.findRequiredViewAsType(source, R.id.tv_member_resource, "field 'tvMemberResource'", TextView.class);
    target.tvMemberBirth = Utils.findRequiredViewAsType(source, R.id.tv_member_birth, "field 'tvMemberBirth'", TextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.rl_birth_select, "field 'rlBirthSelect' and method 'onClick'");
    target.rlBirthSelect = Utils.castView(view, R.id.rl_birth_select, "field 'rlBirthSelect'", RelativeLayout.class);
    viewRlBirthSelect = view;
    // The debouncing wrapper ignores a repeated click until its re-enable has run, then forwards
    // the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMembershipTag = Utils.findRequiredViewAsType(source, R.id.tv_membership_tag, "field 'tvMembershipTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_membership_select, "field 'rlMembershipSelect' and method 'onClick'");
    target.rlMembershipSelect = Utils.castView(view, R.id.rl_membership_select, "field 'rlMembershipSelect'", RelativeLayout.class);
    viewRlMembershipSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_member_type, "field 'rlMemberType' and method 'onClick'");
    target.rlMemberType = Utils.castView(view, R.id.rl_member_type, "field 'rlMemberType'", RelativeLayout.class);
    viewRlMemberType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIdCardType = Utils.findRequiredViewAsType(source, R.id.tv_id_card_type, "field 'tvIdCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_card_select, "field 'rlIdCardSelect' and method 'onClick'");
    target.rlIdCardSelect = Utils.castView(view, R.id.rl_id_card_select, "field 'rlIdCardSelect'", RelativeLayout.class);
    viewRlIdCardSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlIdCardInput = Utils.findRequiredViewAsType(source, R.id.rl_id_card_input, "field 'rlIdCardInput'", RelativeLayout.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
    target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
    viewBtnProcessDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click. The activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
    viewTitleRightText = view;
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
    // A second call finds target already null and throws instead of removing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMemberName = null;
    target.tvMemberSex = null;
    target.tvMemberPhone = null;
    target.tvMemberResource = null;
    target.tvMemberBirth = null;
    target.rlBirthSelect = null;
    target.tvMembershipTag = null;
    target.rlMembershipSelect = null;
    target.tvMemberType = null;
    target.rlMemberType = null;
    target.tvIdCardType = null;
    target.rlIdCardSelect = null;
    target.rlIdCardInput = null;
    target.etIdCardNo = null;
    target.etNote = null;
    target.btnProcessDetail = null;

    // Listeners are removed before the references are dropped, so no click can reach an activity
    // that has been unbound.
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
    viewRlBirthSelect.setOnClickListener(null);
    viewRlBirthSelect = null;
    viewRlMemberType.setOnClickListener(null);
    viewRlMemberType = null;
    viewRlIdCardSelect.setOnClickListener(null);
    viewRlIdCardSelect = null;
    viewRlMembershipSelect.setOnClickListener(null);
    viewRlMembershipSelect = null;
    viewBtnProcessDetail.setOnClickListener(null);
    viewBtnProcessDetail = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
