package com.welsatra.card.vip.webbridge;

/**
 * After the bridge's own handling of a call, hands the call on to the handlers that the page's
 * host added to the WebView (its list, its RN container).
 */
class UniversialCallEndTask implements Runnable {
    final JsBridge bridge;
    final String callbackId;
    final String cmd;
    final String params;

    UniversialCallEndTask(JsBridge bridge, String callbackId, String cmd, String params) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.cmd = cmd;
        this.params = params;
    }

    @Override
    public void run() {
        if (bridge.listener != null) {
            bridge.listener.onJsCall(callbackId, cmd, params, bridge.callback);
        }
    }
}
