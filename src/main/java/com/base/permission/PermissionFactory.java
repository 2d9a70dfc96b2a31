/*
 * Builds the BasePermissionMutual that drives a permission ask by pairing an asker (dialog or
 * direct) with a force or non-force mutual. create clears each permission's stored refusal flag
 * before choosing; createLoopMutual keeps the flags and always uses the dialog asker. The
 * five-argument create takes both choices from its caller instead of from PermissionUtil.
 * readPermissionFromManifest lists the permissions the app declares.
 */
package com.base.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.base.IPublic;
import com.base.permission.ask.BaseAskHandler;
import com.base.permission.ask.DialogAskHandler;
import com.base.permission.ask.DirectAskHandler;
import com.base.permission.bridging.mutual.BasePermissionMutual;
import com.base.permission.bridging.mutual.ForcePermissionMutual;
import com.base.permission.bridging.mutual.NonForcePermissionMutual;
import com.base.permission.inteface.PermissionAsker;

public class PermissionFactory implements IPublic {

    public static BasePermissionMutual createLoopMutual(Context context, int askType, String[] permission) {
        PermissionAsker askHandler = new DialogAskHandler();
        return doCreate(askHandler, context, askType, permission);
    }

    public static BasePermissionMutual create(Context context, int askType, String[] permission) {
        for (String perm : permission) {
            // Resets the refusal flag for each permission so earlier answers do not carry into
            // this ask.
            PermissionUtil.savePermissionFlag(context, perm, false);
        }
        PermissionAsker askHandler;
        // PermissionUtil.isPermissionOverridden returns false, so this path takes
        // DirectAskHandler.
        if (PermissionUtil.isPermissionOverridden(context)) {
            askHandler = new DialogAskHandler();
        } else {
            askHandler = new DirectAskHandler();
        }
        return doCreate(askHandler, context, askType, permission);
    }

    public static BasePermissionMutual doCreate(PermissionAsker permissionAsker, Context context, int askType, String[] permission) {
        boolean permissionSupported = PermissionUtil.isPermissionSupported(context);
        // Phone-status asks always get the non-force mutual. Because isPermissionSupported returns
        // true, askType 64 yields NonForcePermissionMutual while askType 4 yields
        // ForcePermissionMutual.
        if (askType == PermissionManager.ASK_PERMISSION_TYPE_PHONE_STATUS) {
            permissionSupported = false;
        }
        if (permissionSupported) {
            return new ForcePermissionMutual(permissionAsker, askType, permission);
        } else {
            return new NonForcePermissionMutual(permissionAsker, askType, permission);
        }
    }

    /**
     * Does not go through doCreate, so the phone-status rule is not applied here.
     */
    public static BasePermissionMutual create(Context context, boolean withDialog, boolean support, int askType, String[] permission) {
        for (String perm : permission) {
            PermissionUtil.savePermissionFlag(context, perm, false);
        }
        BaseAskHandler askHandler;
        if (withDialog) {
            askHandler = new DialogAskHandler();
        } else {
            askHandler = new DirectAskHandler();
        }
        if (support) {
            return new ForcePermissionMutual(askHandler, askType, permission);
        } else {
            return new NonForcePermissionMutual(askHandler, askType, permission);
        }
    }

    public static String[] readPermissionFromManifest(Context context) {
        String[] permissions = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Stays null when the package lookup fails; the error is only logged.
            permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LManager", e.getMessage());
        }

        return permissions;
    }
}
