/*
 * Delayed step of a jump to another app. It closes the jump dialog held through owner.owner, then
 * opens url through ThirdAppLinkManager.openTbApp with that object's activity.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;

class DiscountThirdAppJumpRunnable implements Runnable {
    final TbDetailHandler owner;
    final String url;

    DiscountThirdAppJumpRunnable(TbDetailHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.owner.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openTbApp(owner.owner.getActivity(), this.url);
    }
}
