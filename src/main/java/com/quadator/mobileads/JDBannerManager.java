/*
 * Static manager that shows one banner ad in its own application window over an activity.
 * LoadBanner records the activity, the ad unit id and the shared window layout params. Showing
 * creates a FrameLayout container keyed by unit id, then starts an auction or a direct load, and
 * adds the container to the WindowManager at the top or bottom. Dismissing destroys the ad view
 * inside the container, drops a pending ad entry and removes the window. All state is static and
 * shared, and LoadBanner must run first, because updateBannerView does nothing while adUnitId is
 * null.
 */
package com.quadator.mobileads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.base.util.ThreadUtil;
import com.quadator.common.DefaultAdapterClasses;
import com.galvono.AdMasterManager;
import com.galvono.AdStatus;
import com.galvono.AdUnitSetting;
import com.galvono.MopubAdTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JDBannerManager {

    public static String TAG = "LManager";

    /**
     * Weak so the activity can still be collected. Only the first activity is stored; later
     * LoadBanner calls replace it only once it has been cleared.
     */
    private static WeakReference<Activity> ref;

    static int position;
    /**
     * Latest unit id passed to LoadBanner, used as the key into containers and AdMasterManager;
     * null until LoadBanner runs.
     */
    private static String adUnitId;

    /**
     * Replaced on every LoadBanner call; getScreenHeight reads it, so it must be set before
     * isNavBarShown runs.
     */
    private static WindowManager mWindowManager;
    /**
     * Built once, so the translucency flags chosen on the first LoadBanner call stay; only gravity
     * is rewritten on each show.
     */
    private static WindowManager.LayoutParams params;

    /**
     * When true, the first LoadBanner call shows the banner at once; PendingDismissTask acts only
     * while it is true.
     */
    static boolean pendingShow;
    /**
     * When true, a dismiss removes one entry from the unit's pending ads and clears this flag, so
     * it happens once.
     */
    static boolean hasPendingAd;
    /**
     * At most one container per unit id; requestAd replaces the entry and a successful removeView
     * deletes it.
     */
    static HashMap<String, FrameLayout> containers = new HashMap<>();

    /**
     * Static, so the automatic show in LoadBanner happens at most once per process.
     */
    private static boolean firstShow = true;

    /**
     * load banner ad
     * @param unitId unit id
     * @param activity context
     */
    public static void LoadBanner(String unitId, Activity activity) {
        // Keeps the stored activity while it is alive; a new one is stored only after the old one
        // is collected.
        if (ref == null || ref.get() == null) {
            Log.i("LManager", "JDBannerManager---LoadBanner");
            ref = new WeakReference<>(activity);
        }

        adUnitId = unitId;

        // Set before the params block because isNavBarShown measures the screen through this
        // manager.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (params == null) {
            params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;
            // Touches outside the banner reach the activity below, and key input stays with the
            // activity.
            params.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Translucent bars are requested only when the navigation bar is judged hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isNavBarShown(activity)) {
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // Covers a show requested before LoadBanner had run.
        if (pendingShow && firstShow) {
            firstShow = false;
            updateBannerView(true);
        }
    }

    /**
     * Runs on the calling thread, unlike showBanner and dismissBanner, which post their work to
     * the main thread.
     */
    static void toggleBanner(boolean show) {
        updateBannerView(show);
    }

    /**
     * dismiss banner ad
     */
    public static void dismissBanner() {
        ThreadUtil.runOnMainThread(new PendingDismissTask());
    }

    static void loadAd() {
        if (ref != null && ref.get() != null) {
            Activity activity = ref.get();
            ImodView imodView = new ImodView(activity);
            imodView.setBannerAdListener(new BannerAdListenerImpl(imodView));
            imodView.setAdUnitId(adUnitId);
            imodView.loadAd();
        }
    }

    /**
     * Expects the ad view as the container's first child; it marks the unit idle with the
     * placement id of the current response, then destroys the view.
     */
    private static void releaseBannerView() {
        FrameLayout jellyView = containers.get(adUnitId);
        if(jellyView != null) {
            ImodView imodView = (ImodView) jellyView.getChildAt(0);
            if (imodView != null) {
                AdMasterManager.modifyAdStatus(adUnitId, AdStatus.AD_STATUS_IDLE,
                        MopubAdTracker.getPlacementId(imodView.mAdViewController.mAdResponse));
                imodView.destroy();
            }
        }
    }

    /**
     * On API 17 and later, getRealSize includes the system bars; the older fallback getSize may
     * exclude them.
     */
    private static int getScreenHeight() {
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWindowManager.getDefaultDisplay().getRealSize(size);
        } else {
            mWindowManager.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }

    /**
     * The container is stored before loading starts, so later callbacks find it under adUnitId. A
     * bidding auction runs when any bidding configs exist; otherwise the ad loads directly.
     */
    private static void requestAd() {
        if(ref != null && ref.get() != null) {
            FrameLayout frameLayout = new FrameLayout(ref.get());
            containers.put(adUnitId, frameLayout);
            if (AdMasterManager.getBiddingConfigs().size() > 0) {
                JDBiddingManager.getInstance().startAuction(ref.get(), null,
                        "banner", new AuctionCallback());
            } else {
                loadAd();
            }
        }
    }

    /**
     * show banner ad
     * @param pos position
     */
    public static void showBanner(int pos) {
        ThreadUtil.runOnMainThread(new ShowBannerTask(pos));
    }

    static String getAdUnitId() {
        return adUnitId;
    }

    private static void updateBannerView(boolean show) {
        if(adUnitId == null) {
            Log.i("LManager", "JDBannerManager---The LoadBanner() has not been executed");
            return;
        }

        if(show) {
            // The request comes first so a fresh container is in the map for the lookup below.
            requestAd();
        } else {
            releaseBannerView();
            if (hasPendingAd) {
                hasPendingAd = false;
                AdUnitSetting adUnitSetting = AdMasterManager.getAdUnits().get(adUnitId);
                if (adUnitSetting != null) {
                    adUnitSetting.getPendingAds().remove(0);
                }
            }
        }

        // On dismiss this is null when nothing was shown for the unit.
        FrameLayout container = containers.get(adUnitId);
        if(container == null) {
            Log.i("LManager", "JDBannerManager---The container is removed from window");
            return;
        }
        // This is reached when requestAd stored no new container because the activity was gone;
        // the old container is then found still attached, and adding it again is skipped.
        if(ViewCompat.isAttachedToWindow(container) && show) {
            Log.i("LManager", "JDBannerManager---The container is attached to window");
            return;
        }

        // Failures are only logged; if removeView throws, the container stays in the map.
        try {
            if(show) {
                // position 0 places the banner at the bottom, anything else at the top
                if(position == 0) {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else {
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                mWindowManager.addView(container, params);
                Log.i("LManager", "JDBannerManager---showBanner---ad window added");
            } else {
                mWindowManager.removeView(container);
                containers.remove(adUnitId);
                Log.i("LManager", "JDBannerManager---dismissBanner---ad window removed");
            }
        } catch (Exception e) {
            Log.e("LManager", "JDBannerManager---Fail to addView or removeView---" + e.toString());
        }
    }

    /**
     * Builds a placement record for the network with fixed values: 320x50 size, 30000 ms timeout
     * and 60 s refresh. On a JSONException, whatever was put so far is returned.
     */
    static JSONObject buildMockPlacementJson(String network, String data, double price) {
        JSONObject json = new JSONObject();

        try {
            String className = DefaultAdapterClasses.getClassNameByNetwork(network, "banner");
            json.put("network", network);
            json.put("versin", 0);
            json.put("content", "custom selector");
            JSONObject jsonData = new JSONObject();
            jsonData.put("content-type","text/html; charset=UTF-8");
            jsonData.put("x-ad-timeout-ms",30000);
            jsonData.put("x-adtype","custom");
            jsonData.put("x-browser-agent",0);
            jsonData.put("x-custom-event-class-data",data);
            jsonData.put("x-custom-event-class-name",className);
            jsonData.put("x-height",50);
            jsonData.put("x-networktype",network);
            jsonData.put("x-refreshtime",60);
            jsonData.put("x-width",320);
            json.put("placementData", jsonData);
            json.put("placement", MopubAdTracker.parsePlacementId(network,className,data));
            json.put("price", price);
        } catch (JSONException e) {
            MopubAdTracker.logError("JDBannerManager---mockPlacementJson---error:" + e);
        }

        return json;
    }

    private static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Returns 0 when the platform dimension cannot be found.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Compares the visible frame height, adjusted for the status bar, with the real screen height
     * minus the status bar. Example, not fullscreen, screen 2340 and status bar 80: a frame of
     * 2260 differs by exactly 80, so it becomes 2340, which equals 2340 - 0, giving false. A frame
     * of 2130 differs by 210, stays 2130, and gives true.
     */
    private static boolean isNavBarShown(Context context) {
        if (context == null) {
            return false;
        }
        Rect rect = new Rect();
        // A context that is not an Activity is treated as having no navigation bar.
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch(ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        int screenHeight = rect.height();
        int statusBarHeight;
        int screenWOrgHeight;
        if(isFullscreen((Activity) context)) {
            statusBarHeight = getStatusBarHeight(context);
            if(getScreenHeight() == screenHeight) {
                screenHeight -= statusBarHeight;
            }
        } else {
            screenWOrgHeight = getStatusBarHeight(context);
            if(getScreenHeight() - screenHeight == screenWOrgHeight) {
                screenHeight += screenWOrgHeight;
            }
            statusBarHeight = 0;
        }
        screenWOrgHeight = getScreenHeight() - statusBarHeight;
        Log.e("LManager", "isShowNavBar:" + screenHeight + " " + statusBarHeight + " " + getScreenHeight());
        return !(screenHeight == screenWOrgHeight);
    }
}
