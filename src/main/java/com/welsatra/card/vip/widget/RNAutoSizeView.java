/*
 * LinearLayout that either takes a fixed size from setTargetSize or, when both target values are
 * zero, sets its height to the sum of its children's heights. Each height it measures goes to the
 * OnSizeChangedListener. Every requestLayout also posts a MeasureRunnable or a LayoutRunnable,
 * chosen by the same zero test.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralradex.base.common.runtime.LogUtils;

public class RNAutoSizeView extends LinearLayout {

    public RNAutoSizeView(@NonNull @org.jetbrains.annotations.NotNull Context context) {
        super(context);
    }

    public RNAutoSizeView(@NonNull @org.jetbrains.annotations.NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RNAutoSizeView(@NonNull @org.jetbrains.annotations.NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RNAutoSizeView(@NonNull @org.jetbrains.annotations.NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int targetWidth, targetHeight;
    private boolean initialized = false;
    boolean measurePending = false;


    @Override
    protected void onAttachedToWindow() {
        LogUtils.info(RNAutoSizeView.class.getSimpleName(),hashCode() + " onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtils.info(RNAutoSizeView.class.getSimpleName(),hashCode() + " onDetachedFromWindow");
        super.onDetachedFromWindow();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // One non-zero value is enough for fixed mode; for example, setTargetSize(300, 0) measures
        // 300 by 0.
        if (targetWidth == 0 && targetHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Without a pending request, the LinearLayout result stands and the listener is not
            // called. The flag is cleared, so each request is handled once.
            if (!measurePending) return;
            measurePending = false;

            int height = 0;
            // Sums measured heights only, with no padding, margins or dividers. For example,
            // children of 40 and 60 give 100, even when the height spec allows less.
            for (int i = 0; i < getChildCount(); i++) {
                height += getChildAt(i).getMeasuredHeight();
            }
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            LogUtils.debug(RNAutoSizeView.class.getSimpleName(),hashCode() + " onMeasure childheight " + height + " maxHieght " + maxHeight);

            setMeasuredDimension(getMeasuredWidth(), height);

            if (sizeListener != null) {
                sizeListener.onHeightMeasured(height);
            }
        } else {
            // Fixed mode ignores the specs and does not measure the children.
            setMeasuredDimension(targetWidth, targetHeight);
            if (sizeListener != null) {
                sizeListener.onHeightMeasured(targetHeight);
            }
        }


    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        LogUtils.debug(RNAutoSizeView.class.getSimpleName(),hashCode() + " requestLayout ");

        if (targetWidth == 0 && targetHeight == 0) {
            // A runnable is posted on every call, so repeated calls queue one each.
            post(new MeasureRunnable(this));
        } else {
            post(new LayoutRunnable(this));
        }
    }

    private OnSizeChangedListener sizeListener;


    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeListener = listener;
    }


    /**
     * Only stores the values; the new size takes effect on the next measure pass.
     */
    @Keep
    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }


    public interface OnSizeChangedListener {

        void onHeightMeasured(int height);
    }


}
