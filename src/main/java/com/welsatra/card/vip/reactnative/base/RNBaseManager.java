/*
 * Process-wide singleton that starts React Native for the app and forwards native events to
 * RNBaseReactModule. init registers the application with ContextKeyManager to get appToken and
 * initializes bundle updates. It then creates the shared RNReactNativeHost, whose getJSBundleFile
 * reads the bundle path from that same BundleUpdateManager, and starts building the React context
 * in the background. Page lifecycle, push, app foreground and web view calls are static forwards.
 * buildLaunchArgs gives a React Native page the context token and page id of its host.
 */
package com.welsatra.card.vip.reactnative.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.reactnative.base.update.BundleUpdateManager;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.webbridge.WebViewHost;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;

/**
 * RN管理器
 */
public class RNBaseManager {
    /**
     * RN内部上下文令牌
     */
    public String appToken = null;
    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created when getInstance first touches this class, and
         * Java class initialization makes that creation thread-safe.
         */
        static RNBaseManager instance = new RNBaseManager();
    }

    /**
     * Created lazily by createReactNativeHost and never replaced once set.
     */
    RNReactNativeHost reactNativeHost = null;

    public static RNBaseManager getInstance() {
        return SingletonHolder.instance;
    }

    private RNBaseManager() {
    }

    public void init(Application application) {
        appToken = ContextKeyManager.getInstance().registerContext(application);
        // A failure in bundle update setup is only printed, so the React host is still created.
        try {
            initBridge(application);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        ReactNativeHost host = createReactNativeHost(application);
        if (host != null) {
            ReactInstanceManager manager = host.getReactInstanceManager();
            if (manager != null) {
                // Builds the React context off the calling thread.
                manager.createReactContextInBackground();
            }
        }
    }

    /**
     * 创建默认ReactNativeHost实现
     */
    public ReactNativeHost createReactNativeHost(Application application) {
        // Double-checked creation; a null application creates no host and returns null, which init
        // handles by skipping context creation.
        if (reactNativeHost == null) {
            synchronized (this) {
                if (reactNativeHost == null && application != null) {
                    reactNativeHost = new RNReactNativeHost(application);
                }
            }
        }
        return reactNativeHost;
    }

    /**
     * 初始化bundle更新管理
     */
    public void initBridge(Context context) {
        BundleUpdateManager.getInstance().init(context);
    }

    /**
     * 来源界面信息
     */
    public Bundle buildLaunchArgs(Context mContext) {
        Bundle args = new Bundle();
        // appContextToken identifies mContext in ContextKeyManager. pageId is generated for its
        // activity, or falls back to the same token when no activity is found.
        String appContextToken = ContextKeyManager.getInstance().getKey(mContext);
        args.putString("appContextToken", appContextToken);
        Activity activity = ActivityUtils.findActivity(mContext);
        if (activity != null) {
            String pageId = ContextKeyManager.getInstance().generateKey(activity);
            args.putString("pageId", pageId);
        } else {
            args.putString("pageId", appContextToken);
        }
        return args;
    }

    /**
     * 页面停止
     */
    public void onPageStop(Activity currActivity) {
        // Each page hook forwards the activity and an event name string to
        // RNBaseReactModule.onPageLifeStateRecycle.
        RNBaseReactModule.onPageLifeStateRecycle(currActivity, "onPageStop");
    }

    /**
     * 页面启动
     */
    public void onPageStart(Activity currActivity) {
        RNBaseReactModule.onPageLifeStateRecycle(currActivity, "onPageStart");
    }

    /**
     * 页面切换到前台
     */
    public void onPageResume(Activity currActivity) {
        RNBaseReactModule.onPageLifeStateRecycle(currActivity, "onPageResume");
    }

    /**
     * 页面暂停
     */
    public void onPagePause(Activity currActivity) {
        RNBaseReactModule.onPageLifeStateRecycle(currActivity, "onPagePause");
    }

    /**
     * 页面销毁
     */
    public void onPageDestroy(Activity currActivity) {
        RNBaseReactModule.onPageLifeStateRecycle(currActivity, "onPageDestroy");
    }

    public RNReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * App 推送消息到达
     *
     * @param title   标题
     * @param content 内容
     */
    public void onPushMessageArrived(Context context, @Nullable String title, @Nullable String content) {
        // The message is routed with the application's current activity.
        RNBaseReactModule.onPushMsgArrived(BcBuyApplication.getInstanceOfApp().getCurrActivity(), title, content);
    }

    /**
     * App生命周期
     *
     * @param isForeground 是否在前台
     */
    public void onAppLifeState(boolean isForeground) {
        RNBaseReactModule.onAppLifeStateRecycle(isForeground);
    }

    /**
     * 回调url到js
     *
     * @param url 回调的url
     */
    public void sendWebviewCall(WebViewHost host, String url) {
        RNBaseReactModule.webviewUniversialCall(host, url);
    }

    /**
     * 给js端发送api调用
     */
    public boolean sendWebviewCallWithParams(WebViewHost host, String id, String api, String params, int type) {
        // Returns whatever RNBaseReactModule.webviewUniversialCall reports for the call.
        boolean result = RNBaseReactModule.webviewUniversialCall(host, id, api, params, type);
        return result;
    }
}
