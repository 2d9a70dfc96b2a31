/*
 * Password-reset screen, opened with the email and verification code as intent extras. initUI
 * binds the layout and passes the view model, binding and intent to a ResetPassWordPresenter.
 * initListener attaches a watcher and a focus listener to each password field. These helpers share
 * state through the package-visible binding and the two focus flags, and they style the change
 * button through isSetBtnColor.
 */
package com.welsatra.card.vip.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetPassWordPresenter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.databinding.ActivityResetPassWordBinding;
import com.welsatra.card.vip.login.viewModel.ResetPassWordViewModel;
import com.ralradex.analytics.events.CommonEvents;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc 重置密码页面
 */
public class ResetPassWordActivity extends BaseActivity {

    ActivityResetPassWordBinding dataBind;
    private ResetPassWordViewModel viewModel;
    /**
     * Both flags start false and are written only by the focus listeners; the watchers read them
     * to decide whether the clear icons show.
     */
    boolean mConfirmFocus = false;
    boolean mNewFocus = false;


    /**
     * Uses the button's text colour as its state: returns true when it already equals the given
     * colour, so callers can skip redundant restyling.
     */
    final boolean isSetBtnColor(int color) {
        return dataBind.btnChange.getCurrentTextColor() == color;
    }

    /**
     * 重置密码页
     */
    public static void toResetPassWordActivity(Activity activity, String resultEmail, String code) {
        // The extras go under the keys code and email; initUI passes this intent to the presenter.
        Intent intent = new Intent(activity, ResetPassWordActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("email", resultEmail);
        activity.startActivity(intent);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Dereferences dataBind, so this relies on the base class calling initUI before
        // initListener.
        dataBind.editNewPassword.addTextChangedListener(new ResetNewPasswordWatcher(this));
        dataBind.editConfirmPassword.addTextChangedListener(new ResetConfirmPasswordWatcher(this));
        dataBind.editNewPassword.setOnFocusChangeListener(new NewPasswordFocusListener(this));
        dataBind.editConfirmPassword.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
    }

    @Override
    protected void initUI() {
        super.initUI();
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_reset_pass_word);
        viewModel = new ViewModelProvider(this).get(ResetPassWordViewModel.class);
        dataBind.setResetPassWordListener(new ResetPassWordPresenter(this, viewModel, dataBind, getIntent()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonEvents.trackPageView("\u91cd\u7f6e\u5bc6\u7801\u9875");
    }

    @Override
    @NonNull
    @NotNull
    protected String getBackgroundName() {
        return "ResetPassWordActivity";

    }

    @Override
    protected boolean isClearFocus() {
        return false;
    }
}
