/*
 * Callbacks for a custom native ad: load success hands over the ad view and an extra string,
 * failure gives a request id and error code, then click, display and dismissal, the last with the
 * close button view.
 */
package com.obmero;

import android.view.View;

import com.base.IPublic;

public interface DomiSDKNativeCustomAdListener extends IPublic {

    void onNativeAdLoadSuccess(String placementId, View view, String extra);

    void onNativeAdLoadFail(String placementId, String placementRequestId, int errorCode);

    void onNativeAdClicked(String placementId, String extra);

    void onNativeAdDismissed(String placementId, View adCloseBtn, String Extra);

    void onNativeAdDidShown(String placementId, String adInfo);

}
