package com.obmero.sdk.network.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Sets a new password of an email account with the code sent to the email. */
public interface ModifyEmailPasswordRequest {
    @POST("v1/account/email/password")
    ApiCall<ApiResult> modify(@HeaderMap Map<String, String> headers, @Body String body);
}
