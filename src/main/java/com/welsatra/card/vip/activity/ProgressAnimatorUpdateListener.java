/*
 * Sends each animated value to the splash screen's loading progress bar. The animator must produce
 * Integer values because of the cast.
 */
package com.welsatra.card.vip.activity;

import android.animation.ValueAnimator;

class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SplashAdActivity activity;

    ProgressAnimatorUpdateListener(SplashAdActivity splashAdActivity) {
        this.activity = splashAdActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int progress = (Integer) valueAnimator.getAnimatedValue();
        this.activity.mPbLoading.setProgress(progress);
    }
}
