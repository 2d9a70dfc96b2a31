/*
 * Headless fragment that issues runtime permission requests and routes their answers back to a
 * PermissionCallback. askPermissions wraps each request in a PermissionRequestTask and runs it at
 * once if the fragment is attached, or queues it for onAttach. The task stores the callback in
 * callbacks under the joined permission names, and onRequestPermissionsResult looks it up with the
 * names from the latest askPermissions call. Each answer is also saved as a per-permission refusal
 * flag, and the remaining overrides only forward lifecycle events to the analytics auto-track
 * helper.
 */
package com.base.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.permission.inteface.PermissionCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class DelegateFragment2 extends Fragment {
    private ArrayList<Runnable> pendingTasks;
    private boolean attached;
    HashMap<String, PermissionCallback> callbacks;
    /**
     * Names from the most recent askPermissions call, used as the callback lookup key when results
     * arrive.
     */
    private String[] permissions;

    public DelegateFragment2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        try {
            // Runs the queued requests in list order now that requestPermissions can be called; an
            // exception in one task is printed and the tasks after it are skipped.
            if (pendingTasks != null && !pendingTasks.isEmpty()) {
                for (int i = 0; i < pendingTasks.size(); i++) {
                    Runnable runnable = pendingTasks.get(i);
                    runnable.run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Activity activity = getActivity();
        // Only request code 10001, used by PermissionRequestTask, is handled. An empty result
        // array, which the platform delivers when a request is interrupted, returns without
        // calling back.
        if (requestCode == 10001) {
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
                // Stores true for each refused permission and false for each granted one, so the
                // flag always holds the latest answer.
                PermissionUtil.savePermissionFlag(activity, permissions[i], grantResults[i] != PackageManager.PERMISSION_GRANTED);
            }

            if (callbacks == null) {
                return;
            }
            PermissionCallback callback = callbacks.get(PermissionUtil.joinPermissions(this.permissions));
            // One denial is enough to mark the app as refused and report only the denied subset;
            // e.g. granting camera but refusing storage calls onDenied with just storage.
            if (denied.size() > 0) {
                PermissionUtil.markRefused(activity);
                callback.onDenied(denied);
            } else {
                callback.onGranted();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void askPermissions(Context context, PermissionCallback callback, String[] permissions) {
        this.permissions = permissions;
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        Runnable run = new PermissionRequestTask(this, permissions, context, callback);
        // attached becomes true only in onAttach, and a fragment that was just added through an
        // asynchronous commit is not attached yet, so its first request is queued.
        if (attached) {
            run.run();
        } else {
            //run once the fragment is attached
            pendingTasks.add(run);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
