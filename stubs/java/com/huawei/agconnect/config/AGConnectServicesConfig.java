package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Stand-in for Huawei AGConnect (not served): the app's AGConnect services configuration, a JSON
 * object that overlays merge into, key by key.
 */
public class AGConnectServicesConfig {

    private static AGConnectServicesConfig instance;
    private final JSONObject values = new JSONObject();

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    /** Reads the overlay's JSON and lays its keys over the configuration. */
    public void overlayWith(LazyInputStream overlay) {
        try (InputStream in = overlay.open()) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            synchronized (values) {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
