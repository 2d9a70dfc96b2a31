/*
 * Dismiss listener that reports success to a React Native callback, with a null error argument and
 * a JSON status string. With a null callback, dismissal reports nothing.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;

class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final RNDialogReactModule reactModule;
    final Callback callback;

    DismissCallbackListener(RNDialogReactModule reactModule, Callback callback) {
        this.reactModule = reactModule;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.invoke(null, "{\"status\":\"succeed\"}");
        }
    }
}
