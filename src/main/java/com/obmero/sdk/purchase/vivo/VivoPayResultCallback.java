/*
 * Handles the VivoUnionSDK pay result. Success sends the returned order id and the server
 * paymentId to validateReceipt, and failure reports error 102; either way, onReady is then called.
 */
package com.obmero.sdk.purchase.vivo;

import com.vivo.unionsdk.open.VivoPayCallback;

class VivoPayResultCallback implements VivoPayCallback {

    final VivoPayHandler payHandler;

    final VivoPaymentParams params;

    VivoPayResultCallback(VivoPayHandler payHandler,VivoPaymentParams params) {
        this.payHandler = payHandler;
        this.params=params;
    }

    @Override
    public void onVivoPayResult(String orderId, boolean isSuccess, String reason) {
        if (isSuccess) {
            payHandler.validateReceipt(orderId,params.getPaymentId());
        } else {
            if (payHandler.listener != null) {
                payHandler.listener.onError(102, null);
            }
        }
        payHandler.callback.onReady();
    }
}
