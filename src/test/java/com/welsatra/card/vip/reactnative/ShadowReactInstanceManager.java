package com.welsatra.card.vip.reactnative;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of React Native's ReactInstanceManager for every test and the start (the
 * test resources' robolectric.properties): React Native's native libraries and its JS engine can't
 * run here, so none is loaded and the instance is not started. A root view keeps the
 * component and launch properties it was started with (ReactRootView.getJSModuleName,
 * getAppProperties).
 */
@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {

    @Implementation
    protected static void initializeSoLoaderIfNecessary(Context context) {
    }

    @Implementation
    protected void createReactContextInBackground() {
    }
}
