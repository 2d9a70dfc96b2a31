/*
 * Runnable posted after a 1022 reply that resends the receipt validation with the stored payment
 * and transaction ids.
 */
package com.obmero.sdk.command;

class ValidateRetryTask2 implements Runnable {
    final ValidateReceiptCallback owner;

    ValidateRetryTask2(ValidateReceiptCallback validateReceiptCallback) {
        this.owner = validateReceiptCallback;
    }

    @Override
    public void run() {
        this.owner.validator.sendValidateRequest(this.owner.paymentId, this.owner.transactionId);
    }
}
