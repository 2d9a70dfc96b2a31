package com.mopub.mobileads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.galvono.JDThirdPartyAdInfo;
import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodRewardedVideoManager;

/**
 * Forwards MAX rewarded ad callbacks to ImodRewardedVideoManager under the event's placement id.
 */
class RewardedAdListener implements MaxRewardedAdListener {
    private final String TAG = "LManager";
    private final String CLASSNAME = "MaxRewardedVideoCustomEvent ";
    private final MaxRewardedVideoCustomEvent event;

    RewardedAdListener(MaxRewardedVideoCustomEvent event) {
        this.event = event;
    }

    private static ImodErrorCode toImodErrorCode(final int errorCode) {
        if (errorCode == AppLovinErrorCodes.NO_FILL) {
            return ImodErrorCode.NETWORK_NO_FILL;
        } else if (errorCode == AppLovinErrorCodes.NO_NETWORK) {
            return ImodErrorCode.NO_CONNECTION;
        } else if (errorCode == AppLovinErrorCodes.FETCH_AD_TIMEOUT) {
            return ImodErrorCode.NETWORK_TIMEOUT;
        } else {
            return ImodErrorCode.UNSPECIFIED;
        }
    }

    private JDThirdPartyAdInfo info(MaxAd ad) {
        return new JDThirdPartyAdInfo(ad.getNetworkName(), ad.getNetworkPlacement(), event.placementId);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, CLASSNAME + "onAdLoaded adNetwork:" + ad.getNetworkName());
        ImodRewardedVideoManager.onRewardedVideoLoadSuccess(MaxRewardedVideoCustomEvent.class, event.placementId, info(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, CLASSNAME + "onAdLoadFailed errorCode:" + error.getCode() + " errorMsg:" + error.getMessage());
        ImodRewardedVideoManager.onRewardedVideoLoadFailure(MaxRewardedVideoCustomEvent.class, event.placementId, toImodErrorCode(error.getCode()));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        ImodRewardedVideoManager.onRewardedVideoStarted(MaxRewardedVideoCustomEvent.class, event.placementId);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, CLASSNAME + "onAdDisplayFailed errorCode:" + error.getCode() + " errorMsg:" + error.getMessage());
        ImodRewardedVideoManager.onRewardedVideoPlaybackError(MaxRewardedVideoCustomEvent.class, event.placementId, toImodErrorCode(error.getCode()));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ImodRewardedVideoManager.onRewardedVideoClicked(MaxRewardedVideoCustomEvent.class, event.placementId);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        ImodRewardedVideoManager.onRewardedVideoClosed(MaxRewardedVideoCustomEvent.class, event.placementId);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        ImodRewardedVideoManager.onRewardedVideoCompleted(MaxRewardedVideoCustomEvent.class, event.placementId);
    }
}
