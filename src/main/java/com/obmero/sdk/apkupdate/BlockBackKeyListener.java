/*
 * Consumes every key event on the dialog it is attached to, back included, so the
 * install-permission prompt cannot be closed from the keyboard.
 */
package com.obmero.sdk.apkupdate;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 阻止返回键关闭对话框 */
class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    BlockBackKeyListener(ApkUpdater apkUpdater) {
        this.apkUpdater = apkUpdater;
    }

    final ApkUpdater apkUpdater;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
