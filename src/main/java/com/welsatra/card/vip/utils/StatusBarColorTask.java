/*
 * Sets the activity's status bar to one colour on the UI thread, either at once or through a 300
 * ms ARGB blend from the current colour. SafeRunnable catches any error.
 */
package com.welsatra.card.vip.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;

final class StatusBarColorTask extends StatusBarUtils.SafeRunnable {
    final Activity activity;
    final int color;
    final boolean animated;

    StatusBarColorTask(Activity activity, boolean animated, int color) {
        this.activity = activity;
        this.animated = animated;
        this.color = color;
    }

    @Override
    void execute() {
        // Adds the window flag whose value is the sign bit, -2147483648, before either colour path
        // runs.
        this.activity.getWindow().addFlags(-2147483648);
        if (this.animated) {
            int currentColor = this.activity.getWindow().getStatusBarColor();
            // ArgbEvaluator blends alpha, red, green and blue separately. The boxed Integer frames
            // it produces are read by StatusBarColorListener.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{currentColor, this.color});
            colorAnimation.addUpdateListener(new StatusBarColorListener(this));
            colorAnimation.setDuration(300L).setStartDelay(0L);
            colorAnimation.start();
        } else {
            this.activity.getWindow().setStatusBarColor(this.color);
        }

    }
}
