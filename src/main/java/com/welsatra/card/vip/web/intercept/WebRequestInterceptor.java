/*
 * A single step of web request interception: return a response to serve the request, or null to
 * pass it on.
 */
package com.welsatra.card.vip.web.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebRequestInterceptor {
    WebResourceResponse intercept(WebView view, WebResourceRequest request);
}
