/*
 * React Native view group manager that creates a new SmoothTopHeaderView for each themed context
 * it is given and registers it under the name SmoothTopHeader.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNSmoothTopHeaderManager extends ViewGroupManager<SmoothTopHeaderView> {

    public RNSmoothTopHeaderManager() {
        super();
    }

    @Override
    @NonNull
    protected SmoothTopHeaderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new SmoothTopHeaderView(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript refers to the native component by this string, so renaming it breaks those
        // references.
        return "SmoothTopHeader";
    }

}
