/*
 * Page callbacks for WebViewActivity: hides the activity's loading view once a page finishes and
 * logs load errors without changing the screen.
 */
package com.obmero.sdk.gameterm;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.util.LogUtil;

class TermWebViewClient extends WebViewClient {
    final WebViewActivity activity;
    TermWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE rather than GONE keeps the view's layout space; this runs for every finished
        // page, including later navigation inside the same WebView.
        activity.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtil.e("WebViewActivity----onReceivedError---" + error.toString());

    }

    /**
     * Older-API form of the error callback; both overloads log, so a failure shows up whichever
     * one the platform calls.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.e("WebViewActivity----onReceivedError---" + description);
    }
}
