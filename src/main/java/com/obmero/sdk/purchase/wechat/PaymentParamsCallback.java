/*
 * Receives the server's answer to the payment-parameter request started by
 * WeChatNativePayment.onPaymentParamsFetch. On success it records the payment ID and prepay ID on
 * the payment, because receipt validation reads them later. It then launches WeChat through
 * buyInventory and logs an event. On failure it reports code 101, logs the error and closes the
 * payment screen.
 */
package com.obmero.sdk.purchase.wechat;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

class PaymentParamsCallback implements PaymentParamsFetcher.ParamsFetchListener {

    final WeChatNativePayment payment;

    PaymentParamsCallback(WeChatNativePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams sdkPaymentParams) {
        LogUtil.d("微信——拉取支付参数成功，发起支付");
        payment.paymentId = sdkPaymentParams.getPaymentId();
        payment.transactionId = sdkPaymentParams.getPrepay_id();
        payment.buyInventory(sdkPaymentParams);
        DomiSDKEvents.logSDKInfo("SDK_fetchPaymentParamsSuc",new SuccessOrderParams(this),new DomiSDKModuleInfo("sdk","purchase"));
    }

    @Override
    public void onFail(DomiSDKError e) {
        payment.listener.onError(101, e);
        DomiSDKEvents.logSDKError("SDK_fetchPaymentParamsError", new FailureOrderParams(this),e,new DomiSDKModuleInfo("sdk","purchase"));
        payment.uiAction.onReady();
    }
}
