/*
 * Adds an "x-client-req-id" header to requests whose encoded path is registered in
 * SpecialPathRegistry. For those paths, encryptPath builds a uid#path#uuid#timestamp string,
 * AES-encrypts it with the app key and Base64-encodes it. encodeValue then makes the value legal
 * for an HTTP header. Other requests pass through with their headers copied unchanged.
 */
package com.welsatra.card.vip.net.interceptor;

import com.welsatra.card.vip.manager.LocalConfigManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.paths.SpecialPathRegistry;
import com.welsatra.card.vip.utils.AesUtils;
import com.welsatra.card.vip.utils.Base64Util;
import com.ralradex.base.common.runtime.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SpecialHeaderInterceptor implements Interceptor {
    /**
     * 构建header
     */
    private Headers.Builder buildHeaders(Request request) {
        Headers.Builder headerBuilder = request.headers().newBuilder();
        HttpUrl url = request.url();
        // encodedPath excludes the query string, so "/bc/v1/activity/lottery/draw?x=1" still
        // matches the registry's exact entry.
        String urlPath = url.encodedPath();
        LogUtils.debug("SpecialHeaderinterceptor","urlPath is "+urlPath);
        //特殊路径的请求需带上该值
        if(SpecialPathRegistry.getInstance().isSpecialPath(urlPath)) {
            headerBuilder.add("x-client-req-id",encodeValue(encryptPath(urlPath)));
        }

        return headerBuilder;
    }


    /**
    * HttpHeaders值有效性检测，含非法字符时URL编码
    */
    private static String encodeValue(String value) {
        if (value == null) {
            return "null";
        }

        // Header values may not contain line breaks, so any newline, for example from wrapped
        // Base64, is dropped first: "ab\ncd" becomes "abcd".
        String strippedValue = value.replace("\n", "");

        for (int i = 0, length = strippedValue.length(); i < length; i++) {
            char c = strippedValue.charAt(i);

            // A single control character or non-ASCII character causes the whole value to be
            // URL-encoded: "a\tb" becomes "a%09b". Printable ASCII is returned as is.
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    return URLEncoder.encode(strippedValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return strippedValue;
                }
            }
        }
        return strippedValue;
    }



    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The builder starts from the request's existing headers, so replacing the header set
        // keeps them all.
        Headers.Builder builder = buildHeaders(request);

        Request finalRequest = request.newBuilder()
                .headers(builder.build())
                .build();

        return chain.proceed(finalRequest);
    }

    /**
     * 用户uid+"#"+请求地址+"#"+uuid+"#"+timestamp 加密后再编码
     */
    private String encryptPath(String path) {
        String uid = UserManager.getInstance().getUid();
        // A fresh random UUID and millisecond timestamp make the value differ on every request,
        // even for the same path and user.
        UUID uuid = UUID.randomUUID();
        // Dashes are removed, leaving 32 hex characters.
        String uuidRemove = uuid.toString().replace("-", "");
        long timestamp = System.currentTimeMillis();
        String str = uid+"#"+path+"#"+uuidRemove+"#"+timestamp;
        LogUtils.debug("SpecialHeaderinterceptor","str is "+str);
        byte[] encrypt = AesUtils.encrypt(str.getBytes(StandardCharsets.UTF_8), LocalConfigManager.getAppKey().getBytes(StandardCharsets.UTF_8));
        String encrypt64 = Base64Util.encode(encrypt);
        LogUtils.debug("SpecialHeaderinterceptor","encrypt is "+encrypt64);
        return encrypt64;
    }
}
