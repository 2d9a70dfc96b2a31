package com.obmero.sdk.network.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The SDK init: device, SDK, package and publisher info in; the game's SDK settings out. */
public interface LoginRequestSpec {
    @POST("v1/sdk/init")
    ApiCall<ApiResult> init(@HeaderMap Map<String, String> headers, @Body String body);
}
