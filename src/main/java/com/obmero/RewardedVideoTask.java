/*
 * Runnable that asks ImodRewardedVideos to show the rewarded video for its placement id, unless
 * DOMISDK.useUpltv is true.
 */
package com.obmero;

import com.quadator.mobileads.ImodRewardedVideos;

final class RewardedVideoTask implements Runnable {
    final String placementId;
    RewardedVideoTask(String placementId){
        this.placementId = placementId;
    }
    @Override
    public void run() {
        if(DOMISDK.useUpltv)return;
        ImodRewardedVideos.showRewardedVideo(placementId);
    }
}
