/*
 * When the get-coin dialog is dismissed, sends the task's JavaScript callback a SUCCESS response
 * whose userChoice is the helper's action tag, with no ErrorInfo.
 */
package com.welsatra.card.vip.webbridge;

import android.content.DialogInterface;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;

class GetCoinDismissListener implements DialogInterface.OnDismissListener {
    final ShowGetCoinDialogTask task;
    final ExcitationDialogHelper dialog;

    GetCoinDismissListener(ShowGetCoinDialogTask task, ExcitationDialogHelper dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        JsBridge.dispatchCallback(task.bridge, task.callbackId, null, new JsResponse(ResultCode.SUCCESS).putData("userChoice", dialog.getActionTag()));
    }
}
