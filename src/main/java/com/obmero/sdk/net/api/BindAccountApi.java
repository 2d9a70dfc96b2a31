package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Links a channel account (linked_account) to the game account of the session. */
public interface BindAccountApi {
    @POST("v1/account/bind")
    ApiCall<ApiResult> bindAccount(@HeaderMap Map<String, String> headers, @Body String body);
}
