package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Ends the session named by the session-token header. */
public interface LogoutRequest {
    @POST("v1/account/logout")
    ApiCall<ApiResult> logout(@HeaderMap Map<String, String> headers);
}
