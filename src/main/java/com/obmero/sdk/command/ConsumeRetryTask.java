/*
 * Resends a receipt validation with the handler's stored trade number and payment id, building a
 * fresh body through the same manager.
 */
package com.obmero.sdk.command;

class ConsumeRetryTask implements Runnable {

    final ValidateResponseHandler task;

    ConsumeRetryTask(ValidateResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.requestValidate(task.tradeNo, task.paymentId);
    }
}
