/*
 * When the new-people dialog is dismissed, sends the task's JavaScript callback a SUCCESS response
 * whose userChoice is the helper's action tag, with no ErrorInfo.
 */
package com.welsatra.card.vip.webbridge;

import android.content.DialogInterface;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;

class NewPeopleDismissListener implements DialogInterface.OnDismissListener {
    final ShowNewPeopleDialogTask task;
    final ExcitationDialogHelper dialog;

    NewPeopleDismissListener(ShowNewPeopleDialogTask task, ExcitationDialogHelper dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        JsBridge.dispatchCallback(task.bridge, task.callbackId, null, new JsResponse(ResultCode.SUCCESS).putData("userChoice", dialog.getActionTag()));
    }
}
