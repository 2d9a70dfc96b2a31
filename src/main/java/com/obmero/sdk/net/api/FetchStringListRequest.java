package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/** The current account's list of strings (its invitees), by its session headers. */
public interface FetchStringListRequest {
    @GET("v1/invite/list")
    ApiCall<ApiResult> fetch(@HeaderMap Map<String, String> headers);
}
