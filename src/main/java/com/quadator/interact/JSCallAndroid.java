/*
 * Bridge object with two JavaScript-callable methods that forward close and reload requests to a
 * JSCallBackListener.
 */
package com.quadator.interact;

import android.webkit.JavascriptInterface;

import com.base.util.ThreadUtil;

public class JSCallAndroid {
    JSCallBackListener callback;

    public JSCallAndroid(JSCallBackListener callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onClose(Object obj) {
        // JavaScript bridge calls arrive off the UI thread, so each request is posted to the main
        // thread before the callback runs.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onClose();
            }
        });
    }

    @JavascriptInterface
    public void onReload(Object obj) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onReload();
            }
        });
    }
}
