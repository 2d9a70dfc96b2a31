/*
 * Tracks focus on the reset page's confirm-password field. It stores the focus state on the
 * activity and shows the clear icon only while the field is focused and holds text.
 */
package com.welsatra.card.vip.login.views;

import android.view.View;

import com.ralradex.base.common.runtime.StringUtils2;

//confirmPassword焦点
class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final ResetPassWordActivity activity;

    ConfirmPasswordFocusListener(ResetPassWordActivity resetPassWordActivity) {
        this.activity = resetPassWordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored on the activity so ResetConfirmPasswordWatcher can keep the icon hidden for edits
        // made while the field is unfocused.
        activity.mConfirmFocus = hasFocus;
        if (!hasFocus) {
            activity.dataBind.imClearConfirmPassword.setVisibility(View.GONE);
        } else if (!StringUtils2.isEmpty(activity.dataBind.editConfirmPassword.getText().toString())) {
            activity.dataBind.imClearConfirmPassword.setVisibility(View.VISIBLE);
        }
    }
}
