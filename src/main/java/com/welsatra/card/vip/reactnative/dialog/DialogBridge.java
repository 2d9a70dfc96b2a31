/*
 * Singleton facade that native screens call to reach the React Native dialog layer; each method
 * forwards to a static method on RNDialogReactModule, and many first return silently on a null
 * argument. Contexts are turned into keys through ContextKeyManager.registerContext, and dialogs
 * into tokens through DialogTokenManager.getTokenOf, before being passed on. Native show and
 * dismiss notices go out as events carrying a backgroundName. The bridge holds no state of its
 * own.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.welsatra.card.vip.cache.OnReadyListener;
import com.welsatra.card.vip.cache.WeakCallbackCache;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONObject;

public class DialogBridge {

    /**
     * Holder idiom: the instance is created when getInstance is first called, and class
     * initialization makes that lazy and thread-safe.
     */
    private static class DialogBridgeHolder {
        static DialogBridge instance = new DialogBridge();
    }

    public static DialogBridge getInstance() {
        return DialogBridgeHolder.instance;
    }

    private DialogBridge() {
    }

    public void initAnchorProject() {
        RNDialogReactModule.anchorProjectManagerInit();
    }

    public void configAnchorProject(Activity context, String pid, String cid) {
        RNDialogReactModule.configAnchorProject(context, pid, cid);
    }

    public void sendDialogMessage(String dialogToken, ReadableMap extraData) {
        if (dialogToken == null) {
            return;
        }
        RNDialogReactModule.dialogMsg(dialogToken, extraData);
    }

    public void startTask(String message, boolean needFcm) {
        if (message == null) {
            return;
        }
        RNDialogReactModule.startDialogTask(message, needFcm, null);
    }

    public void notifyPureNativeShow(Context context, Dialog dialog) {
        if (context == null || dialog == null) {
            return;
        }
        // A dialog that has no token in DialogTokenManager is forwarded with a null token, because
        // getTokenOf returns null for it.
        RNDialogReactModule.onPureNativeDialogShow(ContextKeyManager.getInstance().registerContext(context), DialogTokenManager.getInstance().getTokenOf(dialog));
    }

    public void notifyPureNativeDismiss(Context context, Dialog dialog) {
        if (context == null || dialog == null) {
            return;
        }
        RNDialogReactModule.onPureNativeDialogDismiss(ContextKeyManager.getInstance().registerContext(context), DialogTokenManager.getInstance().getTokenOf(dialog));
    }

    public void notifyNativeShow(Context context, String backgroundName) {
        if (backgroundName == null) {
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putString("backgroundName", backgroundName);
        RNDialogReactModule.sendDialogEvent(context, "nativeShowDialogs", params);
    }

    public void notifyNativeDismiss(Context context, String backgroundName) {
        if (backgroundName == null) {
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putString("backgroundName", backgroundName);
        RNDialogReactModule.sendDialogEvent(context, "nativeDismissDialog", params);
    }

    /**
     * The listener is stored under backgroundName before the show event is sent. If backgroundName
     * is null, the listener is still registered, but notifyNativeShow sends nothing.
     */
    public void registerAndShow(Context context, String backgroundName, OnReadyListener listener) {
        WeakCallbackCache.getInstance().register(backgroundName, listener);
        getInstance().notifyNativeShow(context, backgroundName);
    }

    /**
     * dialog is not null-checked here; a null dialog simply yields a null token through
     * getTokenOf.
     */
    public void showRNDialog(Context context, Dialog dialog, String backgroundName) {
        if (context == null || backgroundName == null) {
            return;
        }
        RNDialogReactModule.showRNDialog(ContextKeyManager.getInstance().registerContext(context), DialogTokenManager.getInstance().getTokenOf(dialog), backgroundName);
    }

    /**
     * Only context and componentName are required; backgroundName and params are passed through as
     * given, even when null.
     */
    public void showRNDialogWithParams(Context context, Dialog dialog, String componentName, String backgroundName, JSONObject params) {
        if (context == null || componentName == null) {
            return;
        }
        RNDialogReactModule.showRNDialog(ContextKeyManager.getInstance().registerContext(context), DialogTokenManager.getInstance().getTokenOf(dialog), componentName, backgroundName, params);
    }

    public boolean isGuessLikeEnabled() {
        return RNDialogReactModule.isGuessLikeDialogEnable();
    }

    public void disableGuessLike() {
        RNDialogReactModule.removeRuleData();
        RNDialogReactModule.setEnableGuessLikeDialog(false);
    }

    /**
     * Static entry point that DialogAction uses to report an action event for a dialog token. A
     * null token or event is dropped, while params may be null.
     */
    public static void sendEvent(String dialogToken, String event, ReadableMap params) {
        if (dialogToken == null || event == null) {
            return;
        }
        RNDialogReactModule.sendNativeDialogEvent(dialogToken, event, params);
    }

}
