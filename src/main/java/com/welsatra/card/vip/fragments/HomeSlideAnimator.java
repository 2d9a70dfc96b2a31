/*
 * Slides the fragment's imageView sideways for 500 ms. The primary action moves it out by two
 * thirds of its width; the secondary action moves it back to zero with HomeSlideBackListener
 * attached.
 */
package com.welsatra.card.vip.fragments;

import android.animation.ObjectAnimator;

class HomeSlideAnimator implements HomeFragment.HomeCallback {
    final HomeFirstSubFragment fragment;
    HomeSlideAnimator(HomeFirstSubFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPrimaryAction() {
        // The offset uses integer division, so a width of 301 gives 602 / 3 = 200 pixels.
        ObjectAnimator.ofFloat(fragment.imageView, "translationX", new float[]{0.0f, (float) ((fragment.imageView.getWidth() * 2) / 3)}).setDuration(500).start();
    }

    @Override
    public void onSecondaryAction() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.imageView, "translationX", new float[]{(float) ((fragment.imageView.getWidth() * 2) / 3), 0.0f});
        animator.addListener(new HomeSlideBackListener(this));
        animator.setDuration(500).start();
}
}
