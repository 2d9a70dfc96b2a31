/*
 * Key handler for ReactNativeDialog that sends the back key to JS as
 * onNativeDialogHardwareBackPress instead of letting the dialog handle it.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

class ReactDialogKeyListener implements DialogInterface.OnKeyListener {

    final ReactNativeDialog dialog;

    ReactDialogKeyListener(ReactNativeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        // Only back events with a repeat count of zero are reported and consumed; both the down
        // and up events of one press qualify. Held-key repeats and all other keys return false and
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            String dialogToken = DialogTokenManager.getInstance().getTokenOf(dialog);
            WritableMap map = Arguments.createMap();
            map.putString("dialogToken", dialogToken);
            RNDialogReactModule.sendDialogEvent(dialog.getContext(),"onNativeDialogHardwareBackPress", map);
            return true;
        }
        return false;
    }

}
