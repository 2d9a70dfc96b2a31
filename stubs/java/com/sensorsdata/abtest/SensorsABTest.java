package com.sensorsdata.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Sensors Data's A/B testing SDK (not served by any registry). asyncFetchABTest
 * POSTs {"distinct_id", "param_name"} as JSON to the configured URL, which answers with a JSON
 * object of variables by name. The variable is handed on when its type is the default's type;
 * with no start, a failed request or another type, the default is.
 */
public class SensorsABTest {

    private static volatile SensorsABTest instance;

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SensorsABTest(String url) {
        this.url = url;
    }

    public static SensorsABTest startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
        instance = new SensorsABTest(options.url);
        return instance;
    }

    public static SensorsABTest shareInstance() {
        SensorsABTest current = instance;
        return current != null ? current : new SensorsABTest(null);
    }

    public <T> void asyncFetchABTest(final String paramName, final T defaultValue, final OnABTestReceivedData<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T value = fetch(paramName, defaultValue);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(value);
                        }
                    }
                });
            }
        }, "SensorsABTest").start();
    }

    @SuppressWarnings("unchecked")
    private <T> T fetch(String paramName, T defaultValue) {
        if (url == null || url.isEmpty()) {
            return defaultValue;
        }
        HttpURLConnection conn = null;
        try {
            JSONObject request = new JSONObject();
            request.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId());
            request.put("param_name", paramName);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return defaultValue;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            Object value = new JSONObject(body.toString("UTF-8")).opt(paramName);
            if (value == null || defaultValue == null) {
                return defaultValue;
            }
            return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
