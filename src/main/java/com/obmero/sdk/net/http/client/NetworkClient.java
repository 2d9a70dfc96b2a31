package com.obmero.sdk.net.http.client;

import android.os.Handler;
import android.os.Looper;

import com.base.util.LogUtil;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiCallback;
import com.obmero.sdk.net.http.ApiResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ApiCalls off the main thread. A transport failure is retried up to the given number of
 * attempts, waiting the callback's getRetryDelay between them; an HTTP answer of any code ends the
 * call and goes to onResponse. Callbacks run on the main thread.
 */
public class NetworkClient {

    /** The callback shape the commands implement. */
    public interface ResponseCallback<T> extends ApiCallback<T> {
    }

    private static final NetworkClient INSTANCE = new NetworkClient();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sdk-network");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** Only status code 0 is success; a missing status is a failure. */
    public static boolean isSuccess(ApiError status) {
        return status != null && status.getCode() == 0;
    }

    public static boolean isSucceedState(ApiError status) {
        return isSuccess(status);
    }

    public <T> void request(ApiCall<T> call, ApiCallback<T> callback, int maxAttempts) {
        enqueue(call, callback, maxAttempts);
    }

    /** maxAttempts counts every try, the first one included; less than 1 means 1. */
    public <T> void enqueue(ApiCall<T> call, ApiCallback<T> callback, int maxAttempts) {
        if (call == null) {
            return;
        }
        executor.execute(() -> run(call, callback, Math.max(1, maxAttempts)));
    }

    private <T> void run(ApiCall<T> call, ApiCallback<T> callback, int maxAttempts) {
        ApiCall<T> current = call;
        for (int attempt = 1; ; attempt++) {
            try {
                ApiResponse<T> response = current.execute();
                ApiCall<T> done = current;
                post(() -> {
                    if (callback != null) {
                        callback.onResponse(done, response);
                    }
                });
                return;
            } catch (Throwable t) {
                LogUtil.e("NetworkClient attempt " + attempt + " failed: " + t);
                ApiCall<T> failed = current;
                if (attempt >= maxAttempts) {
                    post(() -> {
                        if (callback != null) {
                            callback.onFailure(failed, t);
                            callback.onError(failed, t);
                        }
                    });
                    return;
                }
                long delay = 0;
                if (callback != null) {
                    int n = attempt;
                    post(() -> {
                        callback.onRetry(failed, t, n);
                        callback.onRetryError(failed, t, n);
                        callback.onNetworkError(failed, t, n);
                        callback.onFailure(failed, t, n);
                    });
                    delay = callback.getRetryDelay(attempt);
                }
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                current = current.clone();
            }
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
