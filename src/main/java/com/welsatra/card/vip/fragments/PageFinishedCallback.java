/*
 * Closes PrivilegeFragment's loading dialog when the WebView reports a finished page, ending the
 * dialog that onCreate shows.
 */
package com.welsatra.card.vip.fragments;

import android.webkit.WebView;

class PageFinishedCallback extends IWebViewFragment.WebViewClientCallback<WebView> {
    final PrivilegeFragment fragment;

    PageFinishedCallback(PrivilegeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        fragment.closeLoadingDialog();
    }
}
