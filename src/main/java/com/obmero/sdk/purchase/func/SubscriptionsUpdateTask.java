/*
 * Main-thread step after subscriptions load: it replaces the store's subscriptionItems with the
 * received list, then hands the same list to subscriptionCallback.success.
 */
package com.obmero.sdk.purchase.func;

import java.util.List;

class SubscriptionsUpdateTask implements Runnable {
    final PurchasedItemsCallback owner;
    final List items;

    SubscriptionsUpdateTask(PurchasedItemsCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 外部类引用 store，更新订阅商品列表
        owner.store.subscriptionItems.clear();
        owner.store.subscriptionItems.addAll(items);
        // 回调结果
        owner.subscriptionCallback.success(items);
    }
}
