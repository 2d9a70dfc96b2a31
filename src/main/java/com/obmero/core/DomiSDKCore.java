/*
 * Singleton facade the game calls for SDK setup, forwarding of activity lifecycle events,
 * notification checks and a few helpers. Most operations wrap their inputs in a params object and
 * start an SdkTask command. They pass either a handler from this package or null when no result is
 * needed. SDKInit's handler sets hasInit on success, and isHasInit then reports it. Lifecycle
 * methods forward to DOMISDK, and for resume, pause and activity results they also start matching
 * commands. The region lives in the instance, while debug and host settings go to static helpers.
 */
package com.obmero.core;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.appsflyer.AppsFlyerLib;
import com.base.IPublic;
import com.base.util.LogUtil;
import com.obmero.DOMISDK;
import com.obmero.authcore.info.DomiSDKInitResult;
import com.obmero.authcore.info.DomiSDKRoleInfo;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.sdk.model.ActivityResultParams;
import com.obmero.sdk.model.AppInitParams;
import com.obmero.sdk.model.EmptyParams;
import com.obmero.sdk.model.SdkInitRequest;
import com.obmero.sdk.base.AppsFlyerHelper;
import com.obmero.sdk.command.ActivityResultCommand;
import com.obmero.sdk.command.AppInitCommand;
import com.obmero.sdk.command.CmdAppResume;
import com.obmero.sdk.command.ExitGameCommand;
import com.obmero.sdk.command.NoOpCommand;
import com.obmero.sdk.command.OnPauseCmd;
import com.obmero.sdk.command.ReportRoleInfoCommand;
import com.obmero.sdk.command.SdkInitCommand;
import com.obmero.sdk.config.GameConfig;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.rating.RatingActivity;
import com.obmero.sdk.social.SocialManager;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * sdk入口类，主要提供sdk入口方法
 */

public class DomiSDKCore implements IPublic {

    int loadTimes;
    /**
     * Written and read only through setRegion and getRegion; it is null until set.
     */
    private String region;
    /**
     * Becomes true when SdkInitHandler receives a successful init result, and no method here sets
     * it back to false.
     */
    boolean hasInit = false;

    public static String getAppDistributor(Context context) {

        return SdkInfo.getString(SdkInfo.InfoKey.KEY_DISTRIBUTOR, context);
    }

