package com.obmero.sdk.network.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Sets a new password of a phone account with the code sent by SMS. */
public interface ModifyMobilePasswordRequest {
    @POST("v1/account/mobile/password")
    ApiCall<ApiResult> modify(@HeaderMap Map<String, String> headers, @Body String body);
}
