/*
 * Base for native actions tied to a React Native dialog: each holds a dialog token (targetId) and
 * an activity token, and subclasses do their work in execute. Events go back through
 * DialogBridge.sendEvent, keyed by the current targetId.
 */
package com.welsatra.card.vip.reactnative.dialog;

import com.facebook.react.bridge.ReadableMap;

public abstract class DialogAction {

    public String targetId;
    public String activityToken;

    public DialogAction(String targetId, String activityToken) {
        this.targetId = targetId;
        this.activityToken = activityToken;
    }

    protected void dismiss() {
        sendEvent("dismiss");
    }

    protected void sendEvent(String event) {
        DialogBridge.getInstance().sendEvent(targetId, event, null);
    }

    protected void sendEventWithParams(String event, ReadableMap params) {
        DialogBridge.getInstance().sendEvent(targetId, event, params);
    }

    public abstract void execute(ReadableMap params);
    
}
