/*
 * A delayed retry that resubmits a WeChatReceiptCallback's payment id and order number through its
 * owner.
 */
package com.obmero.sdk.command;

class ValidateRetryTask implements Runnable {

    final WeChatReceiptCallback owner;

    ValidateRetryTask(WeChatReceiptCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.submitReceipt(owner.paymentId, owner.orderNumber);
    }
}
