/*
 * Reads the "x-server-time" response header from each call, stores it in OnlineTimer, and starts
 * the timer from it unless the timer is paused.
 */
package com.welsatra.card.vip.net.interceptor;

import com.welsatra.card.vip.manager.OnlineTimer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerTimeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // header returns null when the server omits it, and that null is passed on to OnlineTimer
        // unchanged.
        String serverTime = response.header("x-server-time");
        OnlineTimer.getInstance().saveServerTime(serverTime);
        if (!OnlineTimer.getInstance().isPaused()) {
            OnlineTimer.getInstance().start(serverTime);
        }

        return response;
    }
}
