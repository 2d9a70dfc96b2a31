/*
 * Handles the owned purchases returned after billing connects and routes the flow by mode. A
 * restore channel with returnSubs starts validating its subscription receipts without waiting and
 * reports success; other restores validate every owned purchase; a normal purchase moves on to a
 * SKU details query for its item, in-app or subscription by inAppMode. The results are stored on
 * the channel for later steps and for counting restore progress.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ReceiptValidator3;

import java.util.List;

class PurchasesQueryListener implements GoogleBillingClient.PurchasesQueryCallback{
    final GooglePayChannel payChannel;
    PurchasesQueryListener(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onPurchasesQueried(BillResult billResult, List<Purchase> inAppPurchases, List<Purchase> subsPurchases) {
        LogUtil.d("Query inventory finished inapp");

        if (payChannel.billing == null) {
            LogUtil.e("uiAction--3");

            payChannel.callback.onReady();
            return;
        }

        if (billResult.isFailure()) {
            LogUtil.e("Query inventory fail inapp---errorCode:" + billResult.getCode() + " msg:" + billResult.getMessage());

            // The restore channel's module listener gets error 10034 with an attached exception; a
            // normal channel's errorCallback receives result 108 instead.
            if (payChannel.returnSubs) {
                payChannel.listener.onFail(DomiSDKError.newBuilder(10034).setReason("googlePayIsNotSupported").setDomain("SDKErrorDomainSDKServer").setMessage(billResult.getMessage()).setPlatformCode(billResult.getCode()).setException(new Exception("Google Play is not supported")).build());
            }
            if (payChannel.errorCallback != null) {
                payChannel.errorCallback.onError(108,
                        DomiSDKError.newBuilder(10034).setReason("getGoogleInventoryInfoError").setDomain("SDKErrorDomainSDKServer").setMessage(billResult.getMessage()).setPlatformCode(billResult.getCode()).build());
            }
            LogUtil.e("uiAction--4");

            payChannel.callback.onReady();
            return;
        }



        // Null lists are skipped; in-app purchases are added before subscriptions, so allPurchases
        // keeps that order, and restore counting compares against its size.
        if (inAppPurchases != null) {
            payChannel.inAppPurchases = inAppPurchases;
            payChannel.allPurchases.addAll(inAppPurchases);
        }

        if (subsPurchases != null) {
            payChannel.subsPurchases = subsPurchases;
            payChannel.allPurchases.addAll(subsPurchases);
        }


        LogUtil.d("Google Purchased unconsumed InApp items：" + payChannel.inAppPurchases);
        LogUtil.d("Google Purchased unconsumed subs items：" + payChannel.subsPurchases);
        LogUtil.d("Google Purchased unconsumed all items：" + payChannel.allPurchases);

        if (payChannel.returnSubs) {
            LogUtil.d("returnSubs 1");
            // Validations are started for each subscription but not awaited: ready and onSuccess
            // fire right away and ReceiptRestoreListener only logs each verdict. The return skips
            // the general restore loop below, although restoreMode is also set.
            for (Purchase purchase: payChannel.subsPurchases) {
                new ReceiptValidator3().validate(new ReceiptRestoreListener(this), purchase.getOriginalJson(), purchase.getSignature());
            }
            LogUtil.e("uiAction--9-1");
            payChannel.callback.onReady();
            payChannel.listener.onSuccess();
            return;
        }

        // With nothing owned, a restore ends with ready, while a normal purchase falls through to
        // the SKU query.
        if (payChannel.allPurchases.size() <= 0) {
            LogUtil.d("queryPurchaseFinishedListener purchaseListAll.size is 0");
            if (payChannel.restoreMode){
                LogUtil.e("uiAction--5");

                payChannel.callback.onReady();
                return;
            }
        } else {
            if (payChannel.restoreMode) {
                // In-app purchases are validated with consume on success and subscriptions with
                // acknowledge; each verdict advances validationIndex through the listeners.
                for (Purchase purchase: inAppPurchases) {
                    LogUtil.d("GooglePayModule---init---queuing validate receipt");
                    payChannel.validatePurchase(purchase, true);
                }
                for (Purchase purchase: subsPurchases) {
                    LogUtil.d("GooglePayModule---init---queuing validate receipt");
                    payChannel.validatePurchase(purchase, false);
                }


            }
        }

        LogUtil.d("queryPurchaseFinishedListenerInAp--2");
        // The two conditions exclude each other, so at most one SKU query runs, and only outside
        // restore mode.
        if (!payChannel.restoreMode && payChannel.inAppMode) {
            LogUtil.d("queryPurchaseFinishedListenerInAp--3");
            payChannel.billing.querySkuDetails(BillingClient.SkuType.INAPP, new InAppSkuList(this), payChannel.inAppSkuQueryListener);
        }

        if (!payChannel.restoreMode && !payChannel.inAppMode){
            LogUtil.d("queryPurchaseFinishedListenerSubs--1");
            payChannel.billing.querySkuDetails(BillingClient.SkuType.SUBS, new SubsSkuList(this), payChannel.subsSkuQueryListener);
        }
    }
}
