/*
 * Builds view animations: a scale animation that pulses back and forth without end, and a short
 * translation that starts at once on a given view.
 */
package com.welsatra.card.vip.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Desc    : 动画工具类
 */
public class AnimationHelper {

    /**
     * Returns the animation without starting it, so the caller attaches it to a view. With REVERSE
     * and INFINITE repeat, each cycle scales from the start factors to the end factors and back
     * again, taking duration milliseconds each way.
     */
    public static ScaleAnimation createPulseAnimation(float fromX, float toX, float fromY, float toY,
                                                      int pivotXType, float pivotXValue,
                                                      int pivotYType, float pivotYValue,
                                                      int duration) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        return animation;
    }

    public static void translateView(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        // All four deltas are RELATIVE_TO_SELF, so they are fractions of the view's own size:
        // toXDelta 1.0 moves the view one full width to the right. The move lasts 100 ms, and
        // because fillAfter is not set, the view draws at its laid-out place again when the move
        // ends.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(100);
        view.startAnimation(animation);
    }
}
