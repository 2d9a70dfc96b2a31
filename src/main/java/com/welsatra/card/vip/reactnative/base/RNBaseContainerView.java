/*
 * A FrameLayout whose measured size can be fixed by setTargetSize instead of coming from its
 * children. Every layout request also posts the view's own ContainerMeasureRunnable.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

public class RNBaseContainerView extends FrameLayout {

    int targetWidth;
    int targetHeight;

    private final Runnable layoutRunnable = new ContainerMeasureRunnable(this);

    public RNBaseContainerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to FrameLayout measuring only when both targets are zero. If just one is set,
        // for example 100x0, the view still measures as exactly 100 wide and 0 high.
        if (targetWidth == 0 && targetHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(targetWidth, targetHeight);
        }
    }

    @Override
    public void requestLayout() {
        // The runnable is posted after each request, so several requests in one frame post it
        // several times.
        super.requestLayout();

        // 额外投递一次布局任务
        post(this.layoutRunnable);
    }

    @Keep
    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public RNBaseContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RNBaseContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RNBaseContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
