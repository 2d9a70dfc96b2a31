/*
 * Continues the purchase once the server's payment params arrive: success launches the billing
 * flow with the returned developer payload, and failure reports result 101 and releases the UI
 * through ready. Both outcomes are logged as analytics events.
 */
package com.obmero.sdk.purchase.google;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

class PaymentParamsCallback implements PaymentParamsFetcher.ParamsFetchListener {
    final GooglePayChannel payChannel;
    PaymentParamsCallback(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams paymentParams) {
        LogUtil.d("Pull the payment parameter successfully, initiate payment.");
        
        // The flow is launched before the success event is logged; launchPurchaseFlow itself fires
        // ready when no SKU matches.
        payChannel.launchPurchaseFlow(payChannel.payInfo, paymentParams.getDeveloperPayload());
        
        DomiSDKEvents.logSDKInfo("SDK_fetchPaymentParamsSuc", new PaymentFetchSuccessParams(this), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        if (payChannel.errorCallback != null) {
            // A channel built with the restore constructor has no errorCallback, hence the null
            // check.
            payChannel.errorCallback.onError(101, domiSDKError);
        }

        DomiSDKEvents.logSDKError("SDK_fetchPaymentParamsError", new PaymentFetchErrorParams(this), domiSDKError, new DomiSDKModuleInfo("sdk", "purchase"));
        LogUtil.e("uiAction--22");

        payChannel.callback.onReady();
    }
}
