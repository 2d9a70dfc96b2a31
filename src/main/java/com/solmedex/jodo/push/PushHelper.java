/*
 * Opens the action URL carried by a push as an ACTION_VIEW intent limited to this app's own
 * activities. When there is no URL, it cannot be resolved, or building the intent throws, it
 * starts the app's launch activity instead. Either path reports a push launch through PageEvents
 * along with the registration id kept in a private shared-preferences file by the two accessor
 * methods.
 */
package com.solmedex.jodo.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;

import java.net.URLDecoder;

/**
 * jpush接入工具类
 */

public class PushHelper {
    private static final String TAG = "JodoPushHelper";

    //打开推送参数设置的actionUrl
    public static void openActionUrl(String actionUrl, Context context) {
        // A null context ends the call without starting anything or reporting.
        if (context == null) {
            return;
        }
        LogUtils.log(TAG, "actionUrl " + actionUrl);
        Intent intentLaunchTarget = null;
        if (actionUrl != null) {
            try {
                if (!actionUrl.contains("://")) {
                    String maybeActionUrl = URLDecoder.decode(actionUrl, "utf-8");//参数可能被encode过，尝试decode
                    if (maybeActionUrl.contains("://")) {
                        actionUrl = maybeActionUrl;
                    }
                }
            } catch (Exception ignore) {
            }
            try {
                Uri uri = Uri.parse(actionUrl);
                intentLaunchTarget = new Intent();
                intentLaunchTarget.setAction(Intent.ACTION_VIEW);
                intentLaunchTarget.setData(uri);
                // Restricting to this package means only the app's own activities can handle the
                // URL; NEW_TASK is set because the context need not be an Activity.
                intentLaunchTarget.setPackage(context.getPackageName());
                intentLaunchTarget.putExtra("from", PageEvents.AppEvents.LaunchSource.PUSH.type);
                intentLaunchTarget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts only when some activity resolves; otherwise it logs and falls through to
                // the launch intent.
                if (intentLaunchTarget.resolveActivity(context.getPackageManager()) != null) {
                    //可以跳转的才跳转
                    LogUtils.log(TAG, "start  actionUrl " + actionUrl);
                    context.startActivity(intentLaunchTarget);

                    PageEvents.AppEvents.reportLaunchAttr(PageEvents.AppEvents.LaunchSource.PUSH, uri, getRegistrationId(context));
                    // Returning here keeps the fallback launch from also running.
                    return;
                } else {
                    LogUtils.log(TAG, "can not start  actionUrl " + actionUrl );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //没有actionUrl或者actionUrl无法跳转，则直接启动应用
        intentLaunchTarget = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP closes activities above an existing instance of the launch activity; this path
        // reports a null URI.
        intentLaunchTarget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentLaunchTarget.setPackage(context.getPackageName());
        context.startActivity(intentLaunchTarget);

        PageEvents.AppEvents.reportLaunchAttr(PageEvents.AppEvents.LaunchSource.PUSH, null, getRegistrationId(context));
    }

    //存储RegistrationID
    public static void saveRegistrationId(Context context, String registrationId) {
        // apply writes in the background and replaces any earlier id.
        context.getSharedPreferences("bcbuy_jpush", Context.MODE_PRIVATE)
                .edit().putString("registrationID", registrationId).apply();
    }

    //获取ID
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("bcbuy_jpush", Context.MODE_PRIVATE).getString("registrationID", "");
    }
}
