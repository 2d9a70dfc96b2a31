/*
 * Runnable that builds the window's floating view, loads the message URL into its WebView and
 * wires the buttons. Loading errors are swallowed, so the buttons are wired even when the page
 * fails. The cancel button gets a listener only when the window has a negative listener, routed
 * through DialogButtonClickListener so the view is also removed.
 */
package com.obmero.sdk.apkupdate;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class WebViewLoadTask implements Runnable {
    WebViewLoadTask(UpdateNoticeWindow dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    final UpdateNoticeWindow dialog;
    final Context context;

    @Override
    public void run() {
        dialog.createFloatView(context);
        try {
            WebView webView = dialog.webView;
            String message = dialog.message;
            webView.loadUrl(message);
            SensorsDataAutoTrackHelper.loadUrl2(webView, message);
        } catch (Throwable t) {
            // 忽略加载失败
        }
        dialog.confirmButton.setOnClickListener(dialog.positiveListener);
        if (dialog.negativeListener != null) {
            dialog.cancelButton.setOnClickListener(new DialogButtonClickListener(this));
        }
    }
}
