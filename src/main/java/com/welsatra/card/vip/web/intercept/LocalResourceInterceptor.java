package com.welsatra.card.vip.web.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.ralradex.base.common.runtime.LogUtils;

public class LocalResourceInterceptor implements WebRequestInterceptor {

    /**
     * This is the log tag under which every lookup is written.
     */
    public static final String TAG = "BaseWebViewFragment";

    /**
     * A non-null result is the locally stored resource, and null means a cache miss that leaves
     * the request to later steps.
     */
    @Override
    public WebResourceResponse intercept(WebView view, WebResourceRequest request) {
        WebResourceResponse response = WebViewCacheCore.getInstance().interceptRequest(request);
        // Each request is logged with its URL and whether a local copy was found.
        LogUtils.log(TAG, String.format("url : %s\nuse local res ? %b",
                request.getUrl().toString(),
                response != null));
        return response;
    }

}
