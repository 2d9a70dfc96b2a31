package com.obmero.sdk.net.service;

import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Invite codes of the game account of the session: its own code, and the code it was invited by. */
public interface InviteService {
    @POST("v1/invite/create")
    ApiCall<ApiResult> build(@HeaderMap Map<String, String> headers);

    @POST("v1/invite/upload")
    ApiCall<ApiResult> upload(@HeaderMap Map<String, String> headers, @Body String body);
}
