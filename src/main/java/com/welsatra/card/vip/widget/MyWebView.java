/*
 * WebView that stops its ancestors from intercepting a touch while it is in progress, and lets
 * them intercept again when the touch ends or a scroll hits an edge. Visibility changes go to
 * JsBridge as resume or pause. A BridgeListener is created on first request. requestLayout posts a
 * remeasure callback on the React choreographer, guarded by layoutPosted.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welsatra.card.vip.fragments.BaseWebViewFragment;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webbridge.WebViewHost;
import com.welsatra.card.vip.webbridge.BridgeListener;
import com.facebook.react.modules.core.ReactChoreographer;

public class MyWebView extends android.webkit.WebView implements WebViewHost {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // At a scroll limit, ancestors may intercept again, so they can take over the rest of the
        // gesture.
        boolean handle = clampedX || clampedY;

        if (handle) {
            super.requestDisallowInterceptTouchEvent(false);
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down claims the touch stream for the page. Up and cancel release it, so each gesture
        // starts with ancestors free to intercept.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            super.requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            super.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // INVISIBLE and GONE both count as a pause.
        if (visibility == View.VISIBLE) {
            JsBridge.notifyResume(this);
        } else {
            JsBridge.notifyPause(this);
        }
    }

    private BridgeListener jsCallManager;
    private BaseWebViewFragment.JsCallback fragmentCallback;

    public BridgeListener getOnJsCallManager() {
        if (jsCallManager == null) {
            jsCallManager = new BridgeListener();
        }

        return jsCallManager;
    }

    @Override
    public void evaluateJavascript2(String expression) {
        // There is no result callback, so any value the script returns is dropped.
        evaluateJavascript(expression, null);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // Nothing is posted before the view is attached, and while layoutPosted is true, further
        // calls post nothing more.
        if (isAttachedToWindow() && !layoutPosted) {
            layoutPosted = true;
            ReactChoreographer.getInstance().postFrameCallback(
                    ReactChoreographer.CallbackType.DISPATCH_UI,
                    new ForceRemeasureFrameCallback(this));
        }
    }

    boolean layoutPosted;
}
