/*
 * Closes the fragment's jump dialog, then opens the resource described by resp through
 * ThirdAppLinkManager, using the fragment's context.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.net.bean.GenResourceUrlResp;

class GenResourceUrlTask implements Runnable {
    final PddDetailsFragment fragment;
    final GenResourceUrlResp resp;
    GenResourceUrlTask(PddDetailsFragment fragment, GenResourceUrlResp resp) {
        this.fragment = fragment;
        this.resp = resp;
    }
    @Override
    public void run() {
        // The dialog is dismissed first, so it is not left on screen after the hand-off.
        fragment.dismissJumpThirdAppDialog();
        ThirdAppLinkManager.getInstance().openPddAppOrMiniProgressOrWebView(fragment.context, resp);
    }
}
