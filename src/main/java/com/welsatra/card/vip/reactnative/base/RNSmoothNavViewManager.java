/*
 * React Native view group manager that creates a new SmoothNavView for each themed context it is
 * given and registers it under the name SmoothNavView.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * 页面导航变换View管理
 */
public class RNSmoothNavViewManager extends ViewGroupManager<SmoothNavView> {

    public RNSmoothNavViewManager() {
        super();
    }

    @Override
    @NonNull
    protected SmoothNavView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new SmoothNavView(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript refers to the native component by this string, so renaming it breaks those
        // references.
        return "SmoothNavView";
    }


}
