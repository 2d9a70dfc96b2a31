/*
 * Abstract contract for web view fragments: setters that return T for chaining, registration of
 * page callbacks, back handling and a payment-page check.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Bitmap;

import com.welsatra.card.vip.base.BaseFragment;

/**
 * WebView here is a type parameter, not the android.webkit class, so callbacks take whatever type
 * the subclass binds.
 */
public abstract class IWebViewFragment<T extends IWebViewFragment, WebView> extends BaseFragment {
    public abstract T setUrl(String url);

    public abstract T setSFKey(String sfKey);

    /**
     * Each method is an empty default, so subclasses override only the events they need.
     */
    public abstract static class WebViewClientCallback<WebView> {
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onReceivedTitle(WebView view, String title) {
        }
    }

    public abstract void addWebViewClientCallback(WebViewClientCallback<WebView> webViewClientCallback);

    public abstract boolean onBackPressed();

    public abstract boolean isWxPayPage();

}
