package com.welsatra.card.vip.webbridge;

import android.content.Context;

/**
 * Host on which the JavaScriptBridge can run.
 */
public interface WebViewHost {
    Object getTag(int keyId);

    boolean isShown();

    /**
     * Receives complete script strings built by the bridge tasks.
     */
    void evaluateJavascript2(String script);

    Context getContext();

    void goBackOrForward(int steps);
    void goBack();
}
