/*
 * Relays the result of the payment-parameter fetch to its OppoPayHandler: a success starts the
 * GameCenterSDK payment, and a failure reports error 101 and ends the flow.
 */
package com.obmero.sdk.purchase.oppo;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

class OppoParamsFetchCallback implements PaymentParamsFetcher.ParamsFetchListener {

    final OppoPayHandler payHandler;

    OppoParamsFetchCallback(OppoPayHandler handler) {
        this.payHandler = handler;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams paymentParams) {
        // The cast works only when the fetcher built an OppoPaymentParams; any other subtype
        // throws ClassCastException.
        payHandler.startPay((OppoPaymentParams) paymentParams);
    }

    @Override
    public void onFail(DomiSDKError error) {
        if (payHandler.listener != null) {
            payHandler.listener.onError(101, error);
        }
        payHandler.callback.onReady();
    }
}
