/*
 * Resolves an in-app link into an action. The link is first normalised: three schemes are
 * rewritten to client and registered placeholders are replaced. It is then throttled per top
 * activity. Finally it goes to an interact-ad, third-link or wx_mini_program handler chosen by the
 * URI host, or starts as an ACTION_VIEW intent limited to this app's own package. The singleton
 * keeps last jump times keyed by activity hash and link, and a main-looper handler gets a delayed
 * message for each key. The String overloads and jumpToComponent funnel into jump(Context, Uri),
 * while jumpForResult builds its intent directly and skips normalising and throttling.
 */
package com.welsatra.card.vip.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.obmero.ad.manager.InteractAdManager;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.PackageUtils;

import java.util.HashMap;
import java.util.Map;

public class AppLinkManager {
    private static final String TAG = "AppLinkManager";
    private static final long CLICK_INTERVAL_MS = 500;
    public static final String EXTRA_DETAIL = "detail";

    /**
     * Returns false for a null uri, for a repeat inside CLICK_INTERVAL_MS, when a host handler
     * declines, or when nothing in this package resolves the intent, and true otherwise.
     */
    public boolean jump(Context context, Uri uri) {
        LogUtils.info(TAG, "jump" + "->uri:" + uri);
        if (uri == null) {
            return false;
        }

        String link = uri.toString();
        if ("blackcowgo".equals(uri.getScheme())) {
            link = link.replaceFirst("blackcowgo", "client");
        }

        if ("anxin".equals(uri.getScheme())) {
            link = link.replaceFirst("anxin", "client");
        }

        if ("solmedex".equals(uri.getScheme())) {
            link = link.replaceFirst("solmedex", "client");
        }

        // Each registered key found in the link is replaced by its provider's current value, so
        // bcbuyclientpuid becomes AppUtils.getPuid's result at jump time. Null keys are skipped,
        // and with several entries the HashMap order decides which runs first.
        for (Map.Entry<String, ValueProvider<String>> entry : valueProviders.entrySet()) {
            if (entry.getKey() != null) {
                link = link.replace(entry.getKey(), entry.getValue().get());
            }

        }
        // Reparsed so the host checks below see the rewritten link.
        uri = Uri.parse(link);
        Activity topActivity = ActivityUtils.getTopActivity(context);
        // Throttling only runs with a top activity; without one, every call goes straight to the
        // intent path.
        if (topActivity != null) {
            // 控制
            Long lastTime = lastJumpTimes.get(topActivity.hashCode() + "#" + link);
            boolean needJump;
            long now = SystemClock.elapsedRealtime();
            if (lastTime == null) {
                // 从未打开过
                needJump = true;
            } else {
                // 打开过要判断时间，忽略时间短的
                double interval = (long) Math.abs(now - lastTime);
                // Example: a jump at elapsed 1000 ms is stored; a repeat at 1300 ms gives 300 <
                // 500 and is dropped; one at 1600 ms gives 600, proceeds and stores 1600.
                if (interval >= CLICK_INTERVAL_MS) {
                    needJump = true;
                } else {
                    LogUtils.info(TAG, "打开链接的时间小于" + CLICK_INTERVAL_MS + "ms");
                    needJump = false;
                }
            }
            if (!needJump) {
                return false;
            }
            String cacheKey = topActivity.hashCode() + "#" + link;
            lastJumpTimes.put(cacheKey, now);
            Message msg = Message.obtain();
            msg.what = cacheKey.hashCode();
            msg.obj = cacheKey;
            // A pending message with the same key hash is removed before posting, so at most one
            // delayed message per key hash waits in the handler.
            handler.removeMessages(cacheKey.hashCode());
            handler.sendMessageDelayed(msg, CLICK_INTERVAL_MS);
        }

        // All three host handlers need a top activity; without one, even these hosts fall through
        // to the intent below.
        if (topActivity != null && isInteractAd(uri)) {
            //互动广告
            InteractAdManager.INSTANCE.open(uri);
            return true;
        } else if (topActivity != null && isThirdLink(uri)) {
            //第三方跳转
            return ThirdAppLinkManager.getInstance().jump(topActivity, uri);
        } else if (topActivity != null && isWxMiniProgram(uri)) {
            // origin_id and path must both be non-empty. Once they are and the package is
            // installed, true is returned without building an intent.
            String userName = uri.getQueryParameter("origin_id");
            String path = uri.getQueryParameter("path");
            if (TextViewUtils.isNullOrEmpty(userName) || TextViewUtils.isNullOrEmpty(path)) {
                return false;
            }
            LogUtils.debug(TAG, "userName is " + userName + " ,path is " + path);
            //微信小程序跳转
            if (!PackageUtils.isAppInstalled(topActivity, "com.tencent.mm")) {
                Toast.makeText(BcBuyApplication.getInstanceOfApp(), R.string.str_applink_load_wx, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else if ("home_view".equals(uri.getHost())) {
            String tab = uri.getQueryParameter("tab");
            if ("privilege".equals(tab)) {
                if (link.contains("position")) {
                    // 特权
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //过滤自己的APP,不过滤使用其他浏览器打开
        intent.setPackage(context.getPackageName());
        // NEW_TASK lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null result means no component in this package handles the uri, so false is returned
        // instead of starting it.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            return false;
        }

        return true;
    }

    private boolean isInteractAd(Uri uri) {
        if (uri == null) {
            return false;
        }
        return "interact_ad".equals(uri.getHost());
    }


    private boolean isThirdLink(Uri uri) {
        if (uri == null) {
            return false;
        }
        return "third_link".equals(uri.getHost());
    }

    private boolean isWxMiniProgram(Uri uri) {
        if (uri == null) {
            return false;
        }
        return "wx_mini_program".equals(uri.getHost());
    }

    public static AppLinkManager getInstance() {
        return AppLinkManager.Holder.INSTANCE;
    }

    private AppLinkManager() {
        // Bound to the main looper, so its delayed messages run on the UI thread whichever thread
        // called jump.
        handler = new CleanupHandler(this, Looper.getMainLooper());
    }

    /**
     * Holder defers building the singleton until getInstance first touches it, relying on class
     * initialisation for thread safety.
     */
    static class Holder {

        static final AppLinkManager INSTANCE = new AppLinkManager();

    }

    interface ValueProvider<T> {

        T get();

    }

    /**
     * Public and static, so placeholders can be registered from anywhere. Each provider's get runs
     * on every jump, not at registration.
     */
    public static Map<String, ValueProvider<String>> valueProviders = new HashMap<>();

    static {
        valueProviders.put("bcbuyclientpuid", () -> AppUtils.getPuid(BcBuyApplication.getContext()));
    }

    /**
     * Maps activityHash#link to the elapsedRealtime of the last accepted jump.
     */
    final Map<String, Long> lastJumpTimes = new HashMap<>();

    private final Handler handler;

    /**
     * 以startActivityForResult方式跳转
     *
     * @param activity
     * @param uri
     * @param requestCode 请求code
     * @return 是否跳转成功
     */
    public boolean jumpForResult(Activity activity, Uri uri, int requestCode) {
        // No scheme rewrite, placeholder replacement, throttling or NEW_TASK flag here; the result
        // returns to activity via requestCode.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //过滤自己的APP,不过滤使用其他浏览器打开
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
            return true;
        }

        return false;
    }

    /**
     * 跳转至自定义组件
     */
    public boolean jumpToComponent(Context context, String componentName) {
        // componentName is appended unescaped, and jump then rewrites the blackcowgo scheme to
        // client.
        return jump(context, "blackcowgo://common_rn_page?componentName=" + componentName);
    }

    public static String getDetail(Intent intent) {
        return intent.getStringExtra(EXTRA_DETAIL);
    }

    /**
     * 可自动处理blackcowgo:// -> client:// 的跳转
     */
    public boolean jump(Context context, String link) {
        return jump(context, Uri.parse(link));
    }

    @Deprecated
    public boolean jumpWithTab(Context context, String link, String tab) {
        return jump(context, link + "?tab=" + tab);
    }
}
