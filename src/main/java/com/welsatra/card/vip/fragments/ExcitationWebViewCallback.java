/*
 * Web view callback for ExcitationFragment. It closes the loading dialog when a page finishes, and
 * it reports each page start whose URL differs from the configured excitation base URL to the
 * earn-cash analytics event.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.welsatra.card.vip.config.AppConfig;
import com.ralradex.analytics.events.PageEvents;

class ExcitationWebViewCallback extends IWebViewFragment.WebViewClientCallback<WebView> {

    final ExcitationFragment excitationFragment;

    ExcitationWebViewCallback(ExcitationFragment excitationFragment) {
        this.excitationFragment = excitationFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        excitationFragment.closeLoadingDialog();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // equals is called on the base URL, so a null url counts as different and is still
        // reported.
        if (!AppConfig.WebUrls.excitationBaseUrl.equals(url)) {
            PageEvents.EarnCashEvents.changeUrl(url);
        }

    }
}
