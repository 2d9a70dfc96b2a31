/*
 * WebViewClient tied to an RNBaseWebViewManager. It logs page and error events, and when a page
 * finishes it lets the manager check for a full-screen page and posts a loading event on EventBus.
 * It loads http and https links in the same view itself and returns other schemes to the WebView.
 */
package com.welsatra.card.vip.reactnative.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.ralradex.base.common.runtime.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * web view client
 */
class RNWebViewClient extends WebViewClient {
    final RNBaseWebViewManager manager;

    RNWebViewClient(RNBaseWebViewManager host) {
        this.manager = host;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtils.log("RNBaseWebViewManager", "onPageFinished: " + url);
        // The full-screen check runs before the event is posted; the event carries no URL, only
        // the fact that a page finished.
        manager.checkIsFullScreenPage(webView, url);
        EventBus.getDefault().post(new BaseWebViewActivity.WebLoadingEvent());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.log("RNBaseWebViewManager", "onPageStarted: " + url);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.log("RNBaseWebViewManager", "onReceivedError---" + error.getErrorCode());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP errors are only logged, and the page load is not stopped here.
        LogUtils.log("RNBaseWebViewManager", "onReceivedHttpError---" + errorResponse.getStatusCode());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient implementation cancels the request, so a page with an SSL
        // error does not load.
        super.onReceivedSslError(view, handler, error);
        LogUtils.log("RNBaseWebViewManager", "onReceivedSslError---" + error.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String currUrl = request.getUrl().toString();
        // Non-web schemes return false so the WebView handles them itself. Web links are loaded
        // explicitly and reported to the Sensors Data tracker.
        if (!currUrl.startsWith("http://") && !currUrl.startsWith("https://")) {
            return false;
        }
        // Returning true after loadUrl keeps the WebView from loading the same URL a second time.
        view.loadUrl(currUrl);
        SensorsDataAutoTrackHelper.loadUrl2(view, currUrl);
        return true;
    }
}
