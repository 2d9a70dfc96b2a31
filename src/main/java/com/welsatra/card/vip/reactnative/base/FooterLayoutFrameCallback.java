/*
 * Frame callback that re-measures the footer with EXACTLY specs equal to its current width and
 * height, then lays it out at its current bounds, so its content is laid out again without the
 * footer changing size.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.ralradex.base.common.runtime.LogUtils;

/**
 * 底部 -- android layout
 */
class FooterLayoutFrameCallback extends ChoreographerCompat.FrameCallback {
    final RNClassicsFooter footer;

    FooterLayoutFrameCallback(RNClassicsFooter f) {
        footer = f;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The pending flag is reset before measuring, so it is already false if the measure or
        // layout below triggers another request.
        footer.layoutPending = false;
        LogUtils.log("zbm", "RNClassicsFooter强制刷新:" + footer.getWidth() + " " + footer.getHeight());
        footer.measure(View.MeasureSpec.makeMeasureSpec(footer.getWidth(), View
                        .MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(footer.getHeight(), View.MeasureSpec.EXACTLY));
        footer.layout(footer.getLeft(), footer.getTop(), footer.getRight(), footer.getBottom());
    }
}
