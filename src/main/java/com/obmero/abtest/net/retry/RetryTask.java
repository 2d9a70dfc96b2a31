/*
 * Runs the retry loop for RetryExecutor.executeAsync on a background thread and reports through
 * the RetryCallback. After each failed attempt it asks the callback whether to continue and how
 * long to wait. The result goes to onResponse or onFailure, unless the callback declines a retry;
 * then neither is called.
 */
package com.obmero.abtest.net.retry;

import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.Response2;

class RetryTask implements Runnable {
    final int maxRetries;
    final Call2 call;
    final RetryExecutor.RetryCallback callback;

    RetryTask(RetryExecutor retryExecutor, int max, Call2 call2, RetryExecutor.RetryCallback retryCallback) {
        maxRetries = max;
        call = call2;
        callback = retryCallback;
    }

    @Override
    public void run() {

        int max = (maxRetries > 0) ? maxRetries : 0;
        int count = 1;
        long sleepTime = 0;
        Call2 call2 = call;
        Response2 response2;
        do {
            Call2 nextCall = call2.clone();
            response2 = null;
            try {
                response2 = call2.execute();
            } catch (Throwable t) {
                // With maxRetries 2, the first failure retries and the second reaches onFailure.
                // Without a callback the delay stays at 0.
                if (count < max) {
                    if (callback != null) {
                        if (!callback.shouldRetry(call2, t, count)) {
                            return;
                        }
                        sleepTime = callback.getDelay(count);
                    }

                    if (sleepTime < 0) {
                        sleepTime = 0;
                    }
                    ++count;
                    try {
                        Thread.sleep(sleepTime);
                    } catch (Throwable innerT) {
                        innerT.printStackTrace();
                    }
                    call2 = nextCall;
                } else {
                    if (callback != null) {
                        callback.onFailure(call2, t);
                    }
                    return;
                }
            }
        } while (response2 == null);
        // The reported call is the one that produced the response, which may be a clone rather
        // than the original.
        if (callback != null) {
            callback.onResponse(call2, response2);
        }
    }
}
