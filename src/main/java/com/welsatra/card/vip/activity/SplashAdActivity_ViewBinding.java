/*
 * Binds the splash activity's progress bar field to the pb_loading view and clears that field
 * again. The lookup fails at once if the view is missing or has a different type.
 */
package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
    private SplashAdActivity target;


    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
        this.target = target;

        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashAdActivity target = this.target;
        if (target == null) {
            // Unbinding works only once; a second call finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPbLoading = null;
    }
}
