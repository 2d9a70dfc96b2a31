/*
 * Whenever unconsumed purchased items change, serializes the whole list to JSON and sends it to
 * Unity's "DomiManager" as unconsumedItemUpdated.
 */
package com.obmero;

import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.DomiSDKUnconsumedItemUpdatedCallback;

import java.util.List;

final class UnityUnconsumedItemListener implements DomiSDKUnconsumedItemUpdatedCallback {
    @Override
    public void unconsumedItemUpdated(List<DomiSDKPurchasedItem> list) {
        DomiUnityPlugin.callBackToUnity("DomiManager","unconsumedItemUpdated",DomiUnityPlugin.purchasedItemListToJsonStr(list));
    }
}
