/*
 * Runnable that shows a reward video ad through RewardAdManager with the entrance and the optional
 * start and end tips. The listener it passes is a RewardCallbackAdapter built from this task, so
 * the adapter can reach the callback and module fields.
 */
package com.welsatra.card.vip.reactnative.dialog;

import com.obmero.ad.manager.RewardAdManager;
import com.facebook.react.bridge.Callback;

class RewardVideoTask implements Runnable {
    final RNDialogReactModule reactModule;
    final String entrance;
    final Callback callback;
    final String startAdTip;
    final String endAdTip;

    RewardVideoTask(RNDialogReactModule reactModule, String entrance, Callback callback, String startAdTip, String endAdTip) {
        this.reactModule = reactModule;
        this.entrance = entrance;
        this.callback = callback;
        this.startAdTip = startAdTip;
        this.endAdTip = endAdTip;
    }

    @Override
    public void run() {
        RewardAdManager.INSTANCE.showRewardVideoAd(entrance,
                new RewardCallbackAdapter(this), startAdTip, endAdTip);
    }
}
