package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Validates a vivo pay receipt (its order number) against the payment it was made for.
 */
public interface VivoReceiptRequest {

    @POST("v1/purchase/receipt/validate")
    ApiCall<ApiResult> validate(@HeaderMap Map<String, String> headers, @Body String body);
}
