/*
 * Closes CenterVipFragment's loading dialog each time its web view reports that a page has
 * finished loading; no other callback is overridden here.
 */
package com.welsatra.card.vip.fragments;

import android.webkit.WebView;

class CenterVipWebViewCallback extends IWebViewFragment.WebViewClientCallback<WebView> {
    final CenterVipFragment centerVipFragment;

    CenterVipWebViewCallback(CenterVipFragment centerVipFragment) {
        this.centerVipFragment = centerVipFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        centerVipFragment.closeLoadingDialog();
    }
}
