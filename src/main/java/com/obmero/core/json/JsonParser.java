package com.obmero.core.json;

import org.json.JSONObject;

import java.util.Map;

/**
 * A public view filled from the JSON of an internal object by JsonBinder.
 */
public interface JsonParser {
    void onGetData(JSONObject jsonObject, Map<String, Object> map);
}
