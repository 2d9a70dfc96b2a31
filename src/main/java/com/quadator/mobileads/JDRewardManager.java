package com.quadator.mobileads;

/**
 * 广告队列加载激励视频的入口
 */
public class JDRewardManager {
    private JDRewardManager() {
    }

    public static void ManagerLoadRewardedVideo(String adUnitId) {
        ImodRewardedVideoManager.loadVideo(adUnitId);
    }
}
