package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Marks a paid consumable order as consumed.
 */
public interface ConsumeApi {

    @POST("v1/purchase/consume")
    ApiCall<ApiResult> post(@HeaderMap Map<String, String> headers, @Body String body);
}
