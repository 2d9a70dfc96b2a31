/*
 * Logs the command and its params, then evaluates the callbackId string itself as the script on
 * the host.
 */
package com.welsatra.card.vip.webbridge;

import com.ralradex.base.common.runtime.LogUtils;

import java.util.Map;

/**
 * Task to invoke js command
 */
final class CommandTask implements Runnable {

    final String command;
    final Map params;
    final WebViewHost webView;
    final String callbackId;

    CommandTask(String command, Map params, WebViewHost webView, String callbackId) {
        this.command = command;
        this.params = params;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        // A null params map is logged as null instead of calling toString on it.
        LogUtils.debug("JavaScriptBridge", String.format("cmd : %s\nparams: %s", command, params == null ? null : params.toString()));
        webView.evaluateJavascript2(callbackId);
    }
}
