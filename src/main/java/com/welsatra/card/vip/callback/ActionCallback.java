/*
 * Declares one no-argument callback, onAction, for callers to implement.
 */
package com.welsatra.card.vip.callback;

public interface ActionCallback {

    void onAction();
}
