package com.obmero.sdk.net.service;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Real-name authentication of the logged-in account, and its query.
 */
public interface RealNameService {

    @POST("v1/realname/auth")
    ApiCall<ApiResult> build(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/realname/query")
    ApiCall<ApiResult> query(@HeaderMap Map<String, String> headers, @Body String body);
}
