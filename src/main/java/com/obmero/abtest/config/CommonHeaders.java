package com.obmero.abtest.config;

import java.util.HashMap;
import java.util.Map;

public class CommonHeaders {

    Map<String, String> headers;

    public static CommonHeaders getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static CommonHeaders instance = new CommonHeaders();
    }

    private CommonHeaders() {
        headers = new HashMap<>();
        headers.put("Accept", "*/*");
    }

    /**
     * Returns the live map, so entries a caller adds reach all later requests.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
