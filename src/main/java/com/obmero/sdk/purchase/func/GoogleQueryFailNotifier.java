/*
 * A Runnable that reports the owner's payment as failed with the stored error. It is posted for
 * error code 107 only when the owner's callback is non-null.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.info.DomiSDKError;

@SuppressWarnings("unused")
class GoogleQueryFailNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;
    final DomiSDKError error;

    GoogleQueryFailNotifier(PaymentCallbackHandler owner, DomiSDKError error) {

        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.paymentFailed(owner.info, error);
    }
}
