package com.welsatra.card.vip;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipWelcomeActivity_ViewBinding implements Unbinder {
  private VipWelcomeActivity target;

  @UiThread
  public VipWelcomeActivity_ViewBinding(VipWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipWelcomeActivity_ViewBinding(VipWelcomeActivity target, View source) {
    this.target = target;

    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipWelcomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPbLoading = null;
  }
}
