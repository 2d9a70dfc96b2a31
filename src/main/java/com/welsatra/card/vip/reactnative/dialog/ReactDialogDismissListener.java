/*
 * Dismiss handler that ReactNativeDialog installs on itself. It reports the dialog's token to JS
 * as onNativeDialogDismiss, drops the token, forwards to any listener a caller set, then unmounts
 * and detaches the React root view.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.content.DialogInterface;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.reactnative.base.RNBaseManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

class ReactDialogDismissListener implements DialogInterface.OnDismissListener {

    final ReactNativeDialog dialog;

    ReactDialogDismissListener(ReactNativeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Errors from the event and token steps are swallowed, so the root view below is still
        // torn down.
        try {
            // The token is read before removeToken so the event can carry it; after removal,
            // getTokenOf would return null.
            String dialogToken = DialogTokenManager.getInstance().getTokenOf(this.dialog);
            WritableMap params = Arguments.createMap();
            params.putString("dialogToken", dialogToken);
            RNDialogReactModule.sendDialogEvent(this.dialog.getContext(),"onNativeDialogDismiss", params);
            DialogTokenManager.getInstance().removeToken(dialogToken);
            if (this.dialog.userDismissListener != null) {
                this.dialog.userDismissListener.onDismiss(dialog);
            }
        } catch (Throwable ignore) {}

        if (this.dialog.rootView != null) {
            this.dialog.rootView.unmountReactApplication();
            try {
                RNBaseManager.getInstance().createReactNativeHost(BcBuyApplication.getInstanceOfApp()).getReactInstanceManager().detachRootView(this.dialog.rootView);
            } catch (Exception e) {
            }
            // Clearing rootView makes any later dismiss skip the teardown.
            this.dialog.rootView = null;
        }
    }

}
