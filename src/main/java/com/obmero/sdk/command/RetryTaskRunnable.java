/*
 * Runs a receipt re-send: it calls the validator's sendValidation with the purchase data and
 * signature saved in the ReceiptValidationCallback.
 */
package com.obmero.sdk.command;

class RetryTaskRunnable implements Runnable {

        final ReceiptValidationCallback task;

        RetryTaskRunnable(ReceiptValidationCallback task) {
            this.task = task;
        }

        @Override
        public void run() {
            this.task.validator.sendValidation(this.task.purchaseData, this.task.signature);
        }

    }
