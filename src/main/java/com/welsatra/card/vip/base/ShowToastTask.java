/*
 * Shows a toast with the given message on the application context. A message equal to the
 * str_no_user string is replaced by str_login_overdue.
 */
package com.welsatra.card.vip.base;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.util.ToastUtils;

class ShowToastTask implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowToastTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Compares against the localized resource text, so only an exact match of that string
        // triggers the replacement.
        if (((BaseActivity) activity).getString(R.string.str_no_user).equals(message)) {
            ToastUtils.showToast(((BaseActivity) activity).getApplicationContext(), ((BaseActivity) activity).getString(R.string.str_login_overdue));
        } else {
            ToastUtils.showToast(((BaseActivity) activity).getApplicationContext(), message);
        }
    }
}
