package com.obmero.sdk.net.http;

/**
 * Callback of an {@link ApiCall}, on the main thread. Only onResponse is required: the other
 * hooks are the names under which callers listen. Between attempts NetworkClient calls onRetry,
 * onRetryError, onNetworkError and the three-argument onFailure, then waits getRetryDelay; when
 * the last attempt fails it calls onFailure(call, t) and onError(call, t).
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    default void onFailure(ApiCall<T> call, Throwable t) {
    }

    default void onError(ApiCall<T> call, Throwable t) {
    }

    default void onFailure(ApiCall<T> call, Throwable t, int attempt) {
    }

    default void onRetry(ApiCall<T> call, Throwable t, int attempt) {
    }

    default void onRetryError(ApiCall<T> call, Throwable t, int attempt) {
    }

    default void onNetworkError(ApiCall<T> call, Throwable t, int attempt) {
    }

    /** Milliseconds to wait after failed attempt number attempt (from 1). */
    default long getRetryDelay(int attempt) {
        return retryDelay(attempt);
    }

    default long retryDelay(int attempt) {
        return 1000;
    }
}
