package com.welsatra.card.vip.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the float icon has slid back, it sits exactly at rest even if the slide was cut short.
 */
class RightIconAnimatorListener extends AnimatorListenerAdapter {
    final HomeRightIconAnimator animator;

    RightIconAnimatorListener(HomeRightIconAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.fragment.imRightIcon.setTranslationX(0f);
    }
}
