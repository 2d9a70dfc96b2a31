/*
 * Registers SmoothListHeaderView with React Native as "SmoothListHeader". Each view is created
 * from the RN context, and its single "index" prop is passed unchanged to setIndex.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNSmoothListHeaderManager extends ViewGroupManager<SmoothListHeaderView> {
    @NonNull
    @Override
    protected SmoothListHeaderView createViewInstance(@NonNull ThemedReactContext reactContext) {
        SmoothListHeaderView headerView = new SmoothListHeaderView(reactContext);
        return headerView;
    }

    @ReactProp(name = "index")
    public void setIndex(SmoothListHeaderView view, int index) {
        // The JS value is forwarded as-is, with no range check here.
        view.setIndex(index);
    }

    @NonNull
    @Override
    public String getName() {
        return "SmoothListHeader";
    }


}
