package com.quadator.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Json {
    private Json() {
    }

    /**
     * 一层JSON对象转为字符串Map；空串或null得到空Map
     */
    public static Map<String, String> jsonStringToMap(String jsonParams) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (jsonParams == null || jsonParams.length() == 0) {
            return map;
        }
        JSONObject json = new JSONObject(jsonParams);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
