/*
 * Retry callback for the legacy async fetch that moves each outcome onto the main thread as a
 * runnable, which then reports to the wrapped listener. While the fetcher has not timed out, it
 * asks for retries spaced 3000 ms apart. Once the timeout has set fromCache, the next retry check
 * stops retrying and answers from the cached params instead.
 */
package com.obmero.abtest.config.online;

import android.content.Context;

import com.base.util.ThreadUtil;
import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.Response2;
import com.obmero.abtest.net.retry.ParamsResponse;
import com.obmero.abtest.net.retry.RetryExecutor;

class AsyncFetchCallback implements RetryExecutor.RetryCallback<ParamsResponse> {

    final Context context;
    final OnlineParamsFetcher.ResultListener listener;
    final OnlineParamsFetcher fetcher;

    AsyncFetchCallback(OnlineParamsFetcher fetcher, OnlineParamsFetcher.ResultListener respond, Context context) {
        this.fetcher = fetcher;
        this.listener = respond;
        this.context = context;
    }

    @Override
    public long getDelay(int retryCount) {
        return 3000;
    }

    @Override
    public void onResponse(Call2<ParamsResponse> call, Response2<ParamsResponse> response) {
        ThreadUtil.runOnMainThread(new ParseResultRunnable(this, response));
    }

    @Override
    public void onFailure(Call2<ParamsResponse> call, Throwable e) {
        ThreadUtil.runOnMainThread(new FailureRunnable(this, e));
    }

    @Override
    public boolean shouldRetry(Call2<ParamsResponse> call, Throwable e, int retryCount) {
        // fromCache is set by EnableCacheRunnable when the fetcher's timeout fires.
        if (fetcher.fromCache) {
            /**
             * 拿缓存，不需要重试了
             */
            ThreadUtil.runOnMainThread(new CacheTimeoutRunnable(this));
            return false;
        }
        return true;
    }
}
