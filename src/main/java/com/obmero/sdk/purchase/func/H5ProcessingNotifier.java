/*
 * A Runnable that reports the owner's payment as processing; it is posted for result code 107 when
 * the callback is non-null.
 */
package com.obmero.sdk.purchase.func;

@SuppressWarnings("unused")
class H5ProcessingNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;

    H5ProcessingNotifier(PaymentCallbackHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.paymentProcessing(owner.info);
    }
}
