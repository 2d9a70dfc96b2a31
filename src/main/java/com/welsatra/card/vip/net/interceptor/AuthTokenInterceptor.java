/*
 * Adds the current UserManager token to every outgoing request as an "Auth-Token" header before
 * passing it down the chain.
 */
package com.welsatra.card.vip.net.interceptor;

import com.welsatra.card.vip.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserManager.getInstance().getToken();
        // addHeader appends, so an Auth-Token header already present on the request stays
        // alongside this one.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Auth-Token", token)
                .build();
        return chain.proceed(request);
    }
}
