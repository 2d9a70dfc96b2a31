/*
 * A Runnable that reports the owner's payment as failed with the stored error.
 * PaymentCallbackHandler posts it for code 100 only when its callback is non-null.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.info.DomiSDKError;

@SuppressWarnings("unused")
class ApiInitFailNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;
    final DomiSDKError error;

    ApiInitFailNotifier(PaymentCallbackHandler owner,
                        DomiSDKError error) {

        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.paymentFailed(owner.info, error);
    }
}
