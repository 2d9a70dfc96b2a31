package com.quadator.common.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.util.StringUtil;
import com.galvono.MopubAdTracker;

class LoadWebViewClient extends WebViewClient {
    final PreloadWebView.SoloWebView soloView;
    final long startTime;

    LoadWebViewClient(PreloadWebView.SoloWebView soloView, long startTime) {
        this.soloView = soloView;
        this.startTime = startTime;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView onPageFinished url:" + view.getUrl());
        long finishTime = System.currentTimeMillis();
        // Time counts from when this client was built, not from page start: built at 1000 and
        // finished at 3500 gives "2500".
        soloView.navType = String.valueOf(finishTime - startTime);
        soloView.retryCount++;
        // The first finish is the initial load. Later pages are reported only past 2000 ms and if
        // not already reported as redirects.
        if (soloView.retryCount > 1 && (finishTime - startTime) > 2000 && !soloView.redirectUrls.contains(url)) {
            if (soloView.preloadWebView.callToJDInteractWebView != null) {
                soloView.preloadWebView.callToJDInteractWebView.navigation(url, PreloadWebView.NavType.INWEB, soloView.navType);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView onPageStarted url:" + view.getUrl());
        // A new page start clears the error flag, so an earlier error is not reported as a
        // failure.
        soloView.isReload = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From M on, errors arrive through the WebResourceRequest overload, so this skips them to
        // avoid handling one twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView onReceivedError1");
            soloView.isReload = true;
            // The url field carries the error text that failed() later receives.
            soloView.url = description;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView onReceivedSslError");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // With no hit-test extra or an unknown type, no tap started this load. It is treated as a
        // redirect and reported once per URL.
        if (StringUtil.isNullOrEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            MopubAdTracker.logError(soloView.preloadWebView.tag + " URL: " + url);
            if (!soloView.redirectUrls.contains(url)) {
                soloView.redirectUrls.add(url);
                if (soloView.preloadWebView.callToJDInteractWebView != null) {
                    soloView.preloadWebView.callToJDInteractWebView.navigation(url, PreloadWebView.NavType.REDIRECTION, soloView.navType);
                }
            }
        }
        return false;
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView onReceivedError2");
        soloView.isReload = true;
        // This overload also fires for subresources, so any failed resource marks the load as
        // errored.
        soloView.url = error.getDescription().toString();
    }
}
