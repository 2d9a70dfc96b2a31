/*
 * Close and reload requests, delivered on the main thread by JSCallAndroid.
 */
package com.quadator.interact;

public interface JSCallBackListener {
    void onClose();

    void onReload();
}
