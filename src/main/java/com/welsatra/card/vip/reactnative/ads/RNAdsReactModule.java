/*
 * React Native bridge module, exposed to JS as JLRNAdsReactModule, that receives native ad
 * requests. loadAndShowNative reads the request map, finds the target ViewGroup in ViewCache by
 * viewId and posts a NativeAdLoadTask to the main thread. That task's AdsListenerAdapter later
 * answers through the JS callback. A single shared instance is created lazily with double-checked
 * locking.
 */
package com.welsatra.card.vip.reactnative.ads;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.welsatra.card.vip.reactnative.base.ViewCache;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ralradex.base.common.runtime.ThreadUtils;

/**
 * 从RN端接受广告和回传广告状态
 */
public class RNAdsReactModule extends ReactContextBaseJavaModule {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RNAdsReactModule instance = null;

    ReactApplicationContext applicationContext = null;

    private RNAdsReactModule(@Nullable ReactApplicationContext context) {
        super(context);
    }

    /**
     * The context from the first call is used; later calls return the same instance and ignore
     * their argument.
     */
    public static RNAdsReactModule getInstance(@Nullable ReactApplicationContext context) {
        if (instance == null) {
            synchronized (RNAdsReactModule.class) {
                if (instance == null) {
                    instance = new RNAdsReactModule(context);
                }
            }
        }
        return instance;
    }

    @ReactMethod
    public void isNativeAdsReady(String nativeObjectID, @Nullable final Callback callback) {
        // Always answers with a null first argument and an empty map, without looking at the id or
        // any ad state.
        new CallbackInvoker(callback).invokeCallback(null, Arguments.createMap());
    }

    @ReactMethod
    public void loadAndShowNative(ReadableMap params, @Nullable final Callback callback) {
        Log.e("testRN", "loadAndShowNative 0");
        final CallbackInvoker invoker = new CallbackInvoker(callback);
        // A null map returns before any reply, so the JS callback is never invoked in this case.
        if (params == null) {
            Log.e("testRN", "loadAndShowNative 0.1");
            return;
        }
        try {
            String nativeObjectID = params.getString("nativeObjectID");
            final String entranceName = params.getString("entrance");
            final String viewId = params.getString("viewId");
            final String adsType = params.getString("adsType");
            String entrance = params.getString("adEntranceFrom");
            int timeout = params.getInt("timeout");


            AdsActionHandler actionHandler = new AdsActionHandler(nativeObjectID);

            ViewGroup viewGroup = (ViewGroup) ViewCache.getInstance().getView(viewId);
            // No cached view for viewId ends the request without calling back.
            if (viewGroup == null) {
                Log.e("testRN", "loadAndShowNative 0.2: " + viewId);
                return;
            }
            //调用业务逻辑
            NativeAdLoadTask nativeAdLoadTask = new NativeAdLoadTask(this,
                    viewGroup, entranceName, adsType, invoker);


            // Posted to the main thread because the task removes views and displays the ad in the
            // container.
            ThreadUtils.runOnMainThread(nativeAdLoadTask);
        } catch (Throwable e) {
            // Any error while reading params or building the task is only logged, and the JS
            // callback is not invoked.
            Log.e("testRN", "loadAndShowNative 5");
        }
    }


    /**
     * 给moddule设置 applicationContext
     *
     * @param applicationContext applicationContext
     * @return RNAdsReactModule
     */
    public RNAdsReactModule setReactApplicationContext(
            ReactApplicationContext applicationContext) {
        // Stored apart from the context given to the constructor; returning this lets it be
        // chained after getInstance.
        this.applicationContext = applicationContext;
        return this;
    }

    @NonNull
    @Override
    public String getName() {
        return "JLRNAdsReactModule";
    }
}
