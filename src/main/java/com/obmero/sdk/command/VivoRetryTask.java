package com.obmero.sdk.command;

class VivoRetryTask implements Runnable {

    final VivoReceiptCallback owner;

    VivoRetryTask(VivoReceiptCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Resends the same payment id and order number; the validator's retryCount limits retries.
        owner.owner.submitReceipt(owner.paymentId, owner.orderNumber);
    }
}
