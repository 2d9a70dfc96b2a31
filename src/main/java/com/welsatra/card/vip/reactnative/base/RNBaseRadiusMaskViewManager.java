/*
 * Exposes RNBaseRadiusMaskView to React Native as "RNBaseRadiusMaskView" and maps the isCircle,
 * xRadius and yRadius props onto the view's setters. Each prop change is logged, and the view then
 * discards its cached mask and redraws.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ralradex.base.common.runtime.LogUtils;

/**
 * 圆角蒙层视图管理
 */
public class RNBaseRadiusMaskViewManager extends SimpleViewManager<RNBaseRadiusMaskView> {
    @Override
    @NonNull
    public String getName() {
        return "RNBaseRadiusMaskView";
    }



    /**
     * When isCircle is true the radius props have no visible effect, because the circle is sized
     * from the smaller view dimension.
     */
    @ReactProp(name = "isCircle")
    public void setIsCircle(RNBaseRadiusMaskView view, boolean isCircle){
        LogUtils.log("RNBaseRadiusMaskView", "setIsCircle:" + isCircle);
        view.setIsCircle(isCircle);
    }


    /**
     *
     * @param view ReactNative本身对应的view
     * @param xRadius  x 方向圆角半径
     */
    @ReactProp(name = "xRadius")
    public void setXRadius(RNBaseRadiusMaskView view, float xRadius) {
        LogUtils.log("RNBaseRadiusMaskView", "setXRadius:" + xRadius);
        view.setRx(xRadius);
    }

    /**
     * xRadius and yRadius are set independently, so unequal values give elliptical corners.
     */
    @ReactProp(name = "yRadius")
    public void setYRadius(RNBaseRadiusMaskView view, float yRadius) {
        LogUtils.log("RNBaseRadiusMaskView", "setYRadius:" + yRadius);
        view.setRy(yRadius);
    }

    @Override
    @NonNull
    protected RNBaseRadiusMaskView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RNBaseRadiusMaskView(reactContext);
    }

}
