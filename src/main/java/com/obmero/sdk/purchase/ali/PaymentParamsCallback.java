/*
 * Receives the result of the payment parameters fetch. On success it stores paymentId and starts
 * the Alipay payment with the order info. On failure it reports error 101, logs the error and ends
 * the flow.
 */
package com.obmero.sdk.purchase.ali;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

class PaymentParamsCallback implements PaymentParamsFetcher.ParamsFetchListener {
    final AliPayPresenter presenter;

    PaymentParamsCallback(AliPayPresenter owner) {
        this.presenter = owner;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams params) {
        // Must be set before startPay, because PayResultHandler reads paymentId after the payment
        // to validate the trade.
        this.presenter.paymentId = params.getPaymentId();
        this.presenter.startPay(params.getOrderInfo());

        DomiSDKEvents.logSDKInfo("SDK_fetchPaymentParamsSuc",
                new AliSuccessParams(this),new DomiSDKModuleInfo("sdk", "purchase"));
    }

    @Override
    public void onFail(DomiSDKError error) {
        this.presenter.resultCallback.onError(101, error);

        DomiSDKEvents.logSDKError("SDK_fetchPaymentParamsError",
                new AliFailParams(this),error,new DomiSDKModuleInfo("sdk", "purchase"));

        // Called after the error is reported, so the listener receives 101 before the flow ends.
        this.presenter.finishListener.onReady();
    }
}
