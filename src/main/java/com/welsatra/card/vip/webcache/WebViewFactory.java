/*
 * Builds and configures the app's MyWebView instances and tears them down. obtainWebView creates a
 * new view on every call and sets it up: JavaScript, DOM storage, database and app cache,
 * wide-viewport single-column layout, fixed text zoom, the JS bridge, and downloads routed to the
 * external browser through openInBrowser. releaseWebView detaches the view from its parent and
 * destroys it.
 */
package com.welsatra.card.vip.webcache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.widget.MyWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WebViewFactory {

    private static final String TAG = WebViewFactory.class.getSimpleName();
    private static final String JS_INTERFACE_NAME = "BlackCowBuyJSReceiver";
    public final static Object LOCK = new Object();

    static class InstanceHolder {
        static final WebViewFactory INSTANCE = new WebViewFactory();
    }

    private final Queue<MyWebView> pool = new LinkedBlockingQueue<>();

    public void releaseWebView(MyWebView myWebView) {
        // The view must not be used after this call, because it is destroyed.
        destroyView(myWebView);
    }

    private void destroyView(MyWebView myWebView) {
        // The view is taken out of its parent before destroy so the hierarchy does not keep a
        // destroyed view.
        if (myWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) myWebView.getParent()).removeView(myWebView);
        }
        myWebView.destroy();
    }

    private WebViewFactory() {
    }

    public static WebViewFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MyWebView createWebView(Context context) {
        MyWebView webView = new MyWebView(context);
        configureWebView(webView);
        return webView;
    }

    public MyWebView obtainWebView(Context context) {
        return createWebView(context);
    }

    protected void configureWebView(MyWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        // 自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);// 改变文字大小，防止webView被系统的字体大小影响
        // In compatibility mode the WebView may let an HTTPS page load some insecure HTTP content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach the bridge as the global object named by JS_INTERFACE_NAME.
        webView.addJavascriptInterface(new JsBridge(webView, webView.getOnJsCallManager()), JS_INTERFACE_NAME); // 原生接口
        // Each view gets its own listener bound to it, so the browser is launched from that view's
        // context.
        webView.setDownloadListener(new DownloadStartListener(this, webView));
    }

    final void openInBrowser(Context context, String url) {
        // The intent is limited to browsable handlers. If no app can open the URL, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private void resetProvider(WebView webView) {
        try {
            Field provider = WebView.class.getDeclaredField("mProvider");
            provider.setAccessible(true);
            provider.set(webView, null);
            Method method = WebView.class.getDeclaredMethod("ensureProviderCreated");
            method.setAccessible(true);
            method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
