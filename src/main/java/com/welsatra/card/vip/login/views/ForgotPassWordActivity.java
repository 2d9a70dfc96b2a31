/*
 * Email-entry screen for a forgotten password. onCreate binds the layout and wires a
 * ForgotPasswordHandler, a text watcher that restyles the verify button, and a layout listener
 * that lifts the form above the soft keyboard, then logs a popup-view event.
 */
package com.welsatra.card.vip.login.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ForgotPasswordHandler;
import com.welsatra.card.vip.databinding.DialogForgotPasswordBinding;
import com.ralradex.analytics.events.CommonEvents;

/**
 * @Desc 忘记密码页面
 */
public class ForgotPassWordActivity extends AppCompatActivity {

    /**
     * Package-visible so the watcher and layout listener can reach the views; it is null until
     * onCreate sets the content view.
     */
    DialogForgotPasswordBinding dataBind;

    private void initListener() {
        this.dataBind.setForgotPassWordListener(new ForgotPasswordHandler(this, this.dataBind));
        this.dataBind.editEnterEmailAddress.addTextChangedListener(new ForgotPassWordTextWatcher(this));
        this.dataBind.rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ForgotPassWordLayoutListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBind = DataBindingUtil.setContentView(this, R.layout.dialog_forgot_password);
        // Must follow setContentView, since initListener dereferences dataBind.
        initListener();
        CommonEvents.LoginEvents.trackLoginPopupView("signIn_forgot_pwd_popup",
                "\u767b\u5f55\u6ce8\u518c\u4e3b\u9875");

    }

    /**
     * Does not call super, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {
        //忘记密码页面 点击返回按钮不做任何操作。

    }
}
