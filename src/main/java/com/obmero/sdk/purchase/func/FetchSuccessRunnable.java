/*
 * Runnable that sends the owner's store details for the owner's sku ids to its success callback.
 */
package com.obmero.sdk.purchase.func;

class FetchSuccessRunnable implements Runnable {
    final CatalogCallback owner;
    FetchSuccessRunnable(CatalogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.success(owner.store.getPaymentItemDetails(owner.skuIds));
    }
}
