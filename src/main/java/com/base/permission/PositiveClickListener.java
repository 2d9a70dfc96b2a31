/*
 * Handles the positive button of the permission settings dialog. If every permission is already
 * granted, it closes the dialog and finishes the ask; otherwise it registers the lifecycle
 * callbacks, calls PermissionSettingsOpener.openSettings and leaves the dialog up.
 */
package com.base.permission;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.rom.PermissionSettingsOpener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class PositiveClickListener implements View.OnClickListener {
    final Context context;
    final String[] permissions;
    final AlertDialog dialog;
    final IPermRequestCallBack callback;
    final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    PositiveClickListener(Context context, String[] permissions, AlertDialog dialog, IPermRequestCallBack callback, Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
        this.context = context;
        this.permissions = permissions;
        this.dialog = dialog;
        this.callback = callback;
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Checked again on each click, so pressing the button after returning from settings with
        // everything granted completes the ask.
        if(PermissionUtil.hasAllPermissions(context,permissions)){
            if(dialog != null){
                dialog.dismiss();
                callback.onFinishPermissionAsk();
            }
        }else{
            Application application = (Application) context.getApplicationContext();
            // Registered before settings open so the callbacks receive the activity events that
            // follow; NegativeClickListener is what unregisters them.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            PermissionSettingsOpener.openSettings(context);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
