package com.welsatra.card.vip.webbridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JS calls of one WebView, handed on to the handlers that the hosts of its pages added: the
 * first handler that takes a call answers the page through the callback.
 */
public class BridgeListener {

    /** Takes a call by returning true, and then answers it through the callback. */
    public interface JsHandler {
        boolean onJsCall(String callbackId, String cmd, String params, BridgeCallback callback);
    }

    /** Answers one call of the page. */
    public interface BridgeCallback {
        void respond(String callbackId, ErrorInfo errorInfo, JsResponse response);
    }

    private final List<JsHandler> handlers = new CopyOnWriteArrayList<>();

    public void addOnJsCallListener(JsHandler handler) {
        handlers.add(handler);
    }

    /** Asks the handlers in the order they were added; false when none took the call. */
    public boolean onJsCall(String callbackId, String cmd, String params, BridgeCallback callback) {
        for (JsHandler handler : handlers) {
            if (handler.onJsCall(callbackId, cmd, params, callback)) {
                return true;
            }
        }
        return false;
    }
}
