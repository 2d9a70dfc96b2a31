/*
 * Converts org.json objects into React Native bridge maps and arrays so they can be passed to
 * JavaScript. toWritableMap and toWritableArray call each other for nested objects and arrays, and
 * each value is mapped by its runtime type. Integers stay ints, doubles and longs become doubles,
 * and JSONObject.NULL becomes null. Any other type is stored as its toString text.
 */
package com.welsatra.card.vip.utils;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToMapConverter {

    public static WritableMap toWritableMap(JSONObject json) {
        WritableMap writableMap = new WritableNativeMap();
        // Keys come out in the JSONObject's own iteration order. A key whose value fails to
        // convert, including a JSONException thrown up from a nested array, is logged and skipped,
        // so the map can hold fewer entries than the JSON.
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = json.get(key);
                // JSONObject.NULL is not an instance of any of the earlier types, so it falls
                // through to its own branch.
                if (value instanceof JSONObject) {
                    writableMap.putMap(key, toWritableMap((JSONObject) value));
                } else if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    writableMap.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    writableMap.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    writableMap.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    // Longs are stored as doubles, so values above 2^53 lose precision. For
                    // example, 9007199254740993 becomes 9007199254740992.
                    writableMap.putDouble(key, ((Long) value).doubleValue());
                } else if (value instanceof JSONArray) {
                    writableMap.putArray(key, toWritableArray((JSONArray) value));
                } else if (value == JSONObject.NULL) {
                    writableMap.putNull(key);
                } else {
                    // Any other type falls back to its toString form.
                    writableMap.putString(key, value.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return writableMap;
    }

    /**
     * A JSONException from get is not caught per element. It propagates to the calling
     * toWritableMap, where the whole key holding this array is skipped.
     */
    private static WritableArray toWritableArray(JSONArray array) throws JSONException {
        WritableArray writableArray = new WritableNativeArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                writableArray.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                writableArray.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Integer) {
                writableArray.pushInt((Integer) value);
            } else if (value instanceof Double) {
                writableArray.pushDouble((Double) value);
            } else if (value instanceof Long) {
                writableArray.pushDouble(((Long) value).doubleValue());
            } else if (value instanceof Boolean) {
                writableArray.pushBoolean((Boolean) value);
            } else if (value == JSONObject.NULL) {
                writableArray.pushNull();
            } else {
                // Strings also land here, because this chain has no String branch; a String's
                // toString is the string itself.
                writableArray.pushString(value.toString());
            }
        }
        return writableArray;
    }
}
