package com.obmero.sdk.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer handed to the caller as JSON. Text that is not a JSON object throws
 * IllegalArgumentException.
 */
public class JsonResponse {
    private final JSONObject json;

    public JsonResponse(String text) {
        try {
            this.json = new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + text, e);
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
