/*
 * Logs the reply, then evaluates on the bridge's host the script that JsBridge.toCallbackScript
 * builds from the callbackId, the optional error and the reply.
 */
package com.welsatra.card.vip.webbridge;

import com.ralradex.base.common.runtime.LogUtils;

class ReplyTask implements Runnable {
    final JsBridge bridge;
    final JsResponse reply;
    final String callbackId;
    final ErrorInfo error;

    ReplyTask(JsBridge bridge, JsResponse reply, String callbackId, ErrorInfo error) {
        this.bridge = bridge;
        this.reply = reply;
        this.callbackId = callbackId;
        this.error = error;
    }

    @Override
    public void run() {
        // reply must be non-null, since toString is called on it for the log.
        LogUtils.debug("JavaScriptBridge", "reply\n" + reply.toString());
        bridge.host.evaluateJavascript2(JsBridge.toCallbackScript(callbackId, error, reply));
    }
}
