/*
 * A refresh footer that, on each layout request while attached, queues a FooterLayoutFrameCallback
 * on React's choreographer at the DISPATCH_UI stage. A pending flag keeps more than one callback
 * from being queued.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class RNClassicsFooter extends ClassicsFooter {


    /**
     * Set when a callback is queued and never cleared in this class. While it stays true, later
     * requestLayout calls queue nothing.
     */
    boolean layoutPending;

    public RNClassicsFooter (Context context) {
        super(context);
    }

    public RNClassicsFooter (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Detached views queue no callback, and neither do views with one already pending.
        if (isAttachedToWindow() && !layoutPending) {
            layoutPending = true;
            com.facebook.react.modules.core.ReactChoreographer.getInstance().postFrameCallback(com.facebook.react.modules.core.ReactChoreographer.CallbackType.DISPATCH_UI, new FooterLayoutFrameCallback(this));
        }
    }

}
