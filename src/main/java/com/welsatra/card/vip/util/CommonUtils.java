/*
 * Static helpers for the app: network state and local address lookup, screen and status-bar sizes,
 * system-bar styling, version comparison, permission and activity checks, and task teardown. The
 * network, screen-size and task helpers reach system services through
 * BcBuyApplication.getInstanceOfApp(); the rest take an explicit Context or Activity. Only
 * getMacAddress depends on another helper: it asks getLocalIpAddress for an IPv4 address and then
 * finds the interface bound to it. The reflection-based helpers report failure by returning false
 * or 0 instead of throwing.
 */
package com.welsatra.card.vip.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welsatra.card.vip.BcBuyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class CommonUtils {
    private static String TAG = "CommonUtilsTagInfo";
    private static final int DEFAULT_SIZE = 16;

    /**
     * With UNSPECIFIED in both directions the size 0 sets no limit, so getMeasuredWidth/Height
     * give the view's natural size even before layout.
     */
    public static void measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 返回当前网络类型，无可用网络时返回 -1
     */
    public static int getNetworkType() {
        // Stays -1 when there is no active network or it is not available; otherwise it holds a
        // ConnectivityManager TYPE_ constant such as TYPE_WIFI.
        int strNetworkType = -1;

        ConnectivityManager manager = (ConnectivityManager) BcBuyApplication.getInstanceOfApp().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo!=null && networkInfo.isAvailable()) {
            strNetworkType = networkInfo.getType();
        }
        return strNetworkType;
    }

    public static String getMacAddress() {
        String macAddress = null;
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        // Any exception while finding the interface or reading its hardware address is swallowed,
        // and the method returns null.
        try {
            networkInterface = NetworkInterface.getByInetAddress(getLocalIpAddress());
            byte[] addr = networkInterface.getHardwareAddress();

            for (int i = 0; i < addr.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF maps the signed byte to 0–255, and single digits get a leading
                // '0', so bytes 0x0A and 0xFF become "0A:FF" after upper-casing.
                String str = Integer.toHexString(addr[i] & 0xFF);
                buf.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) BcBuyApplication.getInstanceOfApp().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) BcBuyApplication.getInstanceOfApp().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Returns false rather than -1 when there is no active network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) BcBuyApplication.getInstanceOfApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Returns the first address on any interface that is not loopback and has no ':' in its text
     * form, which excludes IPv6. It returns null when nothing matches or when listing the
     * interfaces throws.
     */
    private static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            // 遍历所有的网络接口
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = enumeration.nextElement();// 获得联网的网络接口
                Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                // 得到每一个网络接口绑定的所有ip
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = inetAddresses.nextElement();
                    // 找到一个ipv4的地址
                    if (!inetAddress.isLoopbackAddress()
                            && !(inetAddress.getHostAddress().contains(":"))) {
                        return inetAddress;
                    }
                    // Reset after each rejected address, so a non-matching last address is never
                    // returned.
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    public static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values: 10.3 dp at density 2.0 gives 20.6 +
        // 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void openQQChat(Context context) {
        // A missing launch intent is used to mean the client is not installed, which shows a short
        // prompt; otherwise a VIEW intent for the client's chat URI is started.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) {
            Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + 123456789)));
        }
    }

    @SuppressLint("PrivateApi")
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // Reads a flag constant from a layout class that only some system builds provide. It
        // passes that flag as the mask to setExtraFlags, with the flag or 0 as the value, so only
        // that bit changes. It returns false if the class, field or method is absent.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 比较版本大小
     */
    public static int compareVersion(String verTag1, String verTag2) {
        // Null on either side counts as equal.
        if (verTag1 == null || verTag2 == null) {
            return 0;
        }

        try {
            if (verTag1.equals(verTag2)) {
                return 0;
            } else {
                String[] version1Array = verTag1.split("\\.");
                String[] version2Array = verTag2.split("\\.");
                int idx = 0;
                // 取最小长度值
                int minLength = Math.min(version1Array.length,
                        version2Array.length);
                int diff = 0;
                Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);

                // Compares dot-separated parts as integers while they match: "1.10" against "1.9"
                // stops at index 1 with diff 1 and returns 1.
                while (idx < minLength
                        && (diff = Integer.parseInt(version1Array[idx])
                        - Integer.parseInt(version2Array[idx])) == 0) {
                    ++idx;
                }
                // 公共部分相同时，剩余部分中有非零位的版本较大
                if (diff == 0) {
                    // For example, "1.2" against "1.2.0" returns 0, and "1.2.3" against "1.2"
                    // returns 1.
                    for (int i = idx; i < version1Array.length; i++) {
                        if (Integer.parseInt(version1Array[i]) > 0) {
                            return 1;
                        }
                    }
                    for (int j = idx; j < version2Array.length; j++) {
                        if (Integer.parseInt(version2Array[j]) > 0) {
                            return -1;
                        }
                    }
                    return 0;
                }
                return diff > 0 ? 1 : -1;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 判断App是不是在前台
     */
    private static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
                // The process name must equal the package name exactly, so processes named with a
                // suffix after the package are not matched.
                if (appProcessInfo.processName.equals(context.getPackageName())
                        && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取状态栏高度
     * 通过反射的方式得到状态栏高度。
     * 因为 "status_bar_height"是内部变量，
     * 通常情况下是不开放,所以选用通过R文件,内部类反射，getField(“内部变量”)方式进行得到
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            // The field holds the internal resource id, which getDimensionPixelSize turns into
            // pixels. Any failure leaves the height at 0.
            int id = Integer.parseInt(field.get(obj).toString());
            statusHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
    /**
     *  设置魅族手机状态栏 黑色文字图标
     */
    @SuppressLint("NewApi")
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, so the object passed is null. It is set or
                // cleared in the instance field of the window's params, and setAttributes
                // re-applies them. The method returns false for a null activity or a missing
                // field.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 进行沉浸状态栏
     */
    public static void setStatusBarLightMode(boolean visited,Activity activity) {
        Window window = activity.getWindow();
        // The light-bar flags only take effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int originSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        // Starting from the current visibility and changing one bit keeps the other system UI
        // flags as they were.
        int newSystemUiVisibility = originSystemUiVisibility;

        if (Build.VERSION.SDK_INT >= 23) {
            if (visited) {
                newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newSystemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (visited) {
                newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                newSystemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        window.getDecorView().setSystemUiVisibility(newSystemUiVisibility);
    }


    /**
     * 结束所有任务栈
     */
    public static void finishAllTasks() {
        Application app = BcBuyApplication.getInstanceOfApp();
        if (app == null) {
            return;
        }

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // finishAndRemoveTask ends every activity in each task and drops the task from recents.
        // Nothing happens if the app instance or the task list is missing.
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        if (appTaskList == null || appTaskList.size() <= 0) {
            return;
        }

        for (ActivityManager.AppTask appTask : appTaskList) {
            if (appTask == null) {
                continue;
            }

            appTask.finishAndRemoveTask();
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    public static void setFontScale(Activity activity, float scale) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The copy gets the given font scale and the US locale and is written back into the
        // activity's Resources, so sp text uses the scale: 1.0f ignores the system font-size
        // setting.
        Configuration newConfiguration = new Configuration(configuration);
        newConfiguration.fontScale = scale;
        newConfiguration.setLocale(Locale.US);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.createConfigurationContext(newConfiguration);
        }
        resources.updateConfiguration(newConfiguration,
                activity.getResources().getDisplayMetrics());
    }
}
