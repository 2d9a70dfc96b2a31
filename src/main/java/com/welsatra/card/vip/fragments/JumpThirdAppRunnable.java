/*
 * Dismisses the owning fragment's jump dialog, then passes the stored url and that fragment's
 * activity to ThirdAppLinkManager.openTbApp.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;

class JumpThirdAppRunnable implements Runnable {
    final CouponShareHandler owner;
    final String url;

    JumpThirdAppRunnable(CouponShareHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.fragment.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openTbApp(
                owner.fragment.getActivity(), url);
    }
}
