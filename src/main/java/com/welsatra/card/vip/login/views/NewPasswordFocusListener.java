/*
 * Tracks focus on the reset page's new-password field. It records the state in mNewFocus and shows
 * the clear icon only while the field is focused and not empty.
 */
package com.welsatra.card.vip.login.views;

import android.view.View;

import com.ralradex.base.common.runtime.StringUtils2;

//newPassword焦点
class NewPasswordFocusListener implements View.OnFocusChangeListener {
    final ResetPassWordActivity activity;

    NewPasswordFocusListener(ResetPassWordActivity resetPassWordActivity) {
        this.activity = resetPassWordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Read by ResetNewPasswordWatcher so that edits made without focus keep the icon hidden.
        activity.mNewFocus = hasFocus;
        if (!hasFocus) {
            activity.dataBind.imClearNewPassword.setVisibility(View.GONE);
        } else if (!StringUtils2.isEmpty(activity.dataBind.editNewPassword.getText().toString())) {
            activity.dataBind.imClearNewPassword.setVisibility(View.VISIBLE);
        }

    }
}
