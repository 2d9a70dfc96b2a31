package com.obmero;

import androidx.annotation.NonNull;

import com.base.IPublic;

/**
 * Rewarded video events, each keyed by the game entry that asked for the ad.
 */
public interface DOMIRewardedVideoListener extends IPublic {

    void onRewardedVideoLoadSuccess(@NonNull String gameEntry, DomiAdInfo adInfo);

    void onRewardedVideoLoadFailure(@NonNull String gameEntry, int errorCode, String errorMessage);

    void onRewardedVideoStarted(@NonNull String gameEntry, DomiAdInfo adInfo);

    void onRewardedVideoPlaybackError(@NonNull String gameEntry, int errorCode, String errorMessage);

    void onRewardedVideoClicked(@NonNull String gameEntry, DomiAdInfo adInfo);

    void onRewardedVideoClosed(@NonNull String gameEntry, DomiAdInfo adInfo);

    void onRewardedVideoCompleted(@NonNull String gameEntry, DomiAdInfo adInfo);
}
