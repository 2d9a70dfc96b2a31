package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Account login: a channel account (link_account) in, the game account and its session out. Also
 * the two lookups a login starts with: the visitor id of this device, and the WeChat code
 * exchange.
 */
public interface LoginAccountApi {
    @POST("v1/account/login")
    ApiCall<ApiResult> loginAccount(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/account/visitor/find")
    ApiCall<ApiResult> findVisitor(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/account/wechat/auth")
    ApiCall<ApiResult> weChatAuth(@HeaderMap Map<String, String> headers, @Body String body);
}
