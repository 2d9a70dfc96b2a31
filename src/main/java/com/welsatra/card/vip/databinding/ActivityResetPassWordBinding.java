/*
 * View binding for the activity_reset_pass_word layout. It holds the views of a form with new and
 * confirm password fields, clear icons, a close icon and a change button, plus one bindable
 * ResetPassWordPresenter. The inflate and bind overloads all pass through ViewDataBinding with
 * this layout id, and those without a component use DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the constructor arguments and implements the listener setter.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetPassWordPresenter;

public abstract class ActivityResetPassWordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final ImageView imClearConfirmPassword;

  @NonNull
  public final ImageView imClearNewPassword;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imConfirmPasswordIcon;

  @NonNull
  public final ImageView imNewPasswordIcon;

  @NonNull
  public final LinearLayout linearLock;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvPasswordTint;

  @Bindable
  protected ResetPassWordPresenter mResetPassWordListener;

  /**
   * The subclass passes in each view found in the inflated layout. The super call registers the
   * root view and the count of observed local fields.
   */
  protected ActivityResetPassWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChange, EditText editConfirmPassword, EditText editNewPassword,
      ImageView imClearConfirmPassword, ImageView imClearNewPassword, ImageView imClose,
      ImageView imConfirmPasswordIcon, ImageView imNewPasswordIcon, LinearLayout linearLock,
      LinearLayout linearSecond, LinearLayout linearTop, ConstraintLayout root,
      TextView tvPasswordTint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.imClearConfirmPassword = imClearConfirmPassword;
    this.imClearNewPassword = imClearNewPassword;
    this.imClose = imClose;
    this.imConfirmPasswordIcon = imConfirmPasswordIcon;
    this.imNewPasswordIcon = imNewPasswordIcon;
    this.linearLock = linearLock;
    this.linearSecond = linearSecond;
    this.linearTop = linearTop;
    this.root = root;
    this.tvPasswordTint = tvPasswordTint;
  }

  /**
   * Abstract because the subclass must store the presenter and also make the layout expressions
   * that read it update.
   */
  public abstract void setResetPassWordListener(@Nullable ResetPassWordPresenter resetPassWordListener);

  /**
   * Returns the last presenter set, or null if none has been set.
   */
  @Nullable
  public ResetPassWordPresenter getResetPassWordListener() {
    return mResetPassWordListener;
  }

  @NonNull
  public static ActivityResetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, like inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityResetPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPassWordBinding>inflateInternal(inflater, R.layout.activity_reset_pass_word, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityResetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPassWordBinding>inflateInternal(inflater, R.layout.activity_reset_pass_word, root, attachToRoot, component);
  }

  public static ActivityResetPassWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPassWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_reset_pass_word; ViewDataBinding.bind looks up the
    // binding for that layout id.
    return (ActivityResetPassWordBinding)bind(component, view, R.layout.activity_reset_pass_word);
  }
}
