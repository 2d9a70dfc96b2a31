/*
 * Consumes every key event by returning true, so the Back key cannot close the forced dialog; the
 * handler argument is ignored.
 */
package com.base.permission.ask;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ForceDialogKeyBlocker implements DialogInterface.OnKeyListener {
    ForceDialogKeyBlocker(DialogAskHandler handler) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
