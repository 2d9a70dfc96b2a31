package com.obmero.sdk.net.api;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Reports online time since the last heartbeat; the answer holds the accumulated online time and
 * the anti-addiction status.
 */
public interface HeartBeatApi {

    @POST("v1/stats/heartbeat")
    ApiCall<ApiResult> post(@HeaderMap Map<String, String> headers, @Body String body);
}
