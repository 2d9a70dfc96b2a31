/*
 * Turns the reply to one consume request into a call on the manager's listener, or into a delayed
 * retry. A successful transport with a success ApiError ends in onSuccess; a 1022 server code
 * posts ConsumeRetryRunnable to the main looper after 15000 ms; other server codes give 10014, a
 * failed transport 10013 and a thrown error 10012. The listener is read from manager.callback when
 * the reply arrives, not captured when the request was made.
 */
package com.obmero.sdk.command;

import android.os.Handler;
import android.os.Looper;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

class ConsumeResponseHandler implements NetworkClient.ResponseCallback<ApiResult> {
    final ConsumePurchaseManager manager;

    final String orderId;

    ConsumeResponseHandler(ConsumePurchaseManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable cause, int errorCode) {
        // Only logs; the listener is not told through this path.
        LogUtil.e("消耗商品重试失败");
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (manager.callback != null) {
                    manager.callback.onSuccess();
                }
            } else {
                // No attempt counter is kept here, so every 1022 reply schedules one more delayed
                // attempt.
                if (manager.isRetryableError(response.getResult().getError())) {
                    LogUtil.e("SDK消耗返回1022，重试");
                    // The runnable is posted to the main looper, so it runs on the main thread
                    // whatever thread delivered this reply.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(new ConsumeRetryRunnable(this), 15000);
                } else {
                    if (manager.callback != null) {
                        manager.callback.onFail(DomiSDKError.newBuilder(10014)
                                .reason("consumePurchasedNetworkError")
                                .underlyingCode(response.getResult().getError().getCode())
                                .underlyingMessage(response.getResult().getError().getMessage())
                                .domain("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            }
        } else {
            // A failed transport may carry no result, so the message falls back to an empty
            // string.
            if (manager.callback != null) {
                manager.callback.onFail(DomiSDKError.newBuilder(10013)
                        .reason("consumePurchasedNetworkError")
                        .underlyingCode(response.getFailure())
                        .underlyingMessage(response.getResult() == null ? "" : response.getResult().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    @Override
    public void onError(ApiCall<ApiResult> call, Throwable e) {
        e.printStackTrace();
        if (manager.callback != null) {
            manager.callback.onFail(DomiSDKError.newBuilder(10012)
                    .reason("consumePurchasedNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Returns 15 * 1000 for every attempt number.
        return 15 * 1000;
    }
}
