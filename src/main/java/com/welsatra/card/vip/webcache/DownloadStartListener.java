/*
 * Sends any download that a managed web view starts to an external browser through the factory
 * that configured that view, so nothing is downloaded inside the app.
 */
package com.welsatra.card.vip.webcache;

import android.webkit.DownloadListener;

import com.welsatra.card.vip.widget.MyWebView;

class DownloadStartListener implements DownloadListener {
    final WebViewFactory factory;
    final MyWebView webView;

    DownloadStartListener(WebViewFactory factory, MyWebView webView) {
        this.factory = factory;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on, and the web view's own context launches the browser. User
        // agent, content disposition, MIME type and length are dropped.
        factory.openInBrowser(webView.getContext(), url);
    }
}
