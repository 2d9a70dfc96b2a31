/*
 * Routes JavaScript bridge calls to BaseWebViewFragment by method name. "appendGoodList" and
 * "setWebviewLockToTopAble" are forwarded with the name, params and callback, and their result is
 * returned. Any other method returns false.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.webbridge.BridgeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class WebMethodHandler implements BridgeListener.JsHandler {
    final BaseWebViewFragment fragment;

    WebMethodHandler(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsCall(@NotNull String name, @NotNull String method, @Nullable String params, @NotNull BridgeListener.BridgeCallback callback) {
        // A switch on a String throws on null, so method must be non-null, as its annotation
        // requires.
        switch (method) {
            case "appendGoodList":
                return fragment.appendGoodList(name, method, params, callback);
            case "setWebviewLockToTopAble":
                return fragment.setWebviewLockToTopAble(name, method, params, callback);
            default:
                return false;
        }
    }
}
