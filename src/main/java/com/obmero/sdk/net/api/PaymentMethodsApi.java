package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Creates an order for an item and answers its id with the payment methods offered for it.
 */
public interface PaymentMethodsApi {

    @POST("v1/purchase/order/create")
    ApiCall<ApiResult> getPaymentMethods(@HeaderMap Map<String, String> headers, @Body String body);
}
