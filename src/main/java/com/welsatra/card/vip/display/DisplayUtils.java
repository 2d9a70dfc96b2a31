/*
 * Static helpers that convert between dp and pixels using the context's display density, and that
 * read the default display's pixel size; none of them keeps any state.
 */
package com.welsatra.card.vip.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * Rounds half up, so 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px. If the
     * density can't be read, for example with a null context, the dp value is returned truncated
     * and unscaled.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which
     * truncates to 10.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }

        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕高度
     *
     * @param context 应用上下文
     * @return 屏幕高度。单位：像素
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        // Without a WindowManager the new metrics keep their zero fields, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(display);
        }
        return display.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 应用上下文
     * @return 屏幕宽度。单位：像素
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(display);
        }
        return display.widthPixels;
    }
}
