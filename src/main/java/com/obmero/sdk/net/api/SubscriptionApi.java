package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Finds the subscription that a store receipt bought.
 */
public interface SubscriptionApi {

    @POST("v1/purchase/subscription/query")
    ApiCall<ApiResult> post(@HeaderMap Map<String, String> headers, @Body String body);
}
