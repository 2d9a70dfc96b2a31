package com.welsatra.card.vip.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the splash ad page once its progress sweep ends (or is cancelled).
 */
class SplashAnimatorListener extends AnimatorListenerAdapter {

    final SplashAdActivity activity;

    SplashAnimatorListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
