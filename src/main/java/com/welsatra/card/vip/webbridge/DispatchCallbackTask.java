package com.welsatra.card.vip.webbridge;

/**
 * Runs the page's callback for one call with its error and response (either may be null).
 */
class DispatchCallbackTask implements Runnable {
    final JsBridge bridge;
    final String callbackId;
    final ErrorInfo errorInfo;
    final JsResponse response;

    DispatchCallbackTask(JsBridge bridge, String callbackId, ErrorInfo errorInfo, JsResponse response) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.errorInfo = errorInfo;
        this.response = response;
    }

    @Override
    public void run() {
        bridge.host.evaluateJavascript2(JsBridge.toCallbackScript(callbackId, errorInfo, response));
    }
}
