/*
 * Receives the outcome of connecting to billing: on success it starts the owned-purchases query
 * with the channel's shared query listener, and on failure it reports a setup error and releases
 * the UI through the ready callback. The flow goes no further unless the connection succeeded.
 */
package com.obmero.sdk.purchase.google;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

class BillingSetupListener implements GoogleBillingClient.StartConnectionCallback {
    final GooglePayChannel payChannel;
    BillingSetupListener(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onBillingSetup(BillResult billResult) {
        // Without a billing client no query can run, so the flow ends here and only ready fires.
        if (payChannel.billing == null) {
            LogUtil.e("uiAction--2");

            payChannel.callback.onReady();
            return;
        }
        if (!billResult.isSuccess()){
            LogUtil.e("GoogleNativePayment--Google bill setup fail---errorCode:" + billResult.getCode() + " msg:" + billResult.getMessage());

            // returnSubs and listener are both set by the two-argument constructor, so the module
            // listener is used only then; the same error 10035 also goes to errorCallback as
            // result 100 when one is present.
            if (payChannel.returnSubs) {
                payChannel.listener.onFail(DomiSDKError.newBuilder(10035).setReason("googlePaySetUpFail").setDomain("SDKErrorDomainSDKServer").setMessage(billResult.getMessage()).setPlatformCode(billResult.getCode()).build());
            }
            if (payChannel.errorCallback != null) {
                payChannel.errorCallback.onError(100,
                        DomiSDKError.newBuilder(10035).setReason("googlePaySetUpFail").setDomain("SDKErrorDomainSDKServer").setMessage(billResult.getMessage()).setPlatformCode(billResult.getCode()).build());
            }
            LogUtil.e("uiAction--1");

            payChannel.callback.onReady();
            return;
        }

        payChannel.billing.queryPurchases(payChannel.purchasesQueryListener);
    }
}
