/*
 * Animator callback that writes each interpolated colour from the task's ValueAnimator to the
 * status bar of the task's activity, frame by frame.
 */
package com.welsatra.card.vip.utils;

import android.animation.ValueAnimator;

class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    final StatusBarColorTask task;

    StatusBarColorListener(StatusBarColorTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.task.activity.getWindow().setStatusBarColor((Integer)animation.getAnimatedValue());
    }
}
