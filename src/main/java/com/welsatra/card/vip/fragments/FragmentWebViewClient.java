/*
 * Routes a fragment's WebView callbacks back into the fragment. It clears history when asked and
 * updates the fragment's loaded state, error state and URL when pages finish or fail. It forwards
 * start and finish events to any registered callbacks and offers each request to a shared
 * interceptor chain. Native payment or scheme handling may claim a navigation before the WebView
 * loads it. State moves through fragment fields such as isFinishFirst, isError and currentUrl,
 * which this client writes.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.webcache.WebViewFactory;
import com.welsatra.card.vip.web.intercept.InterceptorChain;

class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // A clear is wanted when the view carries the LOCK tag (compared by reference) or the
        // blank page loads; the tag is reset afterward, so one request clears once.
        if (fragment.webView.getTag(R.id.TAG_CLEAR_HISTORY) == WebViewFactory.LOCK || "about:blank".equals(url)) {
            fragment.webView.clearHistory();
            // false clears only the in-memory cache and keeps disk files.
            fragment.webView.clearCache(false);
            fragment.webView.clearView();
            fragment.webView.setTag(R.id.TAG_CLEAR_HISTORY, null);
        }
        // The blank page is never recorded in history.
        if ("about:blank".equals(url)) {
            return;
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        fragment.isFinishFirst = true;
        // An error page shown by onReceivedError stays up; only a load without errors reveals the
        // content.
        if (!fragment.isError) {
            fragment.ShowPage(fragment.isError);
        }
        fragment.currentUrl = url;
        fragment.closeLoadingDialog();
        if (fragment.mWebViewClientCallbacks != null) {
            for (IWebViewFragment.WebViewClientCallback callback:fragment.mWebViewClientCallbacks) {
                callback.onPageFinished(webView, url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (fragment.mWebViewClientCallbacks != null) {
            for (IWebViewFragment.WebViewClientCallback callback:fragment.mWebViewClientCallbacks) {
                callback.onPageStarted(webView, url, favicon);
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        String failingUrl = webResourceRequest.getUrl().toString();
        String getUrl = fragment.getURL(fragment.getContext());
        if (getUrl.endsWith("/")) {
            getUrl = getUrl.substring(0, getUrl.length() - 1);
        }
        if (failingUrl.endsWith("/")) {
            failingUrl = failingUrl.substring(0, failingUrl.length() - 1);
        }
        boolean isSameUrl = getUrl.substring(getUrl.indexOf("://") + 1).equals(failingUrl.substring(failingUrl.indexOf("://") + 1));
        // Only a failure of the fragment's own page shows the error state; failed subresources get
        // the default handling.
        if (isSameUrl) {
            fragment.ShowPage(true);
        } else {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        WebResourceResponse response = InterceptorChain.getInstance().intercept(webView, webResourceRequest);
        // A null from the chain means no interceptor answered, so the WebView fetches the resource
        // normally.
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true stops the WebView from loading the URL; the payment check runs first, and
        // scheme handling runs only if it declines.
        return fragment.tryPayWithNative(webView, webResourceRequest.getUrl().toString(), fragment.getContext())
                || fragment.shouldOverrideUrlWithScheme(webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return fragment.tryPayWithNative(webView, url, fragment.getContext())
                || fragment.shouldOverrideUrlWithScheme(url);
    }
}
