/*
 * Runnable that passes the session's purchasedItems to the callback's success method; the field is
 * read when run, not when the task is built.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.DomiSDKCallback;

class SessionSuccessTask implements Runnable {

    final PurchaseManager2 session;

    final DomiSDKCallback callback;

    SessionSuccessTask(PurchaseManager2 session, DomiSDKCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.success(this.session.purchasedItems);
    }
}
