/*
 * On a dialog button click, reports to the JavaScript callback a response with code
 * ADS_NOT_COMPLETE (205) and the entrance in its data, passing no ErrorInfo.
 */
package com.welsatra.card.vip.webbridge;

import android.content.DialogInterface;

class AdNotCompleteDialogListener implements DialogInterface.OnClickListener {
    final JsBridge bridge;
    final String callbackId;
    final String entrance;

    AdNotCompleteDialogListener(JsBridge bridge, String callbackId, String entrance) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.entrance = entrance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsBridge.dispatchCallback(bridge, callbackId, null,
                new JsResponse(ResultCode.ADS_NOT_COMPLETE).putData("entrance", entrance));
    }
}
