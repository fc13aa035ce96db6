/*
 * Butter Knife binding that fills LoginDialog's three view fields by id from the given root view
 * and fails if any view is missing or has the wrong type. unbind clears the fields again.
 */
package com.cn.mitebex.bluebird.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoginDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
    target.tvMidTip = Utils.findRequiredViewAsType(source, R.id.tv_mid_tip, "field 'tvMidTip'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTip = null;
    target.tvMidTip = null;
    target.btnOk = null;

    this.target = null;
  }
}
