/*
 * Creates a ReactRootView that runs the React Native module NativeSearchCommonGoodList. It is
 * started in the constructor with pageId plus the entries of extras as its initial props. Unlike
 * the count views, it keeps no props after start-up and offers unmount, which detaches the React
 * application from the view. getRootView hands the view to the caller to place in its layout.
 */
package com.welsatra.card.vip.react.views;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.ralradex.base.common.runtime.LogUtils;

public class SearchGoodListView {
    private final Activity activity;
    private final String pageId;
    //RN基于ReactRootView渲染
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;
    private final Bundle extras;

    public SearchGoodListView(Activity activity, String pageId, Bundle extras) {
        this.activity = activity;
        this.pageId = pageId;
        this.extras = extras;
        loadView();
    }

    private void loadView() {
        String moduleName = "NativeSearchCommonGoodList";
        try {
            rootView = new ReactRootView(activity);//activity属于Native端
            ReactNativeHost holder = ((ReactApplication)
                    activity.getApplicationContext()).getReactNativeHost();
            reactInstanceManager = holder.getReactInstanceManager();
            //创建RN所需参数Bundle
            Bundle props = new Bundle();
            props.putString("pageId", pageId);
            // Merged after pageId, so an extras key named pageId wins.
            props.putAll(extras);
            rootView.startReactApplication(reactInstanceManager, moduleName,
                    props);
        } catch (Exception e) {
            // Errors are only logged; rootView stays null if its constructor failed, or unstarted
            // if a later step failed.
            LogUtils.error("RNSearchCommonGoodList err", e.toString());
        }
    }

    public void unmount() {
        // Guards the case where the ReactRootView constructor failed and rootView stayed null.
        if (rootView != null) {
            rootView.unmountReactApplication();
        }

    }

    /**
     * 获取rnView的方法
     */
    public ReactRootView getRootView() {
        return rootView;
    }
}
