package com.welsatra.card.vip.webbridge;

/**
 * Goes one page back in the WebView's history.
 */
class RollbackWebviewTask implements Runnable {
    final JsBridge bridge;

    RollbackWebviewTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.host.goBack();
    }
}
