package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The legacy id-card endpoints: verify an id card number and real name, and read back the
 * verified birthday.
 */
public interface VerifyIdCardApi {

    @POST("v1/idcard/verify")
    ApiCall<ApiResult> verifyIdCard(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/idcard/info")
    ApiCall<ApiResult> fetchIdCardInfo(@HeaderMap Map<String, String> headers, @Body String body);
}
