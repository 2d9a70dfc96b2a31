/*
 * A Runnable that reports the owner's payment as failed with the stored error. It is posted for
 * error codes 101, 105 and 108 only when the callback is non-null.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.info.DomiSDKError;

@SuppressWarnings("unused")
class PaymentFailedNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;
    final DomiSDKError error;

    PaymentFailedNotifier(PaymentCallbackHandler owner,
                          DomiSDKError error) {

        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.paymentFailed(owner.info, error);
    }
}
