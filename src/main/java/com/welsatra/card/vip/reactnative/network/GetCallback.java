/*
 * Hands the outcome of a GET started by RNNetworkManager.nativeGet back to JS through a
 * CallbackInvoker. The error always goes first and the response map second.
 */
package com.welsatra.card.vip.reactnative.network;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.facebook.react.bridge.ReadableMap;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * GET counterpart of PostCallback with the same contract: a 2xx response comes through onSuccess,
 * an HTTP error status or a transport error reaches onFailure.
 */
class GetCallback implements ApiCallback<Object, ResponseBody> {
    final RNNetworkManager manager;
    final CallbackInvoker callback;

    GetCallback(RNNetworkManager manager, CallbackInvoker callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<Object, ResponseBody> call, Response<ResponseBody> response) {
        // Any failure while turning the response into a map is reported as the error instead of
        // being thrown out of onSuccess.
        try {
            ReadableMap responseMap = RNNetworkManager.getResponseRNObject(response);
            callback.invokeCallback(null, responseMap);
        } catch (Throwable t) {
            callback.invokeCallback(t, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Delivery is skipped when no invoker was supplied.
        if(callback != null) {
            callback.invokeCallback(t, null);
        }
    }
}
