/*
 * Runs as the delayed step of the Taobao share flow. It closes the fragment's jump dialog, then
 * passes shareUrl and the fragment's activity to ThirdAppLinkManager.openTbApp.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;

class OpenShareUrlTask implements Runnable {
    final TbShareHandler tbShareHandler;
    final String shareUrl;

    OpenShareUrlTask(TbShareHandler handler, String shareUrl) {
        tbShareHandler = handler;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run() {
        tbShareHandler.fragment.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openTbApp(tbShareHandler.fragment.getActivity(), shareUrl);
    }
}
