/*
 * Retry delay policy whose wait doubles after each failure, starting at two seconds.
 */
package com.welsatra.card.vip.presenter;

import delegate.net.http.client.call.core.RetryHandler;

class BackoffDelay implements RetryHandler.Backoff {
    final MainPresenter presenter;

    BackoffDelay(MainPresenter mainPresenter) {
        presenter = mainPresenter;
    }

    @Override
    public long delayMillis(int failures) {
        // Doubles from 2000 ms: one failure gives 2000 ms and three failures give 8000 ms.
        return (long) (2000.0 * Math.pow(2.0, failures - 1));
    }
}
