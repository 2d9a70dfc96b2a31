package com.welsatra.card.vip.webcache;

/**
 * The wait before another try of the web package check: one more second for each failure.
 */
class RetryHandler implements delegate.net.http.client.call.core.RetryHandler.Backoff {
    final WebViewCacheCore core;

    RetryHandler(WebViewCacheCore core) {
        this.core = core;
    }

    @Override
    public long delayMillis(int failures) {
        return 1000L * failures;
    }
}
