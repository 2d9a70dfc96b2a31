/*
 * Fetches some WebView GET requests through a shared OkHttp client instead of the WebView. It
 * copies the original headers and adds the package name, version name, version code and two
 * channel values. It then wraps a successful body as a WebResourceResponse whose MIME type comes
 * from the URL path's extension. Any request it declines or fails on yields null, which lets the
 * next step or the WebView handle it.
 */
package com.welsatra.card.vip.web.intercept;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.LocalConfigManager;
import com.ralradex.base.common.runtime.StringUtils2;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用 OkHttp 进行请求<br>
 * 请求时，在原有 Header 之外加入了应用包名、版本、渠道等 Header。<br>
 */
public class NetworkInterceptor implements WebRequestInterceptor {

    /**
     * One client serves every request, so the connection pool and dispatcher are shared across all
     * instances.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public WebResourceResponse intercept(WebView view, WebResourceRequest request) {
        return fetchRemote(request);
    }

    /**
     * Returns null to let the WebView load the URL itself. This happens for non-GET requests, for
     * URLs with no file extension that don't end in "/", when the body is missing, for a
     * non-successful status, and on any thrown error.
     */
    private WebResourceResponse fetchRemote(WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            // 没有后缀且不以 / 结尾的请求不拦截
            boolean target = !StringUtils2.isEmpty(MimeTypeMap.getFileExtensionFromUrl(url))
                    || url.endsWith("/");
            if (!target || !"GET".equalsIgnoreCase(request.getMethod())) {
                return null;
            }
            Headers.Builder builder = new Headers.Builder();
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                // The original headers are copied first, and Headers.Builder.add keeps duplicates
                // instead of replacing them.
                builder.add(header.getKey(), header.getValue());
            }
            builder.add("bcbuy-pn", BcBuyApplication.getContext().getPackageName());
            builder.add("bcbuy-pvn", AppUtils.getVersionName(BcBuyApplication.getContext()));
            builder.add("bcbuy-pvc", String.valueOf(AppUtils.getVersionCode(BcBuyApplication.getContext())));
            builder.add("bcbuy-pch", LocalConfigManager.getChannel());
            builder.add("bcbuy-web-alias", AppUtils.getChannel());
            Request okRequest = new Request.Builder()
                    .url(request.getUrl().toString())
                    .headers(builder.build())
                    .build();
            // execute is synchronous and blocks the calling thread until the response headers
            // arrive.
            Response execute = client
                    .newCall(okRequest)
                    .execute();
            if (execute.body() == null) {
                return null;
            }
            if (!execute.isSuccessful()) {
                execute.close();
                return null;
            }
            // The charset is fixed to utf-8 whatever the server sent. The open body stream passes
            // to the WebView, which reads the content from it.
            return new WebResourceResponse(getMimeType(request.getUrl().getPath()),
                    "utf-8",
                    execute.body().byteStream());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The method receives only the URL path, so query strings do not affect the extension lookup.
     */
    private String getMimeType(String url) {
        String fileExtensionFromUrl = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
        if (StringUtils2.isEmpty(fileExtensionFromUrl)) {
            // A path with no extension, such as one ending in "/", is served as HTML.
            return "text/html";
        }
        // MimeTypeMap returns null for an extension it does not know.
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
    }

}
