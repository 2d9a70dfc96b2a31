/*
 * A gesture-handler-enabled React root view that runs one named JS module. loadModule starts it on
 * the application's shared ReactInstanceManager with the given bundle as initial props, and
 * release unmounts it. isBundleLoaded reports whether a start has happened since the last release,
 * and destroy tears the view down.
 */
package com.welsatra.card.vip.reactnative.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

@SuppressLint("ViewConstructor")
public class RNListItemView extends RNGestureHandlerEnabledRootView {

    private final String moduleName;
    /**
     * True after startModule and false again after release.
     */
    private boolean bundleLoaded = false;


    public RNListItemView(Context context, String moduleName) {
        super(context);
        this.moduleName = moduleName;

    }

    private void startModule(Bundle bundle) {
        bundleLoaded = true;
        // The application context must implement ReactApplication, or this cast throws.
        startReactApplication(((ReactApplication) getContext().getApplicationContext()).getReactNativeHost().getReactInstanceManager(), moduleName, bundle);
    }

    public void loadModule(Bundle bundle) {
        startModule(bundle);
    }

    public boolean isBundleLoaded() {
        return bundleLoaded;
    }

    /**
     * Stops the module; the next loadModule starts it again.
     */
    public void release() {
        unmountReactApplication();
        bundleLoaded = false;
    }

    public void destroy() {
        // Unlike release, this does not reset bundleLoaded.
        tearDown();
    }


}
