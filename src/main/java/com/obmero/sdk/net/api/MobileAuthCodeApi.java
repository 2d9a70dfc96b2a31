package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Sends a verification code to a phone number by SMS. */
public interface MobileAuthCodeApi {
    @POST("v1/account/mobile/code")
    ApiCall<ApiResult> getMobileAuthCode(@HeaderMap Map<String, String> headers, @Body String body);
}
