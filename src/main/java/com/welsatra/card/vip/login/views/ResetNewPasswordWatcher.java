/*
 * Counterpart of the confirm-password watcher for the new-password field. Each edit updates that
 * field's clear icon, the change button's look and the shared password hint.
 */
package com.welsatra.card.vip.login.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welsatra.card.vip.R;
import com.ralradex.base.common.runtime.StringUtils2;

//重置newPassword输入
class ResetNewPasswordWatcher implements TextWatcher {
    final ResetPassWordActivity activity;

    ResetNewPasswordWatcher(ResetPassWordActivity resetPassWordActivity) {
        this.activity = resetPassWordActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Hides the icon for empty text or when NewPasswordFocusListener has recorded that the
        // field lost focus.
        if (StringUtils2.isEmpty(s.toString()) || !activity.mNewFocus) {
            activity.dataBind.imClearNewPassword.setVisibility(View.GONE);
        } else {
            activity.dataBind.imClearNewPassword.setVisibility(View.VISIBLE);
        }


        // Active styling needs text in both fields, so typing here first leaves the button grey
        // until the confirm field also has text. The text-colour check skips restyling when
        // nothing changes.
        if (StringUtils2.isEmpty(activity.dataBind.editConfirmPassword.getText().toString()) ||
                StringUtils2.isEmpty(s.toString())) {
            if (!activity.isSetBtnColor(activity.getResources().
                    getColor(R.color.b5b5b5))) {
                activity.dataBind.btnChange.setBackground(activity.getResources()
                        .getDrawable(R.drawable.shape_rect_solid_color_eaeaea_radius_5));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.b5b5b5));
            }
        } else {
            if (!activity.isSetBtnColor(activity.getResources().
                    getColor(R.color.white))) {
                activity.dataBind.btnChange.setBackground(activity.getResources().getDrawable(R.drawable.reset_success_btn_bg));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }

        // Validates only this field's text with isValidPassword. The hint view is shared with the
        // confirm watcher, so the field edited last decides whether the hint shows.
        if (!StringUtils2.isValidPassword(s.toString())) {
            activity.dataBind.tvPasswordTint.setText(R.string.reset_password_tint);
            activity.dataBind.tvPasswordTint.setVisibility(View.VISIBLE);
        } else {
            activity.dataBind.tvPasswordTint.setText(R.string.reset_password_tint);
            activity.dataBind.tvPasswordTint.setVisibility(View.GONE);
        }
    }
}
