/*
 * Connects the hidden pay WebView to ChnH5PayHandler. Both shouldOverrideUrlLoading overloads
 * delegate to handleUrl, and a finished page detaches the view. Load errors and SSL errors report
 * error 108 and close the activity through the listener.
 */
package com.obmero.sdk.purchase.chn_h5;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

@SuppressWarnings("unused")
class PayWebViewClient
        extends WebViewClient {

    final PayPageLoader owner;

    PayWebViewClient(PayPageLoader owner) {
        super();

        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("shouldOverrideUrlLoading(WebView view, String url)" + url);
        Uri uri = Uri.parse(url);
        // Returning handleUrl's value keeps wallet and other non-web schemes out of the WebView,
        // while http and https load normally.
        return owner.owner.handleUrl(uri);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        LogUtil.d("shouldOverrideUrlLoading(WebView view, WebResourceRequest request)" + request.getUrl().getHost() + " " + request.getUrl().getScheme());
        return owner.owner.handleUrl(request.getUrl());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtil.d("onPageFinished");
        // Removing the view after the page finishes leaves nothing behind in the window. The null
        // check skips removal when no root view was recorded.
        if (this.owner.owner.rootView != null) {
            this.owner.owner.rootView.removeView(view);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.e("onReceivedError---" + description);
        // The WebView error code becomes the underlying code of error 10052. That error is
        // reported with result code 108, and then the listener closes the activity.
        owner.owner.callback.onError(108, DomiSDKError.newBuilder(10052)
                .setDomain("SDKErrorDomainSDKClient")
                .setUnderlyingCode(errorCode)
                .setMessage(description)
                .build());
        owner.owner.listener.onReady();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses are only logged and do not end the payment.
        LogUtil.i("onReceivedHttpError---" + "code:" + errorResponse.getStatusCode() + "---reason:" + errorResponse.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.e("onReceivedSslError---" + error);
        // Cancelling stops the load over the rejected certificate. The failure is then reported
        // like any other load error, using ERROR_FAILED_SSL_HANDSHAKE.
        handler.cancel();
        onReceivedError(view, ERROR_FAILED_SSL_HANDSHAKE, String.valueOf(error), error.getUrl());
    }
}
