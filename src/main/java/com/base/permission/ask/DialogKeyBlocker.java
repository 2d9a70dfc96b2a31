/*
 * Key listener that returns true for every key, so the Back key is consumed and cannot dismiss the
 * non-forced dialog; the handler argument is ignored.
 */
package com.base.permission.ask;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyBlocker implements DialogInterface.OnKeyListener {
        DialogKeyBlocker(DialogAskHandler handler) {

        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return true;
        }
    }
