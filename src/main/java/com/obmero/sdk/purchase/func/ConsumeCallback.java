/*
 * Reacts to the outcome of consuming one purchased order, identified by the order id it was
 * created with. On success it logs an event and deletes the order's preference key, which
 * LoginCallback reads as "still pending consumption". It then refetches purchased and subscription
 * items to rebuild the manager's unconsumed cache. On failure it only logs the error.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ConsumePurchaseManager;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;

import java.util.List;

class ConsumeCallback implements ConsumePurchaseManager.ConsumeListener {
    final PurchaseManager2 manager;
    final String orderId;

    ConsumeCallback(PurchaseManager2 manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess() {
        DomiSDKEvents.logSDKInfo("SDK_consumePurchasedSuc", new SdkOrderIdParams(this.manager, this.orderId), new DomiSDKModuleInfo("sdk", "purchase"));
        LogUtil.d("SDK consumed success");
        // Removing the key before the refresh means a later login scan will not retry consuming
        // this order, even if the cache refresh below fails.
        PreferencesUtil.removeKey(this.manager.context, this.orderId);
        this.manager.fetchPurchasedAndSubscriptionItems(null, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
            @Override
            public void success(List<DomiSDKPurchasedItem> items) {
                LogUtil.d("Update unconsumed item cache success");
                ConsumeCallback.this.manager.updateUnconsumedCache(items);
            }

            @Override
            public void failure(DomiSDKError error) {
            }
        }, null);
    }

    @Override
    public void onFail(DomiSDKError error) {
        DomiSDKEvents.logSDKError("SDK_consumePurchasedFail", new SdkOrderIdParams(this.manager, this.orderId), error, new DomiSDKModuleInfo("sdk", "purchase"));
        LogUtil.e("SDK consumed fail：" + error.toString());
    }
}
