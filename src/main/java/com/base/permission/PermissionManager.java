/*
 * Entry point for two permission flows. requestPermissions finds or adds a headless
 * DelegateFragment2 on the activity and passes the request to it. showPermissionDialog shows a
 * blocking dialog that explains why a set of permissions is needed: its positive button finishes
 * the ask or sends the user to settings, and its negative button, which the OBB type leaves out,
 * cancels. The ask-type constants pick the reason text.
 */
package com.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.base.permission.bridging.mutual.BasePermissionMutual;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.PermissionCallback;
import com.base.util.ResourceUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class PermissionManager {
    public static AtomicInteger pendingCount = new AtomicInteger(0);
    static boolean askPending = false;
    public static Dialog currentDialog;

    /**
     * Returns null for a missing or finishing activity; otherwise reuses the fragment found under
     * the fixed tag, so repeated requests share one fragment and one callback map.
     */
    private static DelegateFragment2 getDelegateFragment(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final String fragmentTag = "delegateFragment";
        final DelegateFragment2 fragment;
        FragmentManager fragmentManager = activity.getFragmentManager();

        fragment = (DelegateFragment2) fragmentManager.findFragmentByTag(fragmentTag);

        if (fragment == null) {
            DelegateFragment2 newFragment = new DelegateFragment2();
            // The commit is asynchronous, so the new fragment returned here is not attached yet
            // and askPermissions queues its first request.
            fragmentManager.beginTransaction()
                    .add(newFragment, fragmentTag)
                    .commitAllowingStateLoss();
            return newFragment;
        }

        return fragment;
    }

    public static void requestPermissions(Activity context, PermissionCallback callback, String[] permissions) {
        DelegateFragment2 fragment = getDelegateFragment(context);
        if (fragment == null) {
            return;
        }
        fragment.askPermissions(context, callback, permissions);
    }

    public static void showPermissionDialog(final Context context, final BasePermissionMutual permissionMutual, final IPermRequestCallBack realCallBack) {
        askPending = false;
        String[] permissionNames = permissionMutual.getPermissions();
        int askType = permissionMutual.getAskType();
        permissionMutual.getBean();

        String message = PermissionUtil.getPermissionMessage(context, askType) + "\r\n"
                + ResourceUtil.getResourceString(context, "superera_permission_setting_content");

        String title = PermissionUtil.getPermissionTitle(context, permissionNames);
        String posBtnText = ResourceUtil.getResourceString(context, "superera_permission_setting_deauthorize");
        String negBtnText = ResourceUtil.getResourceString(context, "superera_permission_setting_cancel");
        final DialogInterface.OnKeyListener keyBlockingListener = new KeyBlockingListener();

        // Cannot be cancelled, and every key press is consumed, so only the buttons can close the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posBtnText, null)
                .setOnKeyListener(keyBlockingListener)
                .setCancelable(false);

        if (PermissionUtil.isNotObbType(askType)) {
            builder.setNegativeButton(negBtnText, null);
        }
        AlertDialog alert = builder.create();
        alert.show();

        //把AlertDialog设置最顶层
        if (askType == ASK_PERMISSION_TYPE_OBB) {
            // The OBB type also has no negative button, so the user can only go to settings or
            // continue once everything is granted.
            Window window = alert.getWindow();
            window.getDecorView().bringToFront();
        }

        // Called after show(), once the dialog's text views exist.
        PermissionUtil.setDialogMultiLine(context, alert);
        PermissionLifecycleCallbacks lifecycleCallbacks = new PermissionLifecycleCallbacks(context, permissionNames, alert, realCallBack);
        // getButton returns null before show(), so the listeners are attached here. Replacing the
        // button handler this way keeps a click from closing the dialog on its own, which lets
        // PositiveClickListener decide whether to dismiss it.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PositiveClickListener(context, permissionNames, alert, realCallBack, lifecycleCallbacks));
        if (PermissionUtil.isNotObbType(askType)) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new NegativeClickListener(alert, realCallBack, context, lifecycleCallbacks));
        }
    }

    /**
     * Ask-type codes, compared by equality in PermissionUtil and PermissionFactory.
     */
    public static final int ASK_PERMISSION_TYPE_VISITOR = 1;
    public static final int ASK_PERMISSION_TYPE_OBB = 2;
    public static final int ASK_PERMISSION_TYPE_IMG = 4;
    public static final int ASK_PERMISSION_TYPE_ACCOUNT = 8;
    public static final int ASK_PERMISSION_TYPE_SVAE_SHOOT = 16;
    public static final int ASK_PERMISSION_TYPE_DOWNLOADFORCE = 32;
    public static final int ASK_PERMISSION_TYPE_OTHER = 48;
    public static final int ASK_PERMISSION_TYPE_PHONE_STATUS = 64;
}
