/*
 * Registers SmoothBottomFooterView with React Native as "SmoothBottomFooter". Each instance is
 * created from the RN context, and there are no props, so children are handled by ViewGroupManager
 * defaults.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNSmoothBottomFooterManager extends ViewGroupManager<SmoothBottomFooterView> {
    @NonNull
    @Override
    protected SmoothBottomFooterView createViewInstance(@NonNull ThemedReactContext reactContext) {
        SmoothBottomFooterView footerView = new SmoothBottomFooterView(reactContext);
        return footerView;
    }

    @NonNull
    @Override
    public String getName() {
        return "SmoothBottomFooter";
    }
}
