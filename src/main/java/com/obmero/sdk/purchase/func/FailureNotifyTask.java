/*
 * Delivers one query failure to both result callbacks of a PurchasedItemsCallback, the consumable
 * callback first and then the subscription callback. Whichever callback is null is skipped.
 * PurchasedItemsCallback.onFail posts this task.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.DomiSDKCallback;
import com.obmero.core.info.DomiSDKError;

class FailureNotifyTask implements Runnable {
    final PurchasedItemsCallback owner;
    final DomiSDKError error;

    FailureNotifyTask(PurchasedItemsCallback owner, DomiSDKError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // 通知可消耗商品回调失败
        DomiSDKCallback cb1 = owner.consumableCallback;
        if (cb1 != null) {
            cb1.failure(error);
        }
        // 通知订阅商品回调失败
        DomiSDKCallback cb2 = owner.subscriptionCallback;
        if (cb2 != null) {
            cb2.failure(error);
        }
    }
}
