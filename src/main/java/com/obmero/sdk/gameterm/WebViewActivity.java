/*
 * Full-screen page viewer. start() packs the URL into the launch intent; onCreate reads it back,
 * shows the loading view and has loadPage configure the WebView and load the page.
 * TermWebViewClient hides the loading view when the page finishes, and onDestroy destroys the
 * WebView.
 */
package com.obmero.sdk.gameterm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.base.util.LogUtil;
import com.obmero.sdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WebViewActivity extends Activity {
    /**
     * Package-private so TermWebViewClient can hide it after a load.
     */
    View loadingView;
    private WebView webView;

    private static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != webView){
            webView.destroy();
        }
    }

    /**
     * The URL travels only in the intent extra, so a recreated activity reads the same intent and
     * reloads the same page.
     */
    static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    private void initViews() {
        setContentView(R.layout.domi_activity_cser_webview);
        loadingView = findViewById(R.id.vloading);
        loadingView.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.cus_ser_web_view);

        String url = getIntent().getStringExtra(EXTRA_URL);
        LogUtil.e("url:" + url);
        loadPage(url);

    }

    private void loadPage(String url) {
        if(null == webView){
            LogUtil.e("WebViewActivity webView is null");
            return;
        }

        //对webView进行各种设置
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // Fetches from the network each time instead of serving a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        // Settings and client are in place before loadUrl, so the first load already uses them and
        // reports its finish to the loading view.
        webView.setWebViewClient(new TermWebViewClient(this));
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }
}
