/*
 * A Runnable that reports the payment as processing, not failed, after error code 102; it is
 * posted only when the owner's callback is non-null.
 */
package com.obmero.sdk.purchase.func;

@SuppressWarnings("unused")
class LaunchProcessingNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;

    LaunchProcessingNotifier(PaymentCallbackHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.paymentProcessing(owner.info);
    }
}
