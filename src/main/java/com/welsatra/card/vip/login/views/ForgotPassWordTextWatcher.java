/*
 * Restyles the forgot-password verify button as the email text changes. Non-empty text gets the
 * active background with white text, and empty text gets the grey background with b5b5b5 text.
 */
package com.welsatra.card.vip.login.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.TextViewUtils;

class ForgotPassWordTextWatcher implements TextWatcher {
    final ForgotPassWordActivity activity;

    ForgotPassWordTextWatcher(ForgotPassWordActivity forgotPassWordActivity) {
        this.activity = forgotPassWordActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked here; this watcher does not check the email format.
        if (!TextViewUtils.isNullOrEmpty(s.toString())) {
            // The current text colour serves as the state marker. The drawable and colour are
            // reset only when the button is not already in the target state, rather than on every
            // keystroke.
            if (activity.dataBind.btnVerifyEmail.getCurrentTextColor() != activity.getResources().
                    getColor(R.color.white)) {
                activity.dataBind.btnVerifyEmail.setBackground(activity.getResources().getDrawable(R.drawable.reset_success_btn_bg));
                activity.dataBind.btnVerifyEmail.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            if (activity.dataBind.btnVerifyEmail.getCurrentTextColor() != activity.getResources().
                    getColor(R.color.b5b5b5)) {
                activity.dataBind.btnVerifyEmail.setBackground(activity.getResources().getDrawable(R.drawable.shape_rect_solid_color_eaeaea_radius_5));
                activity.dataBind.btnVerifyEmail.setTextColor(activity.getResources().getColor(R.color.b5b5b5));
            }
        }
    }
}
