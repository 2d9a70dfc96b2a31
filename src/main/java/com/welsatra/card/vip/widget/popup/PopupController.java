/*
 * Applies popup settings to a PopupWindow and to the activity window behind it. Params.apply picks
 * the content (custom view before layout id), measures it, caps the height at maxHeight, then sets
 * size, outside touch and focus, background dim and animation. setWindowAlpha changes the alpha of
 * the whole activity window, so the context must be an Activity, and the dim stays until something
 * sets it back.
 */
package com.welsatra.card.vip.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welsatra.card.vip.util.CommonUtils;

class PopupController {

    private Context context;
    private PopupWindow popupWindow;
    private Window window;

    private View customView;
    private int layoutResId;
    View contentView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void setLayoutResId(int layoutResId) {
        customView = null;
        this.layoutResId = layoutResId;
        applyContent();
    }

    public void setCustomView(View view) {
        customView = view;
        layoutResId = 0;
        applyContent();
    }

    /**
     * A layout id wins and is inflated without a parent; if neither is set, the old contentView
     * (possibly null) is passed on.
     */
    private void applyContent() {
        if (layoutResId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applySize(int width, int height) {
        // Both sizes must be non-zero to be used, and constants such as MATCH_PARENT (-1) count as
        // non-zero; width MATCH_PARENT with height 0 falls back to wrap content for both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    void setWindowAlpha(float alpha) {
        // Throws ClassCastException for a context that is not an Activity.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    private void applyOutsideTouchable(boolean outsideTouchable) {
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // Focus follows the same flag, so a popup that ignores outside touches also does not take
        // focus.
        popupWindow.setFocusable(outsideTouchable);
    }

    static class Params {

        public Context context;

        public View customView;
        public int layoutResId;

        public boolean hasWindowAlpha;
        public float windowAlpha;

        public int width;
        public int height;

        /**
         * Defaults: outside touches close the popup, and maxHeight -1 means no cap.
         */
        public boolean outsideTouchable = true;

        public boolean hasAnimationStyle;
        public int animationStyle;

        public int maxHeight = -1;

        public Params(Context context) {
            this.context = context;
        }

        public void apply(PopupController controller) {
            // A custom view wins over a layout id, and with neither the build fails.
            if (customView != null) {
                controller.setCustomView(customView);
            } else if (layoutResId != 0) {
                controller.setLayoutResId(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            CommonUtils.measureView(controller.contentView);
            // This measured height drives the cap below and CommonPopupWindow's getHeight.
            int contentViewMeasuredHeight = controller.contentView.getMeasuredHeight();
            // Clamp the height when the content is taller than the allowed maximum
            if (maxHeight != -1 && contentViewMeasuredHeight > maxHeight
                    && (height <= 0 || height > maxHeight)) {
                // With a cap of 1000 and a measured height of 1400, the height becomes at most 1000. A
                // measured height of 800 keeps the requested height.
                height = maxHeight;
            }
            controller.applySize(width, height);
            controller.applyOutsideTouchable(outsideTouchable);
            // Dim is applied here at build time, not at show, so the activity darkens as soon as
            // the popup is built.
            if (hasWindowAlpha) {
                controller.setWindowAlpha(windowAlpha);
            }
            if (hasAnimationStyle) {
                controller.setAnimationStyle(animationStyle);
            }
        }
    }

}
