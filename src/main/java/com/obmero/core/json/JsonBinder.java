package com.obmero.core.json;

import com.obmero.sdk.login.token.AccessToken2;

import java.util.HashMap;

/**
 * Fills a public view from the stored token's JSON.
 */
public final class JsonBinder {
    private JsonBinder() {
    }

    public static void bind(JsonParser target, AccessToken2 source) {
        if (target == null || source == null) {
            return;
        }
        target.onGetData(source.toJson(), new HashMap<String, Object>());
    }
}
