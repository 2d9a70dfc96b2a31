/*
 * Retries the fragment's web page: it clears the error flag, reloads the current URL with the
 * shared headers, then reports both the load and the click to Sensors analytics.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

class ReloadClickListener implements View.OnClickListener {

    final BaseWebViewFragment fragment;

    ReloadClickListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        fragment.isError = false;
        WebView webView = fragment.webView;
        // The URL and headers are fetched once and reused, so the load and the analytics call see
        // the same values.
        String url = fragment.getURL(fragment.getContext());
        Map map = BaseWebViewFragment.getHeader();
        webView.loadUrl(url, map);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url, map);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
