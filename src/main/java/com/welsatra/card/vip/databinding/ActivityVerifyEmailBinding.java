/*
 * Base type for the email-verification screen's binding. It holds final references to the layout's
 * named views and a bindable VerifyEmailPresenter, while a subclass supplies the setter and the
 * binding logic. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_verify_email. The shorter forms fill in the default component and, where
 * no parent is given, pass a null root with attachToRoot false.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.VerifyEmailPresenter;
import com.welsatra.card.vip.widget.AutoClearEditText;

public abstract class ActivityVerifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChange;
    @NonNull
    public final AutoClearEditText editEnterVerifyCode;
    @NonNull
    public final ImageView imClose;
    @NonNull
    public final ImageView imFacebook;
    @NonNull
    public final LinearLayout linearTop;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvErrorTint;
    @NonNull
    public final TextView tvResendCode;
    @Bindable
    protected VerifyEmailPresenter mVerifyEmailListener;

    /**
     * Receives views that the subclass has already located with mapBindings; _localFieldCount
     * tells the base class how many observable fields it tracks.
     */
    protected ActivityVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnChange, AutoClearEditText editEnterVerifyCode, ImageView imClose, ImageView imFacebook, LinearLayout linearTop, TextView tvEmail, TextView tvErrorTint, TextView tvResendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChange = btnChange;
        this.editEnterVerifyCode = editEnterVerifyCode;
        this.imClose = imClose;
        this.imFacebook = imFacebook;
        this.linearTop = linearTop;
        this.tvEmail = tvEmail;
        this.tvErrorTint = tvErrorTint;
        this.tvResendCode = tvResendCode;
    }

    /**
     * Abstract because the code that reacts to a new presenter lives in the implementing subclass.
     */
    public abstract void setVerifyEmailListener(@Nullable VerifyEmailPresenter verifyEmailListener);

    @Nullable
    public VerifyEmailPresenter getVerifyEmailListener() {
        return mVerifyEmailListener;
    }

    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is unattached.
        return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, R.layout.activity_verify_email, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVerifyEmailBinding>inflateInternal(inflater, R.layout.activity_verify_email, root, attachToRoot, component);
    }

    public static ActivityVerifyEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an activity_verify_email layout for this cast to match.
        return (ActivityVerifyEmailBinding)bind(component, view, R.layout.activity_verify_email);
    }
}
