package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark status bar icons on a light bar (light true), light icons otherwise.
 */
final class StatusBarStyleTask extends StatusBarUtils.SafeRunnable {
    final boolean light;
    final Activity activity;

    StatusBarStyleTask(boolean light, Activity activity) {
        this.light = light;
        this.activity = activity;
    }

    @Override
    void execute() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
