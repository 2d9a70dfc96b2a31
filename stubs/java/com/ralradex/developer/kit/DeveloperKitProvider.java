package com.ralradex.developer.kit;

import android.app.Application;

import com.ralradex.base.developer.api.DeveloperCallback;
import com.ralradex.base.developer.api.DeveloperKitService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the developer kit (the provider that DeveloperManager loads by name; it is not part
 * of the tree). A setting overrides a key when the system property "developer.kit." + key is set,
 * e.g. -Ddeveloper.kit.HOST_DEFUALT_API=http://127.0.0.1:8080; other keys get the caller's
 * default. The properties are read on each call.
 */
public class DeveloperKitProvider implements DeveloperKitService {

    public static final String PREFIX = "developer.kit.";

    @Override
    public void init(Application application) {
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = System.getProperty(PREFIX + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    @Override
    public Long getLong(String key, long defaultValue) {
        String value = System.getProperty(PREFIX + key);
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        return System.getProperty(PREFIX + key, defaultValue);
    }

    /**
     * The kit offers no APIs of its own: every call is answered as failed, naming the api.
     */
    @Override
    public void callApi(String api, Map<String, Object> request, DeveloperCallback callback) {
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("api", api);
            callback.onResult(false, result);
        }
    }
}
