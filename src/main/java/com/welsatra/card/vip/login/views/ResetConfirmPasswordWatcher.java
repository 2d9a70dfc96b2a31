/*
 * Reacts to each edit of the confirm-password field. In order, it updates the clear icon, the
 * enabled look of the change button and the shared password-rule hint.
 */
package com.welsatra.card.vip.login.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welsatra.card.vip.R;
import com.ralradex.base.common.runtime.StringUtils2;

//重置confirmPassword输入
class ResetConfirmPasswordWatcher implements TextWatcher {
    final ResetPassWordActivity activity;

    ResetConfirmPasswordWatcher(ResetPassWordActivity resetPassWordActivity) {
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
        // The icon shows only when the field has text and mConfirmFocus, kept by
        // ConfirmPasswordFocusListener, reports focus.
        if (StringUtils2.isEmpty(s.toString()) || !activity.mConfirmFocus) {
            activity.dataBind.imClearConfirmPassword.setVisibility(View.GONE);
        } else {
            activity.dataBind.imClearConfirmPassword.setVisibility(View.VISIBLE);
        }
        //前后密码都不能为空
        if (StringUtils2.isEmpty(activity.dataBind.editNewPassword.getText().toString()) ||
                StringUtils2.isEmpty(s.toString())) {
            // The button turns active only when both fields are non-empty; this code does not
            // check whether the two entries match. isSetBtnColor compares the current text colour,
            // so the button is restyled only when its state changes.
            if (!activity.isSetBtnColor(activity.getResources().
                    getColor(R.color.b5b5b5))) {
                activity.dataBind.btnChange.setBackground(activity.getResources().
                        getDrawable(R.drawable.shape_rect_solid_color_eaeaea_radius_5));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.b5b5b5));
            }
        } else {
            if (!activity.isSetBtnColor(activity.getResources().
                    getColor(R.color.white))) {
                activity.dataBind.btnChange.setBackground(activity.getResources().getDrawable(R.drawable.reset_success_btn_bg));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
        // Only the confirm text is validated here, and ResetNewPasswordWatcher writes the same
        // hint view, so the hint follows whichever field was edited last. For example, a valid
        // confirm entry hides the hint even if the new password fails isValidPassword.
        if (!StringUtils2.isValidPassword(s.toString())) {
            activity.dataBind.tvPasswordTint.setText(R.string.reset_password_tint);
            activity.dataBind.tvPasswordTint.setVisibility(View.VISIBLE);
        } else {
            activity.dataBind.tvPasswordTint.setText(R.string.reset_password_tint);
            activity.dataBind.tvPasswordTint.setVisibility(View.GONE);
        }
    }
}
