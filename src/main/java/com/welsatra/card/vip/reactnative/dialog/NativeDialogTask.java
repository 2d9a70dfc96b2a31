package com.welsatra.card.vip.reactnative.dialog;

import android.app.Dialog;
import android.content.Context;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * Runs on the main thread and shows a ReactNativeDialog for a dialog type, then reports the
 * dialog's token through a CallbackInvoker. The context is looked up from appContextToken through
 * ContextKeyManager. If a dialog under the requested token is already showing, it is not built
 * again and the caller gets that token back. If building or showing fails, the dialog is dismissed
 * while its activity is still usable, the requested token is removed from DialogTokenManager, and
 * the error goes to the callback together with that token.
 */
final class NativeDialogTask implements Runnable {
    final Callback callback;
    final String appContextToken;
    final String dialogToken;
    final String dialogType;
    final ReadableMap params;
    final String backgroundPageType;
    final boolean allowDismiss;

    NativeDialogTask(Callback callback, String appContextToken, String dialogToken, String dialogType, ReadableMap params, String backgroundPageType, boolean allowDismiss) {
        this.callback = callback;
        this.appContextToken = appContextToken;
        this.dialogToken = dialogToken;
        this.dialogType = dialogType;
        this.params = params;
        this.backgroundPageType = backgroundPageType;
        this.allowDismiss = allowDismiss;
    }

    @Override
    public void run() {
        CallbackInvoker invoker = new CallbackInvoker(callback);
        Context context = ContextKeyManager.getInstance().getContext(appContextToken);
        Dialog dialog = null;
        // Only a non-null token can match an existing dialog, so a null token always leads to a
        // new dialog.
        if (dialogToken != null) {
            Dialog existingDialog = DialogTokenManager.getInstance().getDialogByToken(dialogToken);
            // A tracked dialog that is no longer showing does not block a new one under the same
            // token.
            if (existingDialog != null && existingDialog.isShowing()) {
                WritableMap map = Arguments.createMap();
                map.putString("DialogToken", dialogToken);
                invoker.invokeCallback(null, map);
                return;
            }
        }
        try {
            dialog = new ReactNativeDialog(context, dialogType, params, dialogToken, backgroundPageType, allowDismiss);
            dialog.show();
            // The token reported is the one DialogTokenManager holds for the new dialog, read
            // after show().
            String token = DialogTokenManager.getInstance().getTokenOf(dialog);
            ////返回弹窗显示 token
            WritableMap map = Arguments.createMap();
            map.putString("DialogToken", token);
            invoker.invokeCallback(null, map);
        } catch (Throwable t) {
            // If construction itself threw, dialog is still null and nothing is dismissed.
            if (RNDialogReactModule.instance != null && RNDialogReactModule.instance.shouldDismissDialog(context)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            DialogTokenManager.getInstance().removeToken(dialogToken);
            WritableMap map = Arguments.createMap();
            map.putString("DialogToken", dialogToken);
            invoker.invokeCallback(t, map);
        }
    }
}
