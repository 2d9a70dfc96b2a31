/*
 * Adapts an AppLovin MAX rewarded ad to the CustomEventRewardedVideo contract.
 * loadWithSdkInitialized reads "placement_id" from the server extras and stores it in placementId.
 * It then gets a MaxRewardedAd for that id and activity, attaches a RewardedAdListener and starts
 * loading; each missing input instead ends the load with a failure report to
 * ImodRewardedVideoManager. hasVideoAvailable and showVideo both depend on the ad being ready, and
 * onInvalidate destroys it.
 */
package com.mopub.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.quadator.common.LifecycleListener;
import com.quadator.mobileads.CustomEventRewardedVideo;
import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodRewardedVideoManager;

import java.util.Map;

/**
 * MAX 激励视频
 */

public class MaxRewardedVideoCustomEvent extends CustomEventRewardedVideo {

    /**
     * Null until a load obtains an instance; every method that uses it checks for null first.
     */
    private MaxRewardedAd rewardedAd;
    String placementId;
    private final String TAG = "LManager";
    private final String CLASSNAME = "MaxRewardedVideoCustomEvent ";

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                            @NonNull Map<String, Object> localExtras,
                                            @NonNull Map<String, String> serverExtras) throws Exception {
        // True only when placementId already holds text other than whitespace; the field is
        // assigned by loadWithSdkInitialized.
        return !(placementId == null || placementId.trim().length() == 0);
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return placementId;
    }

    @Override
    protected boolean hasVideoAvailable() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull Activity activity,
                                          @NonNull Map<String, Object> localExtras,
                                          @NonNull Map<String, String> serverExtras) throws Exception {
        // Each early exit reports INTERNAL_ERROR through the manager and returns without touching
        // rewardedAd.
        if (serverExtras == null || serverExtras.size() == 0) {
            ImodRewardedVideoManager
                    .onRewardedVideoLoadFailure(MaxRewardedVideoCustomEvent.class,
                            placementId, ImodErrorCode.INTERNAL_ERROR);
            return;
        }

        if (!serverExtras.containsKey("placement_id")) {
            ImodRewardedVideoManager
                    .onRewardedVideoLoadFailure(MaxRewardedVideoCustomEvent.class,
                            placementId, ImodErrorCode.INTERNAL_ERROR);
            return;
        }
        placementId = serverExtras.get("placement_id");
        if (placementId == null || placementId.length() == 0) {
            ImodRewardedVideoManager
                    .onRewardedVideoLoadFailure(MaxRewardedVideoCustomEvent.class,
                            placementId, ImodErrorCode.INTERNAL_ERROR);
            return;
        }
        // Failing to get an instance is the one case reported as VIDEO_NOT_AVAILABLE rather than
        // INTERNAL_ERROR.
        rewardedAd = MaxRewardedAd.getInstance(placementId, activity);
        if (rewardedAd == null) {
            ImodRewardedVideoManager
                    .onRewardedVideoLoadFailure(MaxRewardedVideoCustomEvent.class,
                            placementId, ImodErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        // The listener is attached before loadAd so the load's callbacks reach this event; load
        // results are reported there, not by this method.
        rewardedAd.setListener(new RewardedAdListener(MaxRewardedVideoCustomEvent.this));
        rewardedAd.loadAd();
    }

    @Override
    protected void onInvalidate() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    @Override
    protected void showVideo() {
        // When no ad is ready the call does nothing and reports nothing.
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

}
