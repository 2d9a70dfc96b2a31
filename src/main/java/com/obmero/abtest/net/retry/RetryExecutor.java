/*
 * Runs Call2 requests with retries, either blocking through execute or on a new thread through
 * executeAsync, which hands the work to RetryTask. One shared instance is reached through
 * getInstance, and its volatile cancelled flag lets another thread stop a blocking loop before its
 * next attempt.
 */
package com.obmero.abtest.net.retry;

import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.Callback2;
import com.obmero.abtest.core.network.http.Response2;

import java.util.HashMap;
import java.util.Map;

public class RetryExecutor {
    private volatile boolean cancelled;
    private Map<String, String> params = new HashMap<String, String>();

    private RetryExecutor() {

    }

    /**
     * A null status or any code other than 0 counts as failure.
     */
    public static boolean isSuccess(ResponseStatus status) {
        if (status == null) return false;
        if (status.getCode() == 0) return true;
        return false;
    }

    public static RetryExecutor getInstance() {
        return RetryExecutor.InstanceHolder.instance;
    }

    /**
     * Returns the first non-null response, or null when call is null, when cancelled, or when
     * every attempt threw. With maxRetries 3, failures one and two are each followed by a sleep of
     * sleepInterval milliseconds, and the third ends the loop. maxRetries of 0 or below allows one
     * attempt.
     */
    public <T> Response2<T> execute(Call2<T> call, int maxRetries, int sleepInterval) {
        if (call == null) {
            return null;
        }

        // Cleared on each run, so a cancellation set before this call does not carry over.
        this.cancelled = false;
        int max = (maxRetries > 0) ? maxRetries : 0;
        int count = 1;

        while (true) {
            if (cancelled)
                break;
            // Taken before the attempt; it becomes the call for the next attempt after a failure.
            Call2<T> nextCall = call.clone();
            Response2<T> response2 = null;

            try {
                response2 = call.execute();
                if (response2 != null) {
                    return response2;
                }
            } catch (Throwable throwable) {
                if (count >= max) {
                    break;
                }
                if (sleepInterval < 0) {
                    sleepInterval = 0;
                }
                count++;
                try {
                    Thread.sleep(sleepInterval);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                call = nextCall;
            }
        }
        return null;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public <T> void executeAsync(Call2<T> call, final RetryCallback<T> retryCallback, int maxRetries) {
        if (call == null) return;
        (new Thread(new RetryTask(this, maxRetries, call, retryCallback))).start();
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public interface RetryCallback<T> extends Callback2<T> {
        long getDelay(int count);

        boolean shouldRetry(Call2<T> call2, Throwable throwable, int count);
    }

    private static class InstanceHolder {
        private static RetryExecutor instance = new RetryExecutor();
    }
}
