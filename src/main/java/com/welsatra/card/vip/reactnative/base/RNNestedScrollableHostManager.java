/*
 * Registers NestedScrollableHost with React Native as "NestedScrollableHost". Each instance is
 * built from the RN context with a true flag, and children are managed by the default
 * ViewGroupManager behaviour.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.widget.NestedScrollableHost;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNNestedScrollableHostManager extends ViewGroupManager<NestedScrollableHost> {
    @NonNull
    @Override
    protected NestedScrollableHost createViewInstance(
        @NonNull ThemedReactContext reactContext) {
        return new NestedScrollableHost(reactContext, true);
    }

    @NonNull
    @Override
    public String getName() {
        return "NestedScrollableHost";
    }


}
