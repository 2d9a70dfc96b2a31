/*
 * Static helpers shared by the permission classes: grant checks, per-permission refusal flags, and
 * the asked-once, shoot-asked and refused markers, all stored as booleans in the one preferences
 * file named by prefName. It also looks up dialog text from string resources and adjusts dialog
 * text wrapping by reflection, and the state field is a shared holder reached through setState and
 * getState.
 */
package com.base.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.util.LogUtil;
import com.base.util.ResourceUtil;
import com.base.util.io.PreferencesUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class PermissionUtil {

    /**
     * Every flag, including the per-permission ones keyed by the permission name itself, is kept
     * in this one file.
     */
    public static String prefName = "sdk_game_info";
    public static String askOnceKey = "isAskOnce";
    public static String shootAskedKey = "isShootAsked";
    public static String refusedKey = "isHasRefused";
    public static PermissionState state;
    /**
     * Reaches AlertDialog's private controller and its message and title views by reflection and
     * turns off single-line mode. Any failure, such as a renamed field or a view not yet created,
     * is caught and printed, and the dialog stays as it was.
     */
    public static void setDialogMultiLine(Context context, Dialog dialog) {

        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setSingleLine(false);

            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setSingleLine(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true without checking when runtime permissions do not apply, and also for an empty
     * array; otherwise returns false at the first denied permission.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        if (isRuntimePermissionRequired(context)) {
            for (String permission : permissions) {
                int permissionGranted = ContextCompat.checkSelfPermission(context, permission);
                if (permissionGranted == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isShootAsked(Context context) {
        return PreferencesUtil.getBoolean(context, prefName, shootAskedKey, false);
    }

    /**
     * Both the app's target SDK and the device must be API 23 or later; e.g. an app targeting 22
     * on a newer device gets true from hasAllPermissions.
     */
    public static boolean isRuntimePermissionRequired(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    public static void markRefused(Context context) {
        PreferencesUtil.putBoolean(context, prefName, refusedKey, true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean shouldShowRationale(Context context, String[] permissions) {
        // Stays false until some permission has a stored refusal flag.
        boolean isUiCanShow = false;
        for (String permission : permissions) {
            if (getPermissionFlag(context, permission)) {
                isUiCanShow = true;
                break;
            }
        }

        // With no refusal on record the answer is true. Otherwise the context must be an Activity,
        // and the result is true only if the platform would show a rationale for at least one
        // permission.
        if (!isUiCanShow) {
            //还没有弹框位true
            return true;
        } else {
            Activity activity = (Activity) context;
            LogUtil.d("isUiCanShow111");
            for (String permission : permissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only the save-shoot type reads the stored shoot-asked flag; every other type gets false.
     */
    public static boolean needsShootRationale(Context context, int askType) {
        if (askType == PermissionManager.ASK_PERMISSION_TYPE_SVAE_SHOOT) {
            return isShootAsked(context);
        } else {
            return false;
        }
    }

    /**
     * Joins the names without a separator, e.g. ["a", "b"] gives "ab", and returns an empty string
     * for null or empty input; DelegateFragment2 uses the result as its callback key.
     */
    public static String joinPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            builder.append(permissions[i]);
        }
        return builder.toString();
    }

    public static boolean isAskedOnce(Context context) {
        return PreferencesUtil.getBoolean(context, prefName, askOnceKey, false);
    }

    /**
     * The flag is true when the permission was refused; the return value is whatever
     * PreferencesUtil.putBoolean reports.
     */
    public static boolean savePermissionFlag(Context context, String permission, boolean refused) {
        return PreferencesUtil.putBoolean(context, prefName, permission, refused);
    }

    public static boolean getPermissionFlag(Context context, String permission) {
        return PreferencesUtil.getBoolean(context, prefName, permission, false);
    }

    /**
     * Starts with a shared heading line and adds the reason for the ask type. Types without a
     * reason string, such as VISITOR, OBB and ACCOUNT, get the literal suffix unknown.
     */
    public static String getPermissionMessage(Context context, int askFor) {
        String r = ResourceUtil.getResourceString(context, "superera_permission_for") + "\r\n";
        if (askFor == PermissionManager.ASK_PERMISSION_TYPE_IMG) {
            return r + ResourceUtil.getResourceString(context, "superera_permission_for_kefu_send_pic");
        } else if (askFor == PermissionManager.ASK_PERMISSION_TYPE_DOWNLOADFORCE) {
            return r + ResourceUtil.getResourceString(context, "superera_permission_for_force_update");
        } else if (askFor == PermissionManager.ASK_PERMISSION_TYPE_SVAE_SHOOT) {
            return r + ResourceUtil.getResourceString(context, "superera_permission_for_save_shoot");
        } else if (askFor == PermissionManager.ASK_PERMISSION_TYPE_OTHER) {
            return r + ResourceUtil.getResourceString(context, "superera_permission_for_other");
        } else if (askFor == PermissionManager.ASK_PERMISSION_TYPE_PHONE_STATUS) {
            return r + ResourceUtil.getResourceString(context, "superera_permission_for_read_phone_status");
        }
        return r + "unknown";
    }

    /**
     * The permission names are not used, so every set gets the same title.
     */
    public static String getPermissionTitle(Context context, String[] permissions) {
        String r = ResourceUtil.getResourceString(context, "superera_permission_title");
        return r;
    }

    /**
     * Returns the printed stack trace as text, or a fixed marker for null.
     */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "null throwable";
        }
        StringWriter messageBuilder = new StringWriter();
        throwable.printStackTrace(new PrintWriter(messageBuilder));
        return messageBuilder.toString();
    }

    public static void setState(PermissionState state) {
        PermissionUtil.state = state;
    }

    public static PermissionState getState() {
        return state;
    }

    public static boolean isNotObbType(int askType) {
        return askType != PermissionManager.ASK_PERMISSION_TYPE_OBB;
    }

    public static boolean isPermissionOverridden(Context context) {
        return false;
    }

    public static boolean isPermissionSupported(Context context) {
        return true;
    }

}
