/*
 * Status-bar and navigation-bar helpers for an activity. setSystemBarColor handles colour 0 as
 * transparent mode. For any other colour, it picks light or dark status-bar icons from the
 * colour's luminance and then delegates to StatusBarUtils to turn transparency off and set the
 * colour. The remaining methods read system dimensions, check the bar state or compare the content
 * view with the real display size.
 */
package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class SystemBarUtils {
    private static final Object syncLockA = new Object();
    private static final Object syncLockB = new Object();

    public SystemBarUtils() {
    }

    public static void setSystemBarColor(Activity activity, @ColorInt int color) {
        // Colour 0 is fully transparent (alpha 0), so it takes the transparent path instead of
        // being painted.
        if (color == 0) {
            setTransparentStatusBar(activity);
        } else {
            // A luminance of 0.5 or more counts as a light background and gets the
            // light-status-bar flag. White (1.0) sets the flag and black (0.0) clears it.
            if (ColorUtils.calculateLuminance(color) >= 0.5D) {
                setLightStatusBar(activity, true);
            } else {
                setLightStatusBar(activity, false);
            }

            // Transparency is switched off before the colour is set. Both tasks go through
            // activity.runOnUiThread, so they run in this order.
            StatusBarUtils.setStatusBarTransparent(activity, false);
            StatusBarUtils.setStatusBarColor(activity, color, false);
        }

    }

    public static boolean isImmersive(Activity activity) {
        Window window = activity.getWindow();
        // Counts as immersive when the status bar colour is 0, or when the decor's system UI
        // visibility has bit 4 or bit 1024 set.
        return window.getStatusBarColor() == 0 || (window.getDecorView().getSystemUiVisibility() & 4) == 4 || (window.getDecorView().getSystemUiVisibility() & 1024) == 1024;
    }

    public static void setTransparentStatusBar(@NonNull Activity activity) {
        // Sets colour 0 first, then runs the transparent task with animation on; both use
        // runOnUiThread, so they run in call order.
        StatusBarUtils.setStatusBarColor(activity, 0, false);
        StatusBarUtils.setStatusBarTransparent(activity, true);
    }

    public static boolean isLandscape(Context context) {
        // Compares the configuration orientation with the value 2.
        return context.getResources().getConfiguration().orientation == 2;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name. If the dimen is absent,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setLightStatusBar(Activity activity, boolean isLightMode) {

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Below API 23 the call does nothing. The flag is OR-ed in or masked out, so the other
        // visibility bits keep their values.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (isLightMode) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static boolean hasNavigationBar(Activity activity) {
        // Compares an edge of the content view with the real display size. In portrait, a content
        // bottom of 2200 on a 2340-pixel screen reports a navigation bar. Landscape compares the
        // right edge with the width instead, and a missing content view gives false.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView == null) {
            return false;
        } else {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            Point realSize = new Point();
            display.getRealSize(realSize);

            return isLandscape(activity) ? rootView.getRight() != realSize.x : rootView.getBottom() != realSize.y;
        }
    }

    private static void setStatusBarDrawable(Activity activity, Drawable drawable) {
    }

    public static void setStatusBarDrawableRes(Activity activity, @DrawableRes int drawableRes) {
    }
}
