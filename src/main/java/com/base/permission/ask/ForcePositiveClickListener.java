/*
 * Allow button of the forced dialog: it asks the system for the mutual's permissions and lets
 * DialogRetryCallback decide what follows. Its fields are package-visible because
 * DialogRetryCallback reads all four of them.
 */
package com.base.permission.ask;

import android.content.Context;
import android.content.DialogInterface;

import com.base.permission.PermissionRequester;
import com.base.permission.inteface.IPermRequestCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ForcePositiveClickListener implements DialogInterface.OnClickListener {
    final DialogAskHandler dialogHandler;
    final Context context;
    final IPermRequestCallBack callback;
    /**
     * Ask type captured when the dialog was built; DialogRetryCallback passes it to
     * PermissionFactory.createLoopMutual.
     */
    final int askType;

    ForcePositiveClickListener(DialogAskHandler dialogHandler, Context context, IPermRequestCallBack callback, int askType) {
        this.dialogHandler = dialogHandler;
        this.context = context;
        this.callback = callback;
        this.askType = askType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        PermissionRequester.request(context, dialogHandler.getMutual().getPermissions(),
                new DialogRetryCallback(this));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
