/*
 * Delayed step posted by TaobaoSpikeHandler. It closes the fragment's jump dialog, then opens url
 * in the third-party app through ThirdAppLinkManager, using the fragment's activity.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;

class ThirdAppJumpTask implements Runnable {
    final TaobaoSpikeHandler handler;
    final String url;
    ThirdAppJumpTask(TaobaoSpikeHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }
    @Override
    public void run() {
        handler.fragment.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openTbApp(handler.fragment.getActivity(), url);
    }
}
