/*
 * On a dialog button click, sends the JavaScript callback a SUCCESS response (code 0) carrying the
 * entrance, with no ErrorInfo. AdNotCompleteDialogListener sends the same shape with 205.
 */
package com.welsatra.card.vip.webbridge;

import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
    final JsBridge bridge;
    final String callbackId;
    final String entrance;

    SuccessDialogListener(JsBridge bridge, String callbackId, String entrance) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.entrance = entrance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsBridge.dispatchCallback(bridge, callbackId, null,
                new JsResponse().putData("entrance", entrance));
    }
}
