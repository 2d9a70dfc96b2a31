package com.base.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Together with setCancelable(false), this leaves only the dialog buttons able to close it.
 */
final class KeyBlockingListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        //every key, including back, is consumed so the dialog cannot be dismissed by it
        return true;
    }
}
