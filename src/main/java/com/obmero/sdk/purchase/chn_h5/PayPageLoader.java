/*
 * A Runnable that builds an invisible full-window WebView for the pay page and attaches it to the
 * handler's root view. It must run on the UI thread, which loadPayPage ensures.
 */
package com.obmero.sdk.purchase.chn_h5;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.base.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
class PayPageLoader
        implements Runnable {

    final ChnH5PayHandler owner;
    final String payUrl;
    final String referer;

    PayPageLoader(ChnH5PayHandler owner,
                  String url,
                  String referer) {
        this.owner = owner;
        this.payUrl = url;
        this.referer = referer;
    }

    @Override
    public void run() {
        // 这里用于加载微信和支付宝H5支付用的form表单页面，以及请求拉起支付宝H5支付
        WebView view = new WebView(owner.activity);
        //设置是否可执行JavaScript脚本，默认false
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDefaultTextEncodingName("utf-8");

        view.setWebChromeClient(new WebChromeClient());
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        // 打开微信/支付宝h5支付页面
        LogUtil.d("payUrl:" + payUrl);
        // With a referer, the string is a URL, loaded with a Referer header. Without one, it is
        // treated as HTML markup, such as a form, and rendered directly.
        if (referer != null) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", referer);
            view.loadUrl(payUrl, extraHeaders);
            SensorsDataAutoTrackHelper.loadUrl2(view, payUrl, extraHeaders);
        } else {
            view.loadDataWithBaseURL(null, payUrl, "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(view, null, payUrl, "text/html", "utf-8", null);
        }
        view.requestFocus();

        // Alpha 0 keeps the page out of sight while it still loads and can redirect to a wallet
        // scheme.
        view.setAlpha(0);
        FrameLayout.LayoutParams aLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        owner.rootView.addView(view, aLayoutParams);
        // The client sends navigations to handleUrl and removes this view once a page finishes.
        view.setWebViewClient(new PayWebViewClient(this));

    }
}
