/*
 * Base type for the visitor sign-in screen's binding. Final fields hold the eighteen named views
 * of activity_visitor_login. A protected @Bindable VisitorLoginPresenter is left for a subclass to
 * set through the abstract setter. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter ones fill in the
 * default component, and the single-argument inflate passes a null parent with attachToRoot false.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.VisitorLoginPresenter;
import com.welsatra.card.vip.widget.AutoClearEditText;
import com.welsatra.card.vip.widget.view.KeyboardLayout;

public abstract class ActivityVisitorLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignIn;
    /**
     * editEnterEmail is an AutoClearEditText while editEnterPassword is a plain EditText, so code
     * handling both cannot assume one type.
     */
    @NonNull
    public final AutoClearEditText editEnterEmail;
    @NonNull
    public final EditText editEnterPassword;
    @NonNull
    public final ImageView imClearEmail;
    @NonNull
    public final ImageView imClearPassword;
    @NonNull
    public final ImageView imFacebook;
    @NonNull
    public final ImageView imNewPasswordIcon;
    @NonNull
    public final KeyboardLayout klRoot;
    @NonNull
    public final LinearLayout linearRegister;
    @NonNull
    public final LinearLayout linearSignIn;
    @NonNull
    public final ScrollView svRoot;
    @NonNull
    public final TextView tvErrorTint;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final TextView tvNotNow;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvSignIn;
    @NonNull
    public final View viewRegister;
    @NonNull
    public final View viewSignIn;
    /**
     * Null until a subclass's setter stores a presenter; getVisitorLoginListener returns it
     * unchanged.
     */
    @Bindable
    protected VisitorLoginPresenter mVisitorLoginListener;

    /**
     * Parameters follow the field order, so a subclass must pass each view in its matching
     * position. A swap between same-typed views, such as tvNotNow and tvRegister, would compile
     * but bind the wrong view.
     */
    protected ActivityVisitorLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSignIn, AutoClearEditText editEnterEmail, EditText editEnterPassword, ImageView imClearEmail, ImageView imClearPassword, ImageView imFacebook, ImageView imNewPasswordIcon, KeyboardLayout klRoot, LinearLayout linearRegister, LinearLayout linearSignIn, ScrollView svRoot, TextView tvErrorTint, TextView tvForgotPassword, TextView tvNotNow, TextView tvRegister, TextView tvSignIn, View viewRegister, View viewSignIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.editEnterEmail = editEnterEmail;
        this.editEnterPassword = editEnterPassword;
        this.imClearEmail = imClearEmail;
        this.imClearPassword = imClearPassword;
        this.imFacebook = imFacebook;
        this.imNewPasswordIcon = imNewPasswordIcon;
        this.klRoot = klRoot;
        this.linearRegister = linearRegister;
        this.linearSignIn = linearSignIn;
        this.svRoot = svRoot;
        this.tvErrorTint = tvErrorTint;
        this.tvForgotPassword = tvForgotPassword;
        this.tvNotNow = tvNotNow;
        this.tvRegister = tvRegister;
        this.tvSignIn = tvSignIn;
        this.viewRegister = viewRegister;
        this.viewSignIn = viewSignIn;
    }

    /**
     * Abstract because the code that reacts to a new presenter lives in the implementing subclass.
     */
    public abstract void setVisitorLoginListener(@Nullable VisitorLoginPresenter visitorLoginListener);

    @Nullable
    public VisitorLoginPresenter getVisitorLoginListener() {
        return mVisitorLoginListener;
    }

    @NonNull
    public static ActivityVisitorLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVisitorLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view is returned unattached.
        return ViewDataBinding.<ActivityVisitorLoginBinding>inflateInternal(inflater, R.layout.activity_visitor_login, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVisitorLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVisitorLoginBinding>inflateInternal(inflater, R.layout.activity_visitor_login, root, attachToRoot, component);
    }

    /**
     * Uses the default component; the view should be the root of an activity_visitor_login layout.
     */
    public static ActivityVisitorLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVisitorLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches the binding that bind returns for the activity_visitor_login layout id.
        return (ActivityVisitorLoginBinding)bind(component, view, R.layout.activity_visitor_login);
    }
}
