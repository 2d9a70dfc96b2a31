/*
 * Builds and caches the Retrofit setup that the API interfaces run on, and turns those interfaces
 * into callable services. A lazily created singleton registers the shared request headers once, in
 * its constructor. retrofitFor then builds one Retrofit per host string on first use, with Gson
 * conversion, ApiCallAdapterFactory, and an OkHttp client that carries the auth, server-time,
 * common-header, special-header and logging interceptors. createService passes the interface, the
 * chosen Retrofit and ResponseCheckCallback to ApiFactory.create.
 */
package com.welsatra.card.vip.net;

import android.os.Build;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.net.interceptor.AuthTokenInterceptor;
import com.welsatra.card.vip.net.interceptor.ServerTimeInterceptor;
import com.welsatra.card.vip.net.interceptor.SpecialHeaderInterceptor;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.LocalConfigManager;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.utils.AesUtils;
import com.welsatra.card.vip.utils.Base64Util;
import com.welsatra.card.vip.utils.MapTypeAdapter;
import com.google.gson.GsonBuilder;

import delegate.net.http.client.call.core.ApiCallAdapterFactory;
import delegate.net.http.client.call.core.ApiFactory;
import delegate.net.http.client.header.HeaderManager;
import delegate.net.http.client.interceptor.CommonHeaderInterceptor;
import delegate.net.http.client.interceptor.LogInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Retrofit rejects a base URL whose path does not end in "/", which is why the slash is
     * appended; hosts passed to retrofitFor need the same ending.
     */
    public static final String baseUrl = AppConfig.defaultApiHost + "/";

    private static ApiClient instance;
    private Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * The JVM loads Holder, and so constructs the ApiClient, only when getInstance first reads
     * Holder.INSTANCE.
     */
    private static class Holder {
        static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = Holder.INSTANCE;
        }

        return instance;

    }

    /**
     * Runs only from the constructor, so every value computed here, including the encrypted X-CI
     * string, is fixed when the singleton is first built.
     */
    private void initHeaders() {

        HeaderManager.getInstance().addHeader("Content-type", "application/json;charset=UTF-8");
        HeaderManager.getInstance().addHeader("version", Build.VERSION.RELEASE);
        HeaderManager.getInstance().addHeader("os", "Android");
        HeaderManager.getInstance().addHeader("vc", String.valueOf(AppUtils.getVersionCode(BcBuyApplication.getContext())));
        HeaderManager.getInstance().addHeader("pn", BcBuyApplication.getContext().getPackageName());
        HeaderManager.getInstance().addHeader("versionName", AppUtils.getVersionName(BcBuyApplication.getContext()));

        // HeaderInfo JSON, encrypted with the app key and Base64-encoded
        HeaderManager.getInstance().addHeader("X-CI",
                Base64Util.encode(AesUtils.encrypt(HeaderInfo.getInstance().toJson().getBytes(StandardCharsets.UTF_8), LocalConfigManager.getAppKey().getBytes(StandardCharsets.UTF_8))));
    }

    public Retrofit defaultRetrofit() {
        return retrofitFor(baseUrl);
    }

    /**
     * Building the instance runs initHeaders, which reads BcBuyApplication.getContext(), so the
     * application context must be set before the first getInstance call.
     */
    private ApiClient() {
        initHeaders();
    }

    public Retrofit retrofitFor(String host) {
        Retrofit retrofit = retrofits.get(host);
        if (retrofit == null) {
            // OkHttp runs interceptors in the order added,
            // so LogInterceptor sees the request after the other four. Timeouts are 5 s connect,
            // 10 s read and 15 s write.
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder()
                                    .registerTypeAdapter(new MapTypeToken(this).getType(), new MapTypeAdapter())
                                    .create()
                            )
                    )
                    .addCallAdapterFactory(new ApiCallAdapterFactory())
                    .baseUrl(host)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new AuthTokenInterceptor())
                            .addInterceptor(new ServerTimeInterceptor())
                            .addInterceptor(new CommonHeaderInterceptor())
                            .addInterceptor(new SpecialHeaderInterceptor())
                            .addInterceptor(new LogInterceptor())
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build()
                    )
                    .build();
            // Later calls for this host reuse this Retrofit, its Gson setup (MapTypeAdapter bound
            // to exactly Map<String, Object>) and its own OkHttpClient.
            retrofits.put(host, retrofit);

        }
        return retrofit;
    }

    /**
     * Same as createService(service, baseUrl), because defaultRetrofit delegates to
     * retrofitFor(baseUrl).
     */
    public <T> T createService(Class<T> service) {
        return ApiFactory.create(service, defaultRetrofit(), ResponseCheckCallback.class);
    }

    /**
     * The first call for a new host builds and caches its Retrofit; later calls with the same host
     * string reuse it.
     */
    public <T> T createService(Class<T> service, String host) {
        return ApiFactory.create(service, retrofitFor(host), ResponseCheckCallback.class);
    }

}
