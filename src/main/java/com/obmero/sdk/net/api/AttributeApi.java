package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Domestic attribution, on the analytics host. */
public interface AttributeApi {
    @POST("v1/attribute")
    ApiCall<ApiResult> attribute(@HeaderMap Map<String, String> headers, @Body String body);
}
