/*
 * Receives the server's verdict on one purchase receipt and performs the follow-up: consume,
 * acknowledge, or finish. Outside restore mode a single purchase is handled; in restore mode each
 * purchase that ends here advances validationIndex, and ready fires once the counter covers
 * allPurchases. The consume and acknowledge paths leave counting to their own listeners.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.Purchase;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ReceiptValidator3;

class PurchaseValidationListener implements ReceiptValidator3.ValidationListener{
    /**
     * True for in-app purchases, which are consumed after validation; false means acknowledge when
     * needed.
     */
    final boolean consumeOnSuccess;
    final Purchase purchase;
    final GooglePayChannel payChannel;
    PurchaseValidationListener(GooglePayChannel paymentMeta, Purchase receiptTicket, boolean consume) {
        super();
        payChannel = paymentMeta;
        purchase = receiptTicket;
        consumeOnSuccess = consume;
    }

    @Override
    public void onSuccess() {
        DomiSDKEvents.logSDKInfo("SDK_validateGooglePayReceiptSuccess", new ValidateSuccessParams(this), new DomiSDKModuleInfo("sdk", "purchase"));

        if (payChannel.errorCallback != null) {
            LogUtil.d("onValidateGooglePayReceiptSuccess");

            // A restore channel has no errorCallback, so result 104 is sent only for a normal
            // purchase.
            payChannel.errorCallback.onResult(104);
        }
        if (!payChannel.restoreMode) {
            if (consumeOnSuccess) {
                payChannel.consumePurchase(purchase);
            } else {
                // Only a purchased, unacknowledged item needs acknowledging; the early return
                // leaves ready to the acknowledge listener, and an already acknowledged item
                // finishes here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                        !purchase.isAcknowledged()) {
                    payChannel.acknowledgePurchase(purchase);
                    return;
                }
                LogUtil.e("uiAction--81");

                payChannel.callback.onReady();
            }
        }else {
            if (consumeOnSuccess) {
                payChannel.consumePurchase(purchase);
            } else {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                        !purchase.isAcknowledged()) {
                    payChannel.acknowledgePurchase(purchase);
                    return;
                }
                // With allPurchases holding two entries and the counter at 1, this makes it 2 and
                // ready fires.
                payChannel.validationIndex ++;
                if (payChannel.allPurchases.size() <= payChannel.validationIndex) {
                    LogUtil.e("uiAction--80");

                    payChannel.callback.onReady();
                }
            }

        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        DomiSDKEvents.logSDKError("SDK_validateGooglePayReceiptFail", new ValidateFailParams(this), error, new DomiSDKModuleInfo("sdk", "purchase"));

        LogUtil.e("validation failed："+error.toString());

        if (!payChannel.restoreMode) {
            payChannel.errorCallback.onError(103, error);
            LogUtil.e("uiAction--19");

            payChannel.callback.onReady();
        }else {
            // Restore mode counts a rejected receipt as finished, so one bad purchase does not
            // hold up the count.
            payChannel.validationIndex ++;
            if (payChannel.allPurchases.size() <= payChannel.validationIndex) {

                LogUtil.e("uiAction--80");

                payChannel.callback.onReady();
            }
        }

    }
}
