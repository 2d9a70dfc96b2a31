/*
 * Closes the jump-to-app dialog, then opens the fragment's pddLink in the in-app web screen titled
 * with the coupon string; pddLink is read when this runs, not when it is created.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;

class PddJumpRunnable implements Runnable {

    final PddDetailsFragment fragment;

    PddJumpRunnable(PddDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissJumpThirdAppDialog();
        BaseWebViewActivity.toBaseWebViewActivity(fragment.pddLink, fragment.getString(R.string.str_coupon_get), "1", fragment.getContext());
    }
}
