/*
 * Handles purchase results pushed by the billing client after a flow: failures are reported and
 * end the flow, and successes are matched to the ordered item and sent to receipt validation. The
 * type of the matching SKU details decides whether validation later consumes or acknowledges.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

import java.util.List;

class PurchaseUpdateListener implements GoogleBillingClient.PurchasesUpdateCallback{
    final GooglePayChannel payChannel;
    PurchaseUpdateListener(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, BillResult billResult) {

        LogUtil.d("Purchase finished.");
        // Logged first, so every callback is recorded even when the checks below stop the flow.
        DomiSDKEvents.logSDKInfo("GooglePayPurchaseFinished", new PurchaseFinishedParams(this, billResult), new DomiSDKModuleInfo("sdk", "purchase"));

        if (payChannel.billing == null) {
            LogUtil.e("uiAction--16");

            payChannel.callback.onReady();
            return;
        } else if (billResult.isFailure()) {
            LogUtil.e("Purchase fail---errorCode：" + billResult.getCode() + " msg：" + billResult.getMessage());

            // Response code 1 is the library's user-cancel code and maps to result 105 with client
            // error 2; any other failure goes out as 102 with a null error.
            if (billResult.getCode() == 1) { // 用户取消支付
                payChannel.errorCallback.onError(105, DomiSDKError.newBuilder(2).setReason("User cancel google pay").setDomain("SDKErrorDomainSDKClient").setPlatformCode(billResult.getCode()).setMessage(billResult.getMessage()).build());
            } else {
                payChannel.errorCallback.onError(102, null);
            }

            LogUtil.e("uiAction--17");

            payChannel.callback.onReady();
            return;
        }



        boolean hasSku = false;

        // A purchase is validated only if its SKUs include the ordered item and skuDetailsList
        // holds that item; an in-app details entry, for example, gives validatePurchase(purchase,
        // true), so the purchase is consumed later. If nothing matches, ready fires.
        for (Purchase purchase : purchases) {
            if(purchase.getSkus().contains(payChannel.payInfo.getItemId())) {
                for (SkuDetails skuDetails : payChannel.skuDetailsList) {
                    if (skuDetails.getSku().equals(payChannel.payInfo.getItemId())) {

                        hasSku = true;
                        // 进行验票
                        if (BillingClient.SkuType.INAPP.equals(skuDetails.getType())) {
                            payChannel.validatePurchase(purchase, true);
                        } else {
                            payChannel.validatePurchase(purchase, false);
                        }

                    }
                }
            }
        }

        if (!hasSku) {
            LogUtil.e("uiAction--58");

            payChannel.callback.onReady();
        }
    }

}
