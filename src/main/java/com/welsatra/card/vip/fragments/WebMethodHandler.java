package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.webbridge.BridgeListener;

import h.b.a.d_2;
import h.b.a.e_2;

/**
 * Routes bridge calls to the fragment by method name.
 */
class WebMethodHandler implements BridgeListener.JsHandler {
    final BaseWebViewFragment fragment;

    WebMethodHandler(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsCall(@d_2 String name, @d_2 String method, @e_2 String params, @d_2 BridgeListener.BridgeCallback callback) {
        // Only these two methods are handled. Returning false means the call was not taken here.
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
