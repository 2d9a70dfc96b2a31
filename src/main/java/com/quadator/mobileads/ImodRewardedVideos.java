package com.quadator.mobileads;

import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;
import com.obmero.DOMIRewardedVideoListener;

/**
 * 游戏侧激励视频接口
 */
public class ImodRewardedVideos {

    static DOMIRewardedVideoListener gameListener;

    private ImodRewardedVideos() {
    }

    public static void setGameRewardedVideoListener(DOMIRewardedVideoListener listener) {
        gameListener = listener;
    }

    public static boolean hasRewardedVideo(String gameEntry) {
        if (AdMasterManager.forbiddenEntries.contains(gameEntry)) {
            return false;
        }
        String adUnitId = AdMasterManager.pickAdUnit(gameEntry, "reward");
        return adUnitId.length() > 0 && ImodRewardedVideoManager.hasVideo(adUnitId);
    }

    /**
     * 展示入口下可展示且价格最高的激励视频；没有时回调播放失败
     */
    public static void showRewardedVideo(String gameEntry) {
        String adUnitId = AdMasterManager.forbiddenEntries.contains(gameEntry) ? "" : AdMasterManager.pickAdUnit(gameEntry, "reward");
        if (adUnitId.length() == 0 || !ImodRewardedVideoManager.hasVideo(adUnitId)) {
            MopubAdTracker.logError("ImodRewardedVideos---no rewarded video for entry:" + gameEntry);
            if (gameListener != null) {
                gameListener.onRewardedVideoPlaybackError(gameEntry, ImodErrorCode.VIDEO_NOT_AVAILABLE.getIntCode(), ImodErrorCode.VIDEO_NOT_AVAILABLE.toString());
            }
            return;
        }
        AdMasterManager.putPlacementId(adUnitId, gameEntry);
        ImodRewardedVideoManager.showVideo(adUnitId, gameEntry);
    }
}
