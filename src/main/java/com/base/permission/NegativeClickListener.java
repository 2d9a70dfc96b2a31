/*
 * Handles the cancel button of the permission settings dialog. It closes the dialog, tells the
 * caller the ask is over, and removes the lifecycle callbacks that the positive button may have
 * registered.
 */
package com.base.permission;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.IPermRequestCallBackExt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class NegativeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final IPermRequestCallBack callback;
    final Context context;
    final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    NegativeClickListener(AlertDialog dialog, IPermRequestCallBack callback, Context context, Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissed first so the dialog is gone before the caller's next step runs.
        dialog.dismiss();
        //拒绝权限处理，走下一流程
        if (callback instanceof IPermRequestCallBackExt) {
            ((IPermRequestCallBackExt) callback).onCancel();
        } else {
            // Callers that implement the extended interface get onCancel; plain callbacks get
            // onFinishPermissionAsk, the same call made when everything is granted.
            callback.onFinishPermissionAsk();
        }
        Application application = (Application) context.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
