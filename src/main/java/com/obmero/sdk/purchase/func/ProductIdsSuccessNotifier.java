/*
 * A Runnable that passes the item details for the given product IDs to the callback's success
 * method.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.DomiSDKCallback;

@SuppressWarnings("unused")
class ProductIdsSuccessNotifier
        implements Runnable {

    final PurchaseManager2 manager;
    final DomiSDKCallback callback;
    final String[] ids;

    ProductIdsSuccessNotifier(PurchaseManager2 manager,
                              DomiSDKCallback callback,
                              String[] ids) {
        this.manager = manager;
        this.callback = callback;
        this.ids = ids;
    }

    @Override
    public void run() {
        // Details are looked up when the Runnable runs, not when it is created, so they reflect
        // the manager's state at that moment.
        callback.success(manager.getPaymentItemDetails(ids));
    }
}
