package com.welsatra.card.vip.reactnative.network;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.facebook.react.bridge.ReadableMap;

import lib.net.http.api.call.core.ApiCall;
import lib.net.http.api.call.core.ApiCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Delivers a POST result to JS once. Any HTTP status arrives in onResponse, where a non-2xx body()
 * is null, so Body comes back as "". Transport errors arrive in onFailure.
 */
class PostCallback implements ApiCallback<Object, ResponseBody> {
    final RNNetworkManager manager;
    final CallbackInvoker callback;

    PostCallback(RNNetworkManager manager, CallbackInvoker callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<Object, ResponseBody> call, Response<ResponseBody> response) {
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
