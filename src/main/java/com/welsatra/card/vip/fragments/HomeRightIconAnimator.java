/*
 * Slides the home fragment's right icon sideways in 500 ms animations: the primary action moves it
 * out, the secondary moves it back and attaches RightIconAnimatorListener.
 */
package com.welsatra.card.vip.fragments;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

class HomeRightIconAnimator implements HomeFragment.HomeCallback {
   final HomeFragment fragment;

   HomeRightIconAnimator(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPrimaryAction() {
      ImageView icon = this.fragment.imRightIcon;
      // getWidth() * 2 / 3 is integer math before widening to float: a 100 px icon moves 66 px, an
      // unmeasured one (width 0) not at all.
      ObjectAnimator.ofFloat(icon, "translationX", new float[]{0.0F, icon.getWidth() * 2 / 3}).setDuration(500L).start();
   }

   @Override
   public void onSecondaryAction() {
      ImageView icon = this.fragment.imRightIcon;
      ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "translationX", new float[]{icon.getWidth() * 2 / 3, 0.0F});
      animator.addListener(new RightIconAnimatorListener(this));
      animator.setDuration(500L).start();
   }
}
