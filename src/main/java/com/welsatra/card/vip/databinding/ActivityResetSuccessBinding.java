/*
 * Declares the typed view fields and the presenter slot for the reset-success layout, plus static
 * factories that inflate or bind that layout. A concrete subclass supplies setResetSuccessListener
 * and the click wiring. Each factory without a component argument forwards to an overload that
 * uses DataBindingUtil's default component.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetSuccessPresenter;

public abstract class ActivityResetSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout linearTop;

  @Bindable
  protected ResetSuccessPresenter mResetSuccessListener;

  protected ActivityResetSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignIn, ImageView imClose, LinearLayout linearTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.imClose = imClose;
    this.linearTop = linearTop;
  }

  /**
   * Implementations store the presenter and schedule a rebind, which attaches or removes the click
   * listeners.
   */
  public abstract void setResetSuccessListener(@Nullable ResetSuccessPresenter resetSuccessListener);

  @Nullable
  public ResetSuccessPresenter getResetSuccessListener() {
    return mResetSuccessListener;
  }

  @NonNull
  public static ActivityResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityResetSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetSuccessBinding>inflateInternal(inflater, R.layout.activity_reset_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout with no parent and without attaching it, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityResetSuccessBinding>inflateInternal(inflater, R.layout.activity_reset_success, null, false, component);
  }

  @Deprecated
  public static ActivityResetSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view hierarchy that was already inflated from activity_reset_success; the layout id
    // selects which binding class is created.
    return (ActivityResetSuccessBinding)bind(component, view, R.layout.activity_reset_success);
  }
}
