/*
 * WebView client for the update window that keeps the default URL-loading decision by delegating
 * to the superclass; it stores the window reference.
 */
package com.obmero.sdk.apkupdate;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UpdateWebViewClient extends WebViewClient {
    UpdateWebViewClient(UpdateNoticeWindow dialog) {
        this.dialog = dialog;
    }

    final UpdateNoticeWindow dialog;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
