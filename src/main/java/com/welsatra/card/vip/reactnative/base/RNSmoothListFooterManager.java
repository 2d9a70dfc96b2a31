/*
 * Registers SmoothListFooterView with React Native as "SmoothListFooter". Each view is created
 * from the RN context, and its single "index" prop is passed unchanged to setIndex.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNSmoothListFooterManager extends ViewGroupManager<SmoothListFooterView> {
    @NonNull
    @Override
    protected SmoothListFooterView createViewInstance(@NonNull ThemedReactContext reactContext) {
        SmoothListFooterView footerView = new SmoothListFooterView(reactContext);
        return footerView;
    }

    @ReactProp(name = "index")
    public void setIndex(SmoothListFooterView view, int index) {
        // The JS value is forwarded as-is, with no range check here.
        view.setIndex(index);
    }

    @NonNull
    @Override
    public String getName() {
        return "SmoothListFooter";
    }
}
