/*
 * Butter Knife binding for NetDialog that looks up the spinner, the middle text and the success
 * image by id in the source view, and each must exist with the stated type. unbind nulls all
 * three.
 */
package com.cn.mitebex.bluebird.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class NetDialog_ViewBinding<T extends NetDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NetDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.whorlView = Utils.findRequiredViewAsType(source, R.id.whorl_view, "field 'whorlView'", LoadingView.class);
    target.tvMidTip = Utils.findRequiredViewAsType(source, R.id.tv_mid_tip, "field 'tvMidTip'", TextView.class);
    target.ivLoginOk = Utils.findRequiredViewAsType(source, R.id.iv_login_ok, "field 'ivLoginOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whorlView = null;
    target.tvMidTip = null;
    target.ivLoginOk = null;

    // Clearing target is what makes a later unbind throw instead of clearing the fields again.
    this.target = null;
  }
}
