/*
 * Turns a Throwable into a React Native map with its message under ErrorMsg and, for HTTP
 * failures, a response map under ErrorHttpResponse; a null throwable gives null.
 */
package com.welsatra.card.vip.reactnative.base;

import com.welsatra.card.vip.reactnative.network.RNNetworkManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import delegate.net.http.client.call.core.ApiException;

import retrofit2.HttpException;

public class ErrorMapper {

    public static final String KEY_ERROR_HTTP_RESPONSE = "ErrorHttpResponse";
    public static final String KEY_ERROR_MSG = "ErrorMsg";

    public static WritableMap toWritableMap(Throwable throwable) {
        if(throwable == null) {
            return null;
        }
        WritableMap err = Arguments.createMap();
        err.putString(KEY_ERROR_MSG, throwable.getMessage());
        // An ApiException contributes only its code as HttpCode, a retrofit HttpException is
        // expanded by RNNetworkManager from its raw response, and any other throwable carries just
        // the message.
        if(throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            WritableMap response = Arguments.createMap();
            response.putInt("HttpCode", e.code());
            err.putMap(KEY_ERROR_HTTP_RESPONSE, response);

        } else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            err.putMap(KEY_ERROR_HTTP_RESPONSE, RNNetworkManager.getErrorResponseRNObject(e.response()));
        }
        return err;
    }

}
