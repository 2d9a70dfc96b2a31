/*
 * Callbacks for a native ad's click, display and dismissal, each told which placement id it
 * concerns.
 */
package com.obmero;

import com.base.IPublic;

public interface DomiSDKNativeAdListener extends IPublic {

    void onNativeAdClicked(String placementId);

    void onNativeAdDidShown(String placementId);

    void onNativeAdDismissed(String placementId);
}
