/*
 * Paints a tab indicator as a rounded bar 3 dp tall, centered on its bounds and resting on their
 * bottom edge. Its width comes from the constructor or, when that is zero, from the bounds' width
 * at the first draw, and then stays fixed. Color is set through setTint or the color form of
 * setColorFilter; setAlpha and the ColorFilter form do nothing.
 */
package com.welsatra.card.vip.reactnative.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.PixelUtil;
import com.ralradex.base.common.runtime.LogUtils;

public class TabIndicatorDrawable extends Drawable {

    private int width;
    private float halfWidth;
    private float left;
    private float right;
    private float height;
    private RectF rect;
    private float radius;
    private Paint paint;

    @Override
    public void draw(@NonNull Canvas canvas) {
        LogUtils.d("zbm", "指示器绘制");
        left = getBounds().left;
        right = getBounds().right;
        if (width == 0) {
            width = (int) (right - left);
            halfWidth = width / 2.0f;
        }
        float center = (right + left) / 2.0f;
        // Draws only when bounds start at zero or later, are non-empty and are at least the bar's
        // width: width 60 with bounds 100 to 200 gives center 150 and a bar from 120 to 180, while
        // bounds 100 to 140 draw nothing.
        if (left >= 0 && right > left && width <= right - left) {
            rect.left = center - halfWidth;
            rect.top = getBounds().bottom - height;
            rect.right = center + halfWidth;
            rect.bottom = getBounds().bottom;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public void setColorFilter(@ColorInt int color, @NonNull PorterDuff.Mode mode) {
        super.setColorFilter(color, mode);
        paint.setColor(color);
    }

    @Override
    public void setTint(int color) {
        super.setTint(color);
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public TabIndicatorDrawable() {
        this(0);
    }

    public TabIndicatorDrawable(int width) {
        /**
         * 指示器高度
         */
        this.height = PixelUtil.toPixelFromDIP(3);
        this.rect = new RectF();
        // Half the height as radius rounds the bar's ends fully.
        this.radius = height / 2.0f;
        this.paint = new Paint();
        this.width = width;
        this.halfWidth = width / 2.0f;
    }
}
