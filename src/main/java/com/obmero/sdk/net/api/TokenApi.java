package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Checks a session token (and extends it while it is valid); an expired one answers 1003. */
public interface TokenApi {
    @POST("v1/account/token/validate")
    ApiCall<ApiResult> validateToken(@HeaderMap Map<String, String> headers, @Body String body);
}
