/*
 * Runs web request interceptors in order and returns the first non-null response, or null when
 * none claims the request. A builder collects interceptors, skipping nulls, and build copies them
 * into a new chain. The shared instance from getInstance is built lazily with only
 * LocalResourceInterceptor.
 */
package com.welsatra.card.vip.web.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements WebRequestInterceptor {

    List<WebRequestInterceptor> interceptors;

    private InterceptorChain() {
    }

    public static InterceptorChain getInstance() {
        return ChainHolder.INSTANCE;
    }

    public InterceptorChain(List<WebRequestInterceptor> interceptors) {
        // The list is copied, so later add calls on the same builder do not change an already
        // built chain.
        this.interceptors = new ArrayList<>(interceptors);
    }

    @Override
    public WebResourceResponse intercept(WebView view, WebResourceRequest request) {
        // Only a chain made by the private no-arg constructor has a null list; it answers null for
        // every request.
        if (interceptors == null) {
            return null;
        }
        // Order matters, because an earlier interceptor's non-null response hides every later one.
        for (WebRequestInterceptor interceptor : interceptors) {
            WebResourceResponse response = interceptor.intercept(view, request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the singleton is created
     * lazily and once.
     */
    private static class ChainHolder {
        static final InterceptorChain INSTANCE = new ChainBuilder()
                .add(new LocalResourceInterceptor())
                .build();
    }
    public static class ChainBuilder {
        private List<WebRequestInterceptor> interceptors = new ArrayList<>();

        public ChainBuilder add(WebRequestInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public InterceptorChain build() {
            return new InterceptorChain(interceptors);
        }
    }
}
