/*
 * Handles the WebView's browser-side events for BaseWebViewFragment. A location prompt goes
 * through LocationHelper when the WebView's context is a FragmentActivity; otherwise it falls back
 * to the default behaviour. File chooser requests go to the fragment's showOptions. Page titles
 * mark error pages on old devices and are passed on to the fragment's registered callbacks. It
 * reads the fragment's webView and mWebViewClientCallbacks directly, so the fragment must have set
 * both before these events arrive.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.utils.LocationHelper;
import com.welsatra.card.vip.webbridge.JsBridge;

import java.util.Iterator;

class BaseWebViewChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    BaseWebViewChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The answer to callback is deferred: GeolocationPermissionListener gives it once
        // LocationHelper reports a result.
        Context context = JsBridge.unwrapContext(fragment.webView);
        if (context instanceof FragmentActivity) {
            LocationHelper.ensureLocationEnabled((FragmentActivity) context, new GeolocationPermissionListener(this, callback, origin));
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fragment.showOptions(filePathCallback);
        // Returning true tells WebView that the app now owns filePathCallback, so showOptions must
        // answer it later.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Below API 23, error pages are recognised by their title
        if (Build.VERSION.SDK_INT < 23) {
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                fragment.ShowPage(true);
            }
        }
        // Each callback gets the fragment's webView, not the view argument, and a null list skips
        // the loop entirely.
        if (fragment.mWebViewClientCallbacks != null) {
            Iterator it = fragment.mWebViewClientCallbacks.iterator();
            while (it.hasNext()) {
                ((IWebViewFragment.WebViewClientCallback) it.next()).onReceivedTitle(fragment.webView, title);
            }
        }
    }
}
