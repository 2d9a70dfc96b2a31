package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Reports an amount about to be paid; the answer says whether the minor spending limits allow it.
 */
public interface FetchPaidAmountRequest {

    @POST("v1/realname/paid_amount")
    ApiCall<ApiResult> post(@HeaderMap Map<String, String> headers, @Body String body);
}
