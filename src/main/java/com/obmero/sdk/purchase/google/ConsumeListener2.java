/*
 * Handles the result of consuming a purchase and picks what the channel does next: restart a
 * purchase after clearing an old item, finish a single purchase, or advance the restore counter.
 * Each outcome is logged as an analytics event carrying the SDK order id.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.Purchase;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

class ConsumeListener2  implements GoogleBillingClient.ConsumeCallback {
    final GooglePayChannel payChannel;
    ConsumeListener2(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onConsume(Purchase purchase, BillResult billResult) {
        LogUtil.d("Consume finished");

        if  (billResult.isSuccess()) {
            LogUtil.d("Consume success");
            // The flag is cleared before the payment params are fetched again, so the consume of
            // the new purchase takes the normal path instead of returning here.
            if (payChannel.purchaseAfterConsume) {
                payChannel.purchaseAfterConsume = false;
                // 消费旧的项目，重新开始新的购买
                LogUtil.d("Finishing the consumption of old items and starting a new purchase");

                payChannel.onPaymentParamsFetch();
            } else if (!payChannel.restoreMode) {
                payChannel.errorCallback.onResult(106);
                LogUtil.e("uiAction--20");

                payChannel.callback.onReady();
            } else {
                // Ready waits for every queued purchase; with two purchases, the first success
                // makes the counter 1 and the second makes it 2, which fires ready.
                payChannel.validationIndex ++;
                if (payChannel.allPurchases.size() <= payChannel.validationIndex) {
                    LogUtil.e("uiAction--84");

                    payChannel.callback.onReady();
                }
            }
            DomiSDKEvents.logSDKInfo("GoogleConsumePurchasedItemSuc", new ConsumeSuccessParams(this), new DomiSDKModuleInfo("sdk", "purchase"));
        } else {
            DomiSDKEvents.logSDKError("GoogleConsumePurchasedItemFailed", new ConsumeFailParams(this),
                    DomiSDKError.newBuilder(10036).setReason("consumePurchasedFail").setPlatformCode(billResult.getCode()).setMessage(billResult.getMessage()).setDomain("SDKErrorDomainSDKServer").build(), new DomiSDKModuleInfo("sdk", "purchase"));

            LogUtil.e("Consume fail---errorCode：" + billResult.getCode() + " msg：" + billResult.getMessage());

            // A failure does not advance the counter; in restore mode ready is skipped only when
            // the counter already covers all purchases, and otherwise it fires at once.
            if (payChannel.restoreMode) {
                if (payChannel.allPurchases.size() <= payChannel.validationIndex){
                    return;
                }
            }
            LogUtil.e("uiAction--21");

            payChannel.callback.onReady();
        }
    }
}
