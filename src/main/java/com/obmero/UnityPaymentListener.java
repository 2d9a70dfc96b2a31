/*
 * Sends payment callbacks to the Unity object "DomiManager". Processing sends only the payment
 * info as JSON, while failure sends the payment info and the error together through
 * DomiUnityPlugin's JSON helpers.
 */
package com.obmero;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.DomiSDKPaymentCallback;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;

final class UnityPaymentListener implements DomiSDKPaymentCallback {
    @Override
    public void paymentFailed(DomiSDKPaymentInfo paymentInfo, DomiSDKError error) {
        DomiUnityPlugin.callBackToUnity("DomiManager","paymentFailed", DomiUnityPlugin.DomiSDKErrorWithExtraDataTOJson(paymentInfo,error));
    }

    @Override
    public void paymentProcessing(DomiSDKPaymentInfo paymentInfo) {
        DomiUnityPlugin.callBackToUnity("DomiManager","paymentProcessing", DomiUnityPlugin.paymentInfoToJsonStr(paymentInfo));
    }
}
