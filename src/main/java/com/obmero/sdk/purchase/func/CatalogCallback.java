/*
 * Receives the answer to a payment-items request and rebuilds the purchase store's item catalog
 * from it. On success it logs an event and takes the lock on DomiSDKPaymentManager.class. Under
 * that lock it replaces store.paymentItemDetails with the received list and store.itemIndexById
 * with a map from each item ID to its list position, then posts a success runnable to the main
 * thread. On failure it logs an error event and posts a failure runnable. Either runnable is
 * posted only when a callback was supplied.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.base.util.ThreadUtil;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.command.PaymentItemsCommand;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentManager;

import java.util.List;

class CatalogCallback implements PaymentItemsCommand.ItemDetailsListener {
    final PurchaseManager2 store;                // 外部类引用
    final DomiSDKCallback callback;              // 主线程回调
    final String[] skuIds;                       // 商品 ID 列表

    CatalogCallback(PurchaseManager2 store, DomiSDKCallback callback, String[] skuIds) {
        this.store = store;
        this.callback = callback;
        this.skuIds = skuIds;
    }

    @Override
    public void onSuccess(List<DomiSDKPaymentItemDetails> list) {
        // 1. 日志 + 埋点
        LogUtil.d("Get the price list success：" + list);
        DomiSDKEvents.logSDKInfo("SDK_getCatalogSuc", new DomiSDKModuleInfo("sdk", "purchase"));

        // 2. 构建目录
        synchronized (DomiSDKPaymentManager.class) {
            // 清空 store 中的旧数据
            store.paymentItemDetails.clear();
            store.itemIndexById.clear();

            // index follows the list position. For items [A, B, A] the list keeps three entries
            // and the map ends as A→2, B→1, because a repeated ID overwrites its earlier index.
            int index = 0;
            for (DomiSDKPaymentItemDetails item : list) {
                // 添加到列表
                store.paymentItemDetails.add(item);
                // 建立 itemID→index 映射
                store.itemIndexById.put(item.getItemID(), index);
                index++;
            }

            // 3. 调用主线程回调
            if (callback != null) {
                ThreadUtil.runOnMainThread(new FetchSuccessRunnable(this));
            }
        }
    }

    @Override
    public void onFail(DomiSDKError domiError) {
        // 记录失败埋点
        DomiSDKEvents.logSDKError(
                "SDK_getCatalogFail",
                new ItemIdsParams(this),
                domiError,
                new DomiSDKModuleInfo("sdk", "purchase")
        );

        // 回到主线程调失败回调
        if (callback != null) {
            ThreadUtil.runOnMainThread(new FetchFailureRunnable(this, domiError));
        }
    }
}
