/*
 * Registers RNBaseContainerView with React Native under the JS name "JLBaseContainerView" and
 * handles its jlRNViewID prop. Setting that prop stores the view in ViewCache under the given id.
 * It then emits onNativeViewIDPrepared through RNBaseReactModule, so JS learns that native code
 * can now find the view by that id.
 */
package com.welsatra.card.vip.reactnative.base;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * RN 容器视图管理，负责 native view id 存储
 */
public class RNBaseContainerViewManager extends SimpleViewManager<RNBaseContainerView> {

    ReactApplicationContext mCallerContext;

    public RNBaseContainerViewManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    @NonNull
    public String getName() {
        return "JLBaseContainerView";
    }

    /**
     * 这里是为了方便native 层调用rn ，需要告知rn native侧的id值。使native调用rn可以通过id快速找到native侧对应的控件。
     *
     * @param view ReactNative本身对应的view
     * @param oId  需要存储的native view id
     */
    @ReactProp(name = "jlRNViewID")
    public void setRNViewId(RNBaseContainerView view, String oId) {
        Log.e("testRN", "setRNViewId: " + oId);
        // A null id skips both the cache write and the event.
        if (null == oId) {
            return;
        }
        // The view is cached before the event is sent, so native lookups triggered by the event
        // already find it.
        ViewCache.getInstance().putView(oId, view);
        RNBaseReactModule.onNativeViewIDPrepared(oId);
    }

    @Override
    @NonNull
    protected RNBaseContainerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RNBaseContainerView(reactContext);
    }

}
