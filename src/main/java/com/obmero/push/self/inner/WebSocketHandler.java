package com.obmero.push.self.inner;

import okhttp3.WebSocket;

/**
 * 自建通道的长连接
 */
public class WebSocketHandler {
    private static final WebSocketHandler INSTANCE = new WebSocketHandler();
    private WebSocket webSocket;

    public static WebSocketHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void disconnect() {
        if (webSocket != null) {
            webSocket.close(1000, "unRegister");
            webSocket = null;
        }
    }
}