    /**
     * Returns the installed package's versionName, or "versionName_unknown" when the package
     * manager cannot find this package name.
     */
    public static String getVersionNameUtil(Context context) {
        String versionName = "versionName_unknown";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, on the first
     * getInstance call. Class initialization runs only once, so every call returns the same
     * object.
     */
    private static class InstanceHolder {
        static DomiSDKCore instance = new DomiSDKCore();
    }

    public static DomiSDKCore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Asks the system notification service, through reflection on NotificationManager's getService
     * and areNotificationsEnabledForPackage, whether this package and uid may post notifications.
     * Any lookup or invocation failure is treated as enabled and returns true.
     */
    private boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = manager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(manager);
            Method areNotificationEnable = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationEnable.setAccessible(true);
            return (boolean) areNotificationEnable.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Looks up AppOpsManager.checkOpNoThrow and the OP_POST_NOTIFICATION constant by reflection,
     * then checks the app's notification op for this uid and package. Only MODE_ALLOWED counts as
     * enabled. Unlike the API 26 path, any exception here yields false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isEnabledV19(Context context) {

        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsManagerClass;
        int value;
        try {
            appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so Field.get ignores the object passed to
            // it.
            int opPostNotification = (int) opPostNotificationValue.get(Integer.class);
            value = (Integer) checkOpNoThrowMethod.invoke(manager, opPostNotification, uid, pkg);
            return (value == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isUserNotificationEnable(Context context) {
        boolean isEnable;
        // On API 26 and above the check asks the notification service; on 19 to 25 it uses the
        // app-ops check.
        if (Build.VERSION.SDK_INT >= 26) {
            isEnable = isEnableV26(context);
        } else if (Build.VERSION.SDK_INT >= 19) {
            isEnable = isEnabledV19(context);
        } else {
            // 4.4以下默认不检查
            isEnable = false;
        }
        return isEnable;
    }

    /**
     * Builds an intent for the app notification settings screen, with extras chosen by API level,
     * and starts it from the given context.
     */
    public void openSystemNotificationSetting(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // 8.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

                //  5.0-7.0
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Before API 26 the package and uid go under the plain string keys app_package and
                // app_uid.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);

                // 4.4
            }  else  {
                // FLAG_ACTIVITY_NEW_TASK is also added before every startActivity below, including
                // the fallback in the catch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity,
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as no activity handling the action, falls back to the app
            // details screen. A failure of that second startActivity is caught and logged.
            e.printStackTrace();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Only logs; activity creation starts no SDK work.
     */
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.d("DomiSDKCore---onActivityCreate:" + activity);
    }

    /**
     * Converts the configuration to a map and starts the SDK init command. SdkInitHandler reports
     * to the callback and sets hasInit on success. The configuration must be non-null, because
     * toMapContent is called on it directly.
     */
    public void SDKInit(Context context,
                        DomiSDKConfiguration configuration,
                        DomiSDKCallback<DomiSDKInitResult> callback) {

        SdkInitRequest request = new SdkInitRequest(context, configuration.toMapContent());
        SdkTask.execute(SdkInitCommand.class, request, new SdkInitHandler(this, callback));
    }

    /**
     * Starts the exit-game command; ExitGameHandler receives the result together with the
     * callback.
     */
    public void exitGame(Context context, DomiSDKCallback<String> callback) {
        TaskStartInfo info = new TaskStartInfo(context);
        SdkTask.execute(ExitGameCommand.class, info, new ExitGameHandler(this, callback));
    }

    public void onActivityStart(Activity activity) {
        LogUtil.d("onActivityStart:" + activity);
        DOMISDK.onStart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult:" + activity + "--resultCode:" + resultCode + "---resultCode:" + resultCode);

        // Request code, result code and data travel together in one params object, and no handler
        // is attached, so the command's outcome is not reported.
        ActivityResultParams params = new ActivityResultParams(activity);
        params.setRequestCode(requestCode);
        params.setResultCode(resultCode);
        params.setData(data);
        SdkTask.execute(ActivityResultCommand.class, params, null);
    }

    /**
     * Forwards to DOMISDK first, then starts the resume command with no result handler.
     */
    public void onActivityResume(Activity activity) {
        LogUtil.d("onActivityResume:" + activity);
        DOMISDK.onResume(activity);
        SdkTask.execute(CmdAppResume.class, new TaskStartInfo(activity), null);
    }

    /**
     * Forwards to DOMISDK first, then starts the pause command with no result handler.
     */
    public void onActivityPause(Activity activity) {
        LogUtil.d("onActivityPause:" + activity);
        DOMISDK.onPause(activity);
        SdkTask.execute(OnPauseCmd.class, new TaskStartInfo(activity), null);
    }

    public void onActivityStop(Activity activity) {
        LogUtil.d("onActivityStop:" + activity);
        DOMISDK.onStop(activity);
    }

    /**
     * After forwarding destroy to DOMISDK, unregisters the conversion listener unless
     * KEY_ENABLE_AF is false. A missing key counts as true.
     */
    public void onActivityDestroy(Activity activity) {
        LogUtil.d("onActivityDestroy:" + activity);
        DOMISDK.onDestroy(activity);
        if (SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_AF, true, activity)) {
            AppsFlyerLib.getInstance().unregisterConversionListener();
        }
    }

    public void onActivityBackPressed(Activity activity) {
        LogUtil.d("onActivityBackPressed:" + activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogUtil.d("onConfigurationChanged:" + activity);
        // The new configuration is passed inside EmptyParams, and no result handler is attached.
        SdkTask.execute(NoOpCommand.class, new EmptyParams(activity, newConfig), null);
    }

    /**
     * Stores roleID in GameConfig as the role id for this context.
     */
    public void setGameUserID(Context context, String roleID) {
        GameConfig.getInstance().setRoleId(context, roleID);
    }


    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private DomiSDKCore () {
    }

    /**
     * The flag goes to DOMISDK.resetAdsHost and HostConfig.setDebugMode for either value. Only
     * true sets the log level to 0 and turns on DOMISDK debug logging, and false leaves the log
     * settings as they were.
     */
    public void setDebug(boolean debug) {

        DOMISDK.resetAdsHost(debug);

        // Net Debug
        HostConfig.setDebugMode(debug);

        // Log
        if (debug) {
            LogUtil.e("Domi SDK open log");
            LogUtil.setLevel(0);
            DOMISDK.showDebugLog(true);
        }
    }

    public void setSdkUrl(String url) {
        // Replaces the SDK host kept in HostConfig; the ads host is set separately through
        // setAdsUrl.
        HostConfig.setSdkHost(url);
    }

    public void setAdsUrl(String url) {
        DOMISDK.setAdsHost(url);
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public static String getPuid() {
        return AppInitCommand.puid;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void onRoleLoaded(final DomiSDKRoleInfo info) {
        // Uses the role info as the command's params, and uses a RoleLoadedPayload holding this
        // core and the same info as the result handler.
        SdkTask.execute(ReportRoleInfoCommand.class, info, new RoleLoadedPayload(this, info));
    }

    /**
     * This method and the two below it each return the boolean of the helper they delegate to,
     * unchanged.
     */
    public boolean openJoinChatGroup(Context context) {

        return SocialManager.getInstance().openAddChatGroup(context);
    }

    public boolean openJoinWhatsappChatting(Context context) {

        return SocialManager.getInstance().openWhatsApp(context);
    }

    public boolean openRatingView(Context context) {

        return RatingActivity.showIfSuitable(context);
    }

    //For Callback

    public static void setListener(final AFConversionListener listener) {

        // Registers the adapter first, then replays any install data AppsFlyerHelper already
        // holds. A listener set after the data arrived therefore still receives it.
        AppsFlyerHelper.setInstallListener(new ConversionListenerAdapter(listener));
        if (AppsFlyerHelper.getInstallData() != null) {
            listener.onInstallConversionDataLoaded(AppsFlyerHelper.getInstallData());
        }
    }

    public void appInit(Context context) {
        // Passes the string "CmdAppinit0" as the second AppInitParams argument; AppInitHandler
        // only logs the outcome.
        SdkTask.execute(AppInitCommand.class, new AppInitParams(context, "CmdAppinit0"), new AppInitHandler(this));
    }

    /**
     * Game-facing listener for install conversion data; it is registered through setListener and
     * fed by ConversionListenerAdapter.
     */
    public interface AFConversionListener extends IPublic {
        void onInstallConversionDataLoaded(Map<String, String> conversionData);
    }
}
