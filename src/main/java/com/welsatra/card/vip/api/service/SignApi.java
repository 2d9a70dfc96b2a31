/*
 * Declares a GET that sends the token in an x-access-token header; its bare SignStatusResp
 * response skips ResponseCheckCallback's RespBean check.
 */
package com.welsatra.card.vip.api.service;

import com.welsatra.card.vip.net.bean.SignStatusResp;

import delegate.net.http.client.call.core.ApiFactory;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SignApi {
    @GET("api/sign/status")
    ApiFactory<Object, SignStatusResp> getSignStatus(@Header("x-access-token") String token);
}
