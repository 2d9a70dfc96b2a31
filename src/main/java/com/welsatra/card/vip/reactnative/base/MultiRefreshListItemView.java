/*
 * Base FrameLayout for list items that copies its measured size into its layout params on each
 * layout. Once attached with a layout target, it turns requestLayout calls into at most one
 * pending ItemRefreshRunnable, posted on React Native's DISPATCH_UI frame queue. Subclasses supply
 * the target through getLayoutTargetView, which is read only when the view attaches to a window.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.modules.core.ReactChoreographer;
import com.ralradex.base.common.runtime.LogUtils;

public abstract class MultiRefreshListItemView extends FrameLayout {
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    /**
     * While true, no further refresh is posted. It is package-private, and nothing in this class
     * clears it.
     */
    boolean layoutPending;
    View layoutTarget;

    public MultiRefreshListItemView(Context context) {
        super(context);
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before attachment layoutTarget is null, so earlier requestLayout calls post nothing.
        layoutTarget = getLayoutTargetView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h = this.getMeasuredHeight();
        int w = this.getMeasuredWidth();
        ViewGroup.LayoutParams params = getLayoutParams();
        // The params always end up holding the last measured width and height, whether they were
        // new or existing.
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        setLayoutParams(params);
        LogUtils.log("zbm", "onLayout---测量后：" + h + "---当前布局高度：" + params.height + "  width:" + w + "  " + params.width);
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * item layout target
     */
    public abstract View getLayoutTargetView();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.log("zbm", "MultiRefreshListItemView---onMeasure---w:" + MeasureSpec.getSize(widthMeasureSpec) + "---mode:" +
                MeasureSpec.getMode(widthMeasureSpec) + "---h:" + MeasureSpec.getSize(heightMeasureSpec) + "---hMode:" +
                MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        if (layoutTarget == null) {
            return;
        }

        // Detached views, and views with a refresh already pending, get only the normal
        // requestLayout.
        if (isAttachedToWindow() && !layoutPending) {
            layoutPending = true;
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI,
                    new ItemRefreshRunnable(this));
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
