/*
 * Main-thread step after consumables load: it replaces the store's purchasedItems with the
 * received list, then passes the same list to consumableCallback.success.
 */
package com.obmero.sdk.purchase.func;

import java.util.List;

class ConsumablesUpdateTask implements Runnable {
    final PurchasedItemsCallback owner;
    final List items;

    ConsumablesUpdateTask(PurchasedItemsCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 外部类引用 store，更新可消耗商品列表
        owner.store.purchasedItems.clear();
        owner.store.purchasedItems.addAll(items);
        // 回调结果
        owner.consumableCallback.success(items);
    }
}
