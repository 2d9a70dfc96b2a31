/*
 * Retrofit endpoint definitions for the React Native bridge. Each call takes a full request URL
 * and a header map, and returns an ApiFactory that callers enqueue with a callback.
 */
package com.welsatra.card.vip.reactnative.network;

import delegate.net.http.client.call.core.ApiFactory;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    ApiFactory<Object, ResponseBody> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @GET
    ApiFactory<Object, ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);
}
