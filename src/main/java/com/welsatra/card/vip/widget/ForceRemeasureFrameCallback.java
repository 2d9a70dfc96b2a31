/*
 * Frame callback that drives a MyWebView through an exact measure and layout straight away, using
 * its current width and its layout-params height, and logs both values.
 */
package com.welsatra.card.vip.widget;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.ralradex.base.common.runtime.LogUtils;

class ForceRemeasureFrameCallback extends ChoreographerCompat.FrameCallback {

    final MyWebView webView;

    ForceRemeasureFrameCallback(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The webView's layoutPosted flag is cleared before the forced pass runs.
        this.webView.layoutPosted = false;
        LogUtils.log("dev", "WebView强制刷新:" + this.webView.getWidth() + " " + this.webView.getLayoutParams().height);
        this.webView.measure(View.MeasureSpec.makeMeasureSpec(this.webView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.webView.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        // The left, top and right edges stay where they are, and the bottom becomes top plus the
        // layout-params height; for example, top 50 with height 800 gives bottom 850.
        this.webView.layout(this.webView.getLeft(), this.webView.getTop(), this.webView.getRight(), this.webView.getTop() + this.webView.getLayoutParams().height);
    }
}
