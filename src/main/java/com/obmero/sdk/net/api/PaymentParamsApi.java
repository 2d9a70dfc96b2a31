package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Answers the parameters that pay an order through the chosen method.
 */
public interface PaymentParamsApi {

    @POST("v1/purchase/payment/params")
    ApiCall<ApiResult> getPaymentParams(@HeaderMap Map<String, String> headers, @Body String body);
}
