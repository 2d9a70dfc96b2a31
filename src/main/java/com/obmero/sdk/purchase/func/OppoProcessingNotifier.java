/*
 * A Runnable that reports the owner's payment as processing; it is posted for result code 106 on
 * any channel when the callback is non-null.
 */
package com.obmero.sdk.purchase.func;

@SuppressWarnings("unused")
class OppoProcessingNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;

    OppoProcessingNotifier(PaymentCallbackHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.paymentProcessing(owner.info);
    }
}
