/*
 * Listens to a purchased-items request, which reports consumables and subscriptions through
 * separate success calls. Each success logs an event. If the matching callback is set, it then
 * posts a main-thread task that refreshes the store's list and notifies that callback; with no
 * callback, the store list stays as it was. A failure logs an error event carrying the character
 * ID and posts one task that notifies both callbacks.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.ThreadUtil;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.command.PurchasedItemsCommand;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;

import java.util.List;

class PurchasedItemsCallback implements PurchasedItemsCommand.PurchasedItemsListener {
    final PurchaseManager2 store;
    final DomiSDKCallback consumableCallback;
    final DomiSDKCallback subscriptionCallback;
    /**
     * Character ID of this request. When it is blank, CharacterParams falls back to
     * store.characterId.
     */
    final String characterId;

    PurchasedItemsCallback(PurchaseManager2 store,
                           DomiSDKCallback consumableCallback,
                           DomiSDKCallback subscriptionCallback,
                           String characterId) {
        this.store = store;
        this.consumableCallback = consumableCallback;
        this.subscriptionCallback = subscriptionCallback;
        this.characterId = characterId;
    }

    @Override
    public void onConsumablesSuccess(List<DomiSDKPurchasedItem> list) {
        // 记录成功
        DomiSDKEvents.logSDKInfo(
                "SDK_getPurchasedItems_onConsumableSuc",
                new DomiSDKModuleInfo("sdk", "purchase")
        );
        // 主线程更新可消耗商品
        if (consumableCallback != null) {
            ThreadUtil.runOnMainThread(new ConsumablesUpdateTask(this, list));
        }
    }

    @Override
    public void onSubscriptionsSuccess(List<DomiSDKSubscriptionItem> list) {
        DomiSDKEvents.logSDKInfo(
                "SDK_getPurchasedItems_onSubscriptionSuc",
                new DomiSDKModuleInfo("sdk", "purchase")
        );
        if (subscriptionCallback != null) {
            ThreadUtil.runOnMainThread(new SubscriptionsUpdateTask(this, list));
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        // 记录失败
        DomiSDKEvents.logSDKError(
                "SDK_getPurchasedItemsFail",
                new CharacterParams(this),
                error,
                new DomiSDKModuleInfo("sdk", "purchase")
        );
        // 主线程通知失败
        ThreadUtil.runOnMainThread(new FailureNotifyTask(this, error));
    }
}
