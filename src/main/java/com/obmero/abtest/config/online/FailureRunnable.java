/*
 * Reports a transport failure from the async fetch to its listener on the main thread as error
 * code 1000.
 */
package com.obmero.abtest.config.online;

import com.obmero.abtest.DomiABTestError;

class FailureRunnable implements Runnable {

    final Throwable error;

    final AsyncFetchCallback parent;

    FailureRunnable(AsyncFetchCallback asyncFetchCallback, Throwable error) {
        this.parent = asyncFetchCallback;
        this.error = error;
    }

    @Override
    public void run() {
        if (parent.listener != null) {
            // getMessage may be null, and then the error carries no text.
            parent.listener.onFail(new DomiABTestError(1000, error.getMessage()));
        }
    }
}
