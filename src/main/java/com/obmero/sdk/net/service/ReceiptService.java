package com.obmero.sdk.net.service;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Validates a Google Play purchase (its purchase data and signature).
 */
public interface ReceiptService {

    @POST("v1/purchase/google/validate")
    ApiCall<ApiResult> build(@HeaderMap Map<String, String> headers, @Body String body);
}
