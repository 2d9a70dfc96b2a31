package com.welsatra.card.vip.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the float icon has slid back, it sits exactly at rest even if the slide was cut short.
 */
class HomeSlideBackListener extends AnimatorListenerAdapter {
    final HomeSlideAnimator animator;

    HomeSlideBackListener(HomeSlideAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animator.fragment.imageView != null) {
            animator.fragment.imageView.setTranslationX(0f);
        }
    }
}
