/*
 * Allow button of the non-forced dialog: it asks the system for the mutual's permissions and
 * passes DeniedCallback, which ends the flow without any retry. DeniedCallback reads the callback
 * field, so that field stays package-visible.
 */
package com.base.permission.ask;

import android.content.Context;
import android.content.DialogInterface;

import com.base.permission.PermissionRequester;
import com.base.permission.inteface.IPermRequestCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogAskHandler dialogHandler;
    final Context context;
    final IPermRequestCallBack callback;

    PositiveClickListener(DialogAskHandler dialogHandler, Context context, IPermRequestCallBack callback) {
        this.dialogHandler = dialogHandler;
        this.context = context;
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // Permissions are read from the handler's mutual at click time, not when the dialog was
        // built.
        PermissionRequester.request(context, dialogHandler.getMutual().getPermissions(),
                new DeniedCallback(this));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
