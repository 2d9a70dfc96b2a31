/*
 * Whenever the subscription item list changes, serializes the whole list to JSON and sends it to
 * Unity's "DomiManager" as subscriptionItemUpdated.
 */
package com.obmero;

import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItemUpdatedCallback;

import java.util.List;

final class UnitySubscriptionItemListener implements DomiSDKSubscriptionItemUpdatedCallback {
    @Override
    public void subscriptionItemUpdated(List<DomiSDKSubscriptionItem> list) {
        DomiUnityPlugin.callBackToUnity("DomiManager","subscriptionItemUpdated",DomiUnityPlugin.subscriptionItemListToJsonStr(list));
    }
}
