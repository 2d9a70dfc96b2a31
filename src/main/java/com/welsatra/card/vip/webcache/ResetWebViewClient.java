/*
 * A one-shot web view client: on each history update it clears the view's history, its in-memory
 * cache and its content, and once a page finishes loading it detaches itself.
 */
package com.welsatra.card.vip.webcache;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welsatra.card.vip.widget.MyWebView;

class ResetWebViewClient extends WebViewClient {
    final WebViewFactory factory;
    final MyWebView webView;

    ResetWebViewClient(WebViewFactory factory, MyWebView webView) {
        this.factory = factory;
        this.webView = webView;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        webView.clearHistory();
        // Passing false clears only the RAM cache, so files in the disk cache stay in place.
        webView.clearCache(false);
        webView.clearView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Because the client is removed after the first finished page, the reset applies to a
        // single load and later navigations get default client behaviour.
        webView.setWebViewClient(null);
    }
}
