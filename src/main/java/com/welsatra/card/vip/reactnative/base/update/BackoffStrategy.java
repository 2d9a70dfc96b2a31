/*
 * Supplies the retry delay for the update request, doubling each time from two seconds: retry 1
 * waits 2000 ms, retry 2 waits 4000 ms and retry 3 waits 8000 ms.
 */
package com.welsatra.card.vip.reactnative.base.update;

import delegate.net.http.client.call.core.RetryHandler;

class BackoffStrategy implements RetryHandler.Backoff {

    final ReactNativeUpdateHelper helper;

    BackoffStrategy(ReactNativeUpdateHelper reactNativeUpdateHelper) {
        this.helper=reactNativeUpdateHelper;
    }

    @Override
    public long delayMillis(int retryIndex) {
        //重试间隔  指数避让
        return (long) (2000.0 * Math.pow(2.0, retryIndex - 1));
    }
}
