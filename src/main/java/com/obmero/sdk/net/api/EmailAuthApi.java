package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Sends a verification code to an email address. */
public interface EmailAuthApi {
    @POST("v1/account/email/code")
    ApiCall<ApiResult> fetchEmailAuthCode(@HeaderMap Map<String, String> headers, @Body String body);
}
