/*
 * Hosts the React Native module CommonFloatCountView in a ReactRootView. It is started from the
 * constructor with props that mark it as a coin counter, initially stopped, with openTimeout on.
 * The props Bundle is kept as a field so that pause and start can flip its start flag and push the
 * whole Bundle again through setAppProperties, letting the JS side stop or run its count.
 */
package com.welsatra.card.vip.react.views;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.ralradex.base.common.runtime.LogUtils;

public class CoinCountView {
    private Activity activity;


    private String pageId;
    private Bundle extras;
    //RN基于ReactRootView渲染
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;
    private Bundle props;


    public CoinCountView(Activity activity, String pageId, Bundle extras) {
        this.activity = activity;
        this.pageId = pageId;
        this.extras = extras;
        loadView();
    }


    private void loadView() {
        String module_name = "CommonFloatCountView";
        try {
            rootView = new ReactRootView(activity);//activity属于Native端
            ReactNativeHost holder = ((ReactApplication)
                    activity.getApplicationContext()).getReactNativeHost();
            reactInstanceManager = holder.getReactInstanceManager();
            //创建RN所需参数Bundle
            props = new Bundle();
            props.putString("pageId", pageId);
            props.putString("type", "CoinCountView");
            props.putBoolean("start", false);
            props.putBoolean("openTimeout", true);

            // extras is merged last, so it can override pageId, type, start or openTimeout.
            props.putAll(extras);
            rootView.startReactApplication(reactInstanceManager, module_name,
                    props);
        } catch (Exception e) {
            LogUtils.error("RNCountView err", e.toString());
        }
    }

    /**
     * 获取rnView的方法
     */
    public ReactRootView getRootView() {
        return rootView;
    }

    /**
     * Requires loadView to have got as far as assigning props and rootView; if it failed earlier,
     * one of them is null here.
     */
    public void pause() {
        props.putBoolean("start", false);
        rootView.setAppProperties(props);
    }

    public void start() {
        props.putBoolean("start", true);
        rootView.setAppProperties(props);
    }

}
