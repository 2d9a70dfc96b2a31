/*
 * Runnable that reports a catalog fetch error by passing the stored error to the owning
 * CatalogCallback's callback failure.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.info.DomiSDKError;

class FetchFailureRunnable implements Runnable {
    final CatalogCallback owner;
    final DomiSDKError error;
    FetchFailureRunnable(CatalogCallback owner, DomiSDKError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.failure(error);
    }
}
