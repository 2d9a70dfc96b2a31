/*
 * After each page finishes loading, runs the fragment's adjustment script in its webDetail view;
 * passing no callback means the script's result is discarded.
 */
package com.welsatra.card.vip.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
    final BaseGoodsDetailsFragment fragment;

    DetailWebViewClient(BaseGoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.webDetail.evaluateJavascript(this.fragment.getAdjustPageJs(), null);

    }
}
