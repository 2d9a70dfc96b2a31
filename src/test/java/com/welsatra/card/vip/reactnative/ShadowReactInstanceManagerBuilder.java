package com.welsatra.card.vip.reactnative;

import android.content.Context;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of React Native's ReactInstanceManagerBuilder for every test and the start
 * (the test resources' robolectric.properties): there is no JS engine here to pick, so the
 * instance manager is built without one (ShadowReactInstanceManager never starts it).
 */
@Implements(ReactInstanceManagerBuilder.class)
public class ShadowReactInstanceManagerBuilder {

    @Implementation
    protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
        return null;
    }
}
