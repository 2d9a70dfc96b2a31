package com.welsatra.card.vip.utils;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a JSONObject into a React Native map, recursing into nested objects.
 */
public class JsonToMapConverter {

    public static WritableMap toWritableMap(JSONObject json) {
        WritableMap writableMap = new WritableNativeMap();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = json.get(key);
                if (value instanceof JSONObject) {
                    writableMap.putMap(key, toWritableMap((JSONObject) value));
                } else if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    writableMap.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    writableMap.putString(key, (String) value);
                } else {
                    writableMap.putString(key, value.toString());
                }
            } catch (JSONException e) {
                // A key that fails is skipped, and the rest of the map is still filled.
                e.printStackTrace();
            }

        }
        return writableMap;
    }
}
