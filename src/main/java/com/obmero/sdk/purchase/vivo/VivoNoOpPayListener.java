/*
 * ResultListener whose onResult and onError ignore every call, usable wherever a listener is
 * required but the outcome is dropped.
 */
package com.obmero.sdk.purchase.vivo;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class VivoNoOpPayListener implements PaymentChannel.ResultListener {
    @Override
    public void onResult(int resultCode) {

    }

    @Override
    public void onError(int errorCode, DomiSDKError error) {

    }
}
