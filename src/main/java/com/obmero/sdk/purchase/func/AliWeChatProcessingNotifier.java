/*
 * A Runnable that tells the owner's callback its payment is processing; it is posted only when
 * that callback is non-null.
 */
package com.obmero.sdk.purchase.func;

@SuppressWarnings("unused")
class AliWeChatProcessingNotifier
        implements Runnable {

    final PaymentCallbackHandler owner;

    AliWeChatProcessingNotifier(PaymentCallbackHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.paymentProcessing(owner.info);
    }
}
