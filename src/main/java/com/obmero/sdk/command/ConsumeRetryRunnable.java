package com.obmero.sdk.command;

/**
 * Re-sends the consume of the handler's order.
 */
class ConsumeRetryRunnable implements Runnable {

    final ConsumeResponseHandler handler;

    ConsumeRetryRunnable(ConsumeResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.manager.requestConsume(handler.orderId);
    }
}
