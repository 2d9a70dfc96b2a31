package com.obmero.abtest.core.config.online.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the params of online params data (see OnlineParamsData) as one map: the user's params,
 * then each experiment's params over them.
 */
public class OnlineParamsParser {
    private final String version;
    private final Map<String, Object> experiments = new HashMap<>();

    public OnlineParamsParser(JSONObject json) {
        version = json.optString("version");
        putAll(json.optJSONObject("params"));
        JSONArray array = json.optJSONArray("experiments");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                putAll(item.optJSONObject("params"));
            }
        }
    }

    private void putAll(JSONObject params) {
        if (params == null) {
            return;
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.opt(key);
            if (value != null && value != JSONObject.NULL) {
                experiments.put(key, value);
            }
        }
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getExperiments() {
        return experiments;
    }
}
