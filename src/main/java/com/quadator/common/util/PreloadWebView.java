/*
 * Preloads H5 pages into WebViews for the app through one shared instance. preload queues creation
 * on the calling thread's idle queue, and SoloWebView builds each WebView on an
 * application-context wrapper, enables JavaScript with a bridge, and schedules a load check after
 * two seconds. Built WebViews sit in a static stack, and getWebView hands out the top one only
 * when its original URL matches, moving it to the caller's context. Registered listeners and the
 * reload and navigation callbacks are shared through the singleton.
 */
package com.quadator.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quadator.interact.JSCallAndroid;
import com.quadator.interact.JSCallBackListener;
import com.galvono.LoginManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 对APP 的H5页面进行预加载
 */
public class PreloadWebView {

    /**
     * Prefix for every log line written here.
     */
    final String tag = PreloadWebView.class.getSimpleName();

    //预加载的WebView缓存栈
    static final Stack<WebView> cachedWebViewStack = new Stack<>();

    /**
     * The holder class creates the instance on the first call, under the JVM's
     * class-initialization lock.
     */
    public static PreloadWebView getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the live stack, so callers that push or pop change the same cache getWebView reads.
     */
    public static Stack<WebView> getmCachedWebViewStack() {
        return cachedWebViewStack;
    }

    /**
     * 获取WebView,需要加载的url和容器
     * 成功获取创建的缓存webView
     */
    public WebView getWebView(String url, Context context, boolean isMatchTop) {
        // An empty stack returns null, so the caller must create its own WebView.
        if (cachedWebViewStack != null && !cachedWebViewStack.isEmpty()) {
            LoginManager.logInfo(tag + " getWebView mCachedWebViewStack size0:" + cachedWebViewStack.size());
            // Only the top entry is checked: with "a" below "b", asking for "a" returns null.
            WebView webView = cachedWebViewStack.peek();
            //如果不匹配顶部一个WebView的url
            if (webView == null || !url.equals(webView.getOriginalUrl())) {
                LoginManager.logInfo(tag + " getWebView mCachedWebViewStack size2:" + cachedWebViewStack.size());
                return null;
            }
            //匹配时从缓存栈中取出顶部WebView
            if (isMatchTop) {
                // With isMatchTop false the WebView stays cached, and a later call can return the
                // same instance.
                cachedWebViewStack.pop();
            }
            LoginManager.logInfo(tag + " getWebView url:" + webView.getOriginalUrl());
            LoginManager.logInfo(tag + " getWebView mCachedWebViewStack size1:" + cachedWebViewStack.size());
            //调用时切换WebView显示容器
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            return webView;
        } else {
            LoginManager.logInfo(tag + " getWebView mCachedWebViewStack is null");
        }
        return null;
    }


    /**
     * The calling thread must have a Looper, because creation is queued as an idle handler on that
     * thread's message queue.
     */
    public void preload(String url, LoadWebView loadWebView, Context context) {
        LoginManager.logInfo(tag + " preload:" + url);
        //闲时加载
        Looper.myQueue().addIdleHandler(new CreateWebViewIdleHandler(this, url, loadWebView, context));
    }


    /**
     * Removes the first entry equal to loadWebView.
     */
    public void removeLoadWebViewListener(LoadWebView loadWebView) {
        if (null != loadWebViewList)
            loadWebViewList.remove(loadWebView);
    }

    public void setCallBack(JSCallBackListener reLoadCallBack) {
        this.reLoadCallBack = reLoadCallBack;
    }

    public void setCallToJDInteractWebView(CallToJDInteractWebView callToJDInteractWebView) {
        this.callToJDInteractWebView = callToJDInteractWebView;
    }

    /**
     * Clears both callbacks so they no longer receive events.
     */
    public void closeInteractWebView() {
        reLoadCallBack = null;
        callToJDInteractWebView = null;
    }

    JSCallBackListener reLoadCallBack = null;
    CallToJDInteractWebView callToJDInteractWebView = null;
    /**
     * The no-argument Handler uses the Looper of the thread that first calls getInstance, so the
     * delayed load checks run there.
     */
    Handler handler = new Handler();

    private static class InstanceHolder {
        private static final PreloadWebView instance = new PreloadWebView();
    }

    private PreloadWebView() {
    }


    //region WebView创建状态的回调
    public interface LoadWebView {
        void failed(String url, String data);

        void successful(String url);
    }


    public interface ReLoadCallBack {
        void onReload();

        void onClose();
    }

    public interface CallToJDInteractWebView {
        void navigation(String url, NavType navType, String operationType);

        void doFinish();
    }

    /**
     * url的导航模式
     */
    public enum NavType {
        /**
         * toString gives the label, so INWEB prints as "in-web".
         */
        ORIGIN("origin"),
        REDIRECTION("redirection"),
        INWEB("in-web");

        private String label;

        NavType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }


    private List<LoadWebView> loadWebViewList = new ArrayList<LoadWebView>();

    /**
     * Appends without a duplicate check, so one listener can be added twice.
     */
    public void setLoadWebViewList(LoadWebView loadWebView) {
        if (loadWebViewList == null) {
            loadWebViewList = new ArrayList<LoadWebView>();
        }
        loadWebViewList.add(loadWebView);
    }

    /**
     * Holds the state of one load. As an inner class it shares the handler and listener list with
     * the singleton.
     */
    public class SoloWebView {

        final PreloadWebView preloadWebView = PreloadWebView.this;

        int retryCount = 0;

        /**
         * volatile, so a write on one thread is seen on the others.
         */
        volatile boolean loadFinished;

        volatile boolean timeoutFlag;

        String url;

        boolean isReload = false;

        String navType = "0";

        //记录跳转链接
        volatile List<String> redirectUrls = new ArrayList<String>();


        /**
         * Resets the retry and status flags so the instance can be reused.
         */
        public WebView createWebView(String value, LoadWebView loadWebView, Context context) {
            LoginManager.logInfo(tag + " createWebView:" + value);
            timeoutFlag = false;
            loadFinished = false;
            retryCount = 0;
            long start = System.currentTimeMillis();
            // Using the application context keeps a short-lived caller context out of the cached
            // view, and the wrapper lets getWebView swap it in later.
            WebView webView = new WebView(new MutableContextWrapper(context.getApplicationContext()));

            configureSettings(webView);

            FinishCheckRunnable finishCheckRunnable = new FinishCheckRunnable(this, loadWebView);
            //2s后检查加载状态
            handler.postDelayed(finishCheckRunnable, 2000);
            webView.setWebViewClient(new LoadWebViewClient(this, start));
            webView.loadUrl(value);
            SensorsDataAutoTrackHelper.loadUrl2(webView, value);
            return webView;
        }

        /**
         * Compares by identity, not equals, and scans the whole list even after a match.
         */
        boolean hasLoadWebView(LoadWebView loadWebView) {
            boolean isLoadWebView = false;
            for (LoadWebView aboutLoadWebView : loadWebViewList) {
                if (loadWebView == aboutLoadWebView) {
                    isLoadWebView = true;
                }
            }
            return isLoadWebView;
        }

        @SuppressLint("SetJavaScriptEnabled")
        private void configureSettings(WebView webView) {
            webView.canGoBack();
            webView.canGoForward();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(0);
            // Page scripts reach the bridge through the global name "customer", and it reports
            // back to this SoloWebView.
            webView.addJavascriptInterface(new JSCallAndroid(new SoloWebViewCallback(this)), "customer");
        }

    }
    //endregion

}
