/*
 * Switches the verify-email page's change button between its grey look and its white-text look as
 * the code field is edited. Empty text gives grey, and any other text gives white.
 */
package com.welsatra.card.vip.login.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.TextViewUtils;

class VerifyEmailTextWatcher implements TextWatcher {
    final VerifyEmailActivity activity;

    VerifyEmailTextWatcher(VerifyEmailActivity verifyEmailActivity) {
        this.activity = verifyEmailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness matters here; this code does not check the length or format of the code.
        if (TextViewUtils.isNullOrEmpty(s.toString())) {
            // isSetBtnColor reads the current text colour, so the drawable and colour are set only
            // when the look actually changes, such as on the first typed character or after the
            // field is cleared.
            if (!activity.isSetBtnColor(activity.
                    getResources().getColor(R.color.b5b5b5))) {
                activity.dataBind.btnChange.setBackground(activity.getResources().getDrawable(R.drawable.shape_rect_solid_color_eaeaea_radius_5));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.b5b5b5));
            }

        } else {
            if (!activity.isSetBtnColor(activity.
                    getResources().getColor(R.color.white))) {
                activity.dataBind.btnChange.setBackground(activity.getResources().getDrawable(R.drawable.reset_success_btn_bg));
                activity.dataBind.btnChange.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }
}
