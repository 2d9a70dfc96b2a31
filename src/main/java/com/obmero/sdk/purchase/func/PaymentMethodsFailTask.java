/*
 * Main-thread task that reports a failed method fetch to the purchase callback as onResult(false,
 * error).
 */
package com.obmero.sdk.purchase.func;

import com.obmero.core.info.DomiSDKError;

class PaymentMethodsFailTask implements Runnable {

    final PaymentMethodsCallback owner;

    final DomiSDKError error;

    PaymentMethodsFailTask(PaymentMethodsCallback owner, DomiSDKError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {

        this.owner.callback.onResult(false, error);

    }
}
