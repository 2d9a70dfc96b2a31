/*
 * Answers the stored WebView ValueCallback with null when its dialog is cancelled, so a cancelled
 * chooser reports no selection instead of leaving the callback unanswered.
 */
package com.welsatra.card.vip.fragments;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class FileChooserCancelListener implements DialogInterface.OnCancelListener {

    final BaseWebViewFragment fragment;
    final ValueCallback callback;

    FileChooserCancelListener(BaseWebViewFragment fragment, ValueCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onReceiveValue(null);
    }
}
