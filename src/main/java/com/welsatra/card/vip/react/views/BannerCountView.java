/*
 * Wraps a ReactRootView that renders the React Native module BannerCountView. The view is started
 * once from the constructor, and its props Bundle holds pageId plus every entry of extras. The
 * React instance manager comes from the application's ReactNativeHost, so the application context
 * must implement ReactApplication.
 */
package com.welsatra.card.vip.react.views;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.ralradex.base.common.runtime.LogUtils;

public class BannerCountView {
    private Activity activity;

    private String pageId;
    private Bundle extras;
    //RN基于ReactRootView渲染
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;
    private Bundle props;

    public BannerCountView(Activity activity, String pageId, Bundle extras) {
        this.activity = activity;
        this.pageId = pageId;
        this.extras = extras;
        loadView();
    }

    private void loadView() {
        String module_name = "BannerCountView";
        try {
            rootView = new ReactRootView(activity);//activity属于Native端
            ReactNativeHost holder = ((ReactApplication)
                    activity.getApplicationContext()).getReactNativeHost();
            reactInstanceManager = holder.getReactInstanceManager();
            //创建RN所需参数Bundle
            props = new Bundle();
            props.putString("pageId", pageId);
            // putAll runs after pageId is set, so an extras entry named pageId overrides the
            // constructor argument.
            props.putAll(extras);
            rootView.startReactApplication(reactInstanceManager, module_name,
                    props);
        } catch (Exception e) {
            // A failure here is only logged. If the ReactRootView constructor failed, getRootView
            // returns null; if a later step failed, it returns a view that was never started.
            LogUtils.error("RNBannerCountView err", e.toString());
        }
    }

    /**
     * 获取rnView的方法
     */
    public ReactRootView getRootView() {
        return rootView;
    }

}
