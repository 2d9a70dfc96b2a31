/*
 * A Runnable that reports the payment as processing after error code 103; it is posted only when
 * the owner's callback is non-null.
 */
package com.obmero.sdk.purchase.func;

@SuppressWarnings("unused")
class OvertimeProcessingNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;

    OvertimeProcessingNotifier(PaymentCallbackHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.paymentProcessing(owner.info);
    }
}
