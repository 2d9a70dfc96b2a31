package com.welsatra.card.vip.reactnative.network;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.facebook.react.bridge.ReadableMap;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Delivers a POST result to JS once. A 2xx response arrives in onSuccess; an HTTP error status or
 * a transport error arrives in onFailure.
 */
class PostCallback implements ApiCallback<Object, ResponseBody> {
    final RNNetworkManager manager;
    final CallbackInvoker callback;

    PostCallback(RNNetworkManager manager, CallbackInvoker callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<Object, ResponseBody> call, Response<ResponseBody> response) {
        // Errors while building the map go back to JS instead of escaping into the network
        // callback thread.
        try {
            ReadableMap responseMap = RNNetworkManager.getResponseRNObject(response);
            callback.invokeCallback(null, responseMap);
        } catch (Throwable t) {
            callback.invokeCallback(t, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        callback.invokeCallback(t, null);
    }
}
