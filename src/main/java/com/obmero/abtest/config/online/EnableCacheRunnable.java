package com.obmero.abtest.config.online;

import com.obmero.abtest.net.retry.RetryExecutor;

/**
 * OnlineParamsFetcher posts this on the main thread when the fetch timeout expires.
 * AsyncFetchCallback reads the flag it sets.
 */
class EnableCacheRunnable implements Runnable {

    final OnlineParamsFetcher fetcher;

    EnableCacheRunnable(OnlineParamsFetcher fetcher) {
        this.fetcher = fetcher;
    }

    // Timeout reached: switch to the cached params and stop further retries
    @Override
    public void run() {
        fetcher.fromCache = true;
        RetryExecutor.getInstance().setCancelled(true);
    }
}
