/*
 * Builds the JSON reply {"code": n, "data": {...}}. The data object is put into the response once,
 * at construction, so later putData calls still appear in toString.
 */
package com.welsatra.card.vip.webbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResponse {

    private JSONObject response;
    private JSONObject data;

    public JsResponse() {
        // Defaults to SUCCESS, which is code 0.
        this(ResultCode.SUCCESS);
    }

    public JsResponse(ResultCode resultCode) {
        response = new JSONObject();
        data = new JSONObject();
        try {
            response.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setCode(resultCode.code);
    }

    public JsResponse setCode(int code) {
        try {
            response.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public <T> JsResponse putData(String key, T value) {
        try {
            // putOpt skips the pair when the key or the value is null, so null values never appear
            // in data.
            data.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getDataValue(String key) {
        try {
            // Returns "" for a missing key. A value that is not a String throws
            // ClassCastException, and that exception is not caught.
            return (String) data.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Get the response string
     *
     * @return corresponding Response string
     */
    @Override
    public String toString() {
        return response.toString();
    }
}
