/*
 * Runnable that removes the given lifecycle callbacks from the activity's Application when it
 * runs; the PermissionLifecycleCallbacks constructor argument is not stored.
 */
package com.base.permission;

import android.app.Activity;
import android.app.Application;

class UnregisterCallbacksTask implements Runnable {
    final Activity activity;
    final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    UnregisterCallbacksTask(PermissionLifecycleCallbacks permissionLifecycleCallbacks, Activity activity, Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
        this.activity = activity;
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    @Override
    public void run() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
