package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the content draw under a transparent status bar.
 */
final class StatusBarTransparentTask extends StatusBarUtils.SafeRunnable {
    final Activity activity;
    final boolean animated;

    StatusBarTransparentTask(Activity activity, boolean animated) {
        this.activity = activity;
        this.animated = animated;
    }

    @Override
    void execute() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
