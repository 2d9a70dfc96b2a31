/*
 * Delayed step posted by TaobaoDetailsMessageHandler. It closes the fragment's jump dialog, then
 * opens url through ThirdAppLinkManager.openTbApp with the fragment's activity.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;

class ThirdAppJumpRunnable implements Runnable {
    final TaobaoDetailsMessageHandler owner;
    final String url;

    ThirdAppJumpRunnable(TaobaoDetailsMessageHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.fragment.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openTbApp(owner.fragment.getActivity(), this.url);
    }
}
