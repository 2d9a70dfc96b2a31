/*
 * Declares the view fields and the handler slot for the dialog_forgot_password layout, plus static
 * factories that either inflate that layout or bind a view already inflated from it. A concrete
 * subclass supplies setForgotPassWordListener.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ForgotPasswordHandler;
import com.welsatra.card.vip.widget.AutoClearEditText;

public abstract class DialogForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerifyEmail;

  @NonNull
  public final AutoClearEditText editEnterEmailAddress;

  @NonNull
  public final ImageView imClearEmailAddress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lrContainer;

  @NonNull
  public final RelativeLayout rlRoot;

  @Bindable
  protected ForgotPasswordHandler mForgotPassWordListener;

  /**
   * Views arrive already resolved, so the final fields stay fixed for the life of the binding.
   */
  protected DialogForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerifyEmail, AutoClearEditText editEnterEmailAddress,
      ImageView imClearEmailAddress, ImageView ivClose, LinearLayout lrContainer,
      RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyEmail = btnVerifyEmail;
    this.editEnterEmailAddress = editEnterEmailAddress;
    this.imClearEmailAddress = imClearEmailAddress;
    this.ivClose = ivClose;
    this.lrContainer = lrContainer;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForgotPasswordBinding>inflateInternal(inflater, R.layout.dialog_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container's layout params are applied to the dialog's root
    // view.
    return ViewDataBinding.<DialogForgotPasswordBinding>inflateInternal(inflater, R.layout.dialog_forgot_password, null, false, component);
  }

  /**
   * Binds an existing view inflated from dialog_forgot_password instead of inflating a new one.
   */
  public static DialogForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogForgotPasswordBinding)bind(component, view, R.layout.dialog_forgot_password);
  }

  /**
   * Left abstract so the concrete binding decides how a new handler reaches the views.
   */
  public abstract void setForgotPassWordListener(@Nullable ForgotPasswordHandler forgotPassWordListener);

  @Nullable
  public ForgotPasswordHandler getForgotPassWordListener() {
    // Returns the stored handler as is, including null.
    return mForgotPassWordListener;
  }
}
