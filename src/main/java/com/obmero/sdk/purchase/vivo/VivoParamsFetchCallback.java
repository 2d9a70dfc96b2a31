/*
 * Relays the payment-parameter fetch to its VivoPayHandler: a success starts the VivoUnionSDK
 * payment, and a failure reports error 101 and ends the flow through the ready callback.
 */
package com.obmero.sdk.purchase.vivo;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

class VivoParamsFetchCallback implements PaymentParamsFetcher.ParamsFetchListener {

    final VivoPayHandler payHandler;

    VivoParamsFetchCallback(VivoPayHandler handler) {
        this.payHandler = handler;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams paymentParams) {
        // The cast needs the fetcher to have built a VivoPaymentParams; otherwise
        // ClassCastException is thrown.
        payHandler.startVivoPay((VivoPaymentParams) paymentParams);
    }

    @Override
    public void onFail(DomiSDKError error) {
        if (payHandler.listener != null) {
            payHandler.listener.onError(101, error);
        }
        payHandler.callback.onReady();
    }
}
