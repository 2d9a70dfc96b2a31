/*
 * Reports subscription-restore outcomes to the Unity object "DomiManager". Failures send the error
 * as JSON, and success sends the fixed payload "success" with no extra data.
 */
package com.obmero;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.RestoreSubscriptionListener;

final class UnityRestoreListener implements RestoreSubscriptionListener {
    @Override
    public void restoreFailed(DomiSDKError error) {
        DomiUnityPlugin.callBackToUnity("DomiManager","restoreSubscriptionFailed", DomiUnityPlugin.DomiSDKErrorToJson(error));
    }

    @Override
    public void restoreSuccess() {
        DomiUnityPlugin.callBackToUnity("DomiManager","restoreSubscriptionSuccess", "success");
    }
}
