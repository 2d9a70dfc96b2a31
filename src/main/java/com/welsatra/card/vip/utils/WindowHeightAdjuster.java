/*
 * Keeps a MyWebView's height, or else the activity content's height, equal to the visible window
 * height. attach creates an instance, and the instance posts a ViewAdjustTask that picks the
 * target view and registers a global layout listener. On each layout pass, adjustLayoutHeight
 * compares the visible height with the last one and sets the layout height only when it has
 * changed.
 */
package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.widget.MyWebView;

public class WindowHeightAdjuster {
    Activity activity;
    View contentView;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * -1 makes the first layout pass always apply a height, because a computed height is never -1
     * here.
     */
    private int lastHeight = -1;
    final Object tag = new Object();

    private WindowHeightAdjuster(Activity activity) {
        this.activity = activity;
        // The activity must already contain R.id.fl_content_container; otherwise group is null and
        // post throws NullPointerException.
        ViewGroup group = activity.findViewById(R.id.fl_content_container);
        group.post(new ViewAdjustTask(this, group, activity));
    }

    /**
     * Runs only after ViewAdjustTask has set contentView, and the LayoutParams are fetched once
     * and then reused. If the visible height drops from 2000 to 1200, the layout height becomes
     * 1200 and a relayout is requested. The next pass at 1200 does nothing.
     */
    final void adjustLayoutHeight() {
        int visibleHeight = this.getVisibleHeight();
        if (visibleHeight != this.lastHeight) {
            if (this.layoutParams == null) {
                this.layoutParams = this.contentView.getLayoutParams();
            }

            int baseH = this.contentView.getHeight();
            int difH = Math.abs(baseH - visibleHeight);
            int minH = baseH / 4;
            this.layoutParams.height = visibleHeight;
            this.lastHeight = visibleHeight;
            this.contentView.requestLayout();
        }
    }

    public static void attach(Activity activity) {
        new WindowHeightAdjuster(activity);
    }

    public View findWebView(ViewGroup v) {
        // Walks from the last child backwards and goes into each ViewGroup before the previous
        // sibling, so it returns the first MyWebView found in that order.
        for (int i = v.getChildCount() - 1; i >= 0; --i) {
            View child = v.getChildAt(i);
            if (child instanceof MyWebView) {
                return child;
            }

            if (child instanceof ViewGroup) {
                View resultChild = this.findWebView((ViewGroup) child);
                if (resultChild != null) {
                    return resultChild;
                }
            }
        }

        return null;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        // In immersive mode the height is the frame's bottom; otherwise it is bottom minus top.
        // With top 80 and bottom 2000 this gives 2000 or 1920.
        return SystemBarUtils.isImmersive(this.activity) ? r.bottom : r.bottom - r.top;
    }
}
