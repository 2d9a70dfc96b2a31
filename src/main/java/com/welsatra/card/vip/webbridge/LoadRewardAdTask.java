/*
 * Shows a reward video ad for the entrance. The RewardAdListener receives this task and reads its
 * bridge, callbackId, entrance and domain to answer JavaScript.
 */
package com.welsatra.card.vip.webbridge;

import com.obmero.ad.manager.RewardAdManager;

class LoadRewardAdTask implements Runnable {

    final JsBridge bridge;
    final String entrance;
    final String callbackId;
    final String domain;

    LoadRewardAdTask(JsBridge bridge, String entrance, String callbackId, String domain) {
        this.bridge = bridge;
        this.entrance = entrance;
        this.callbackId = callbackId;
        this.domain = domain;
    }

    @Override
    public void run() {
        RewardAdManager.INSTANCE.showRewardVideoAd(entrance, new RewardAdListener(this));
    }
}
