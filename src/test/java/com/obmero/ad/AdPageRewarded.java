package com.obmero.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;
import com.quadator.common.LifecycleListener;
import com.quadator.mobileads.CustomEventRewardedVideo;
import com.quadator.mobileads.ImodRewardedVideoManager;

import java.util.Map;

/**
 * A rewarded network whose ad plays in a page of its own: it always fills, and the test reports
 * start, reward and close as the network's SDK would.
 */
public class AdPageRewarded extends CustomEventRewardedVideo {
    static String placementId;
    private boolean ready;

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
        return false;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return placementId;
    }

    @Override
    protected boolean hasVideoAvailable() {
        return ready;
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull Activity activity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
        placementId = serverExtras.get("placement_id");
        ready = true;
        ImodRewardedVideoManager.onRewardedVideoLoadSuccess(AdPageRewarded.class, placementId,
                new JDThirdPartyAdInfo("AdPage", placementId, "net-" + placementId));
    }

    @Override
    protected void onInvalidate() {
        ready = false;
    }

    @Override
    protected void showVideo() {
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    static void start() {
        ImodRewardedVideoManager.onRewardedVideoStarted(AdPageRewarded.class, placementId);
    }

    static void rewardAndClose() {
        ImodRewardedVideoManager.onRewardedVideoCompleted(AdPageRewarded.class, placementId);
        ImodRewardedVideoManager.onRewardedVideoClosed(AdPageRewarded.class, placementId);
    }
}
