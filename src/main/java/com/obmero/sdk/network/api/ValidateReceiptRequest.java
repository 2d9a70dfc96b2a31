package com.obmero.sdk.network.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Validates an OPPO pay receipt (its transaction id) against the payment it was made for.
 */
public interface ValidateReceiptRequest {

    @POST("v1/purchase/receipt/validate")
    ApiCall<ApiResult> validate(@HeaderMap Map<String, String> headers, @Body String body);
}
