package com.obmero.sdk.net.http.client;

import org.json.JSONObject;

/**
 * The SDK server's answer: {"status": {"code", "message"}, "data": {...}}. getStatus, getState
 * and getError name the same status; getData and getBody the same data, as JSON text.
 */
public class ApiResult {
    final String raw;
    final ApiError status;
    final String data;

    ApiResult(String raw, ApiError status, String data) {
        this.raw = raw;
        this.status = status;
        this.data = data;
    }

    /** Parses a body; text that is not a JSON object is an error. */
    public static ApiResult parse(String raw) throws org.json.JSONException {
        JSONObject json = new JSONObject(raw);
        JSONObject status = json.optJSONObject("status");
        if (status == null) {
            status = json.optJSONObject("state");
        }
        Object data = json.opt("data");
        return new ApiResult(raw, ApiError.parse(status), data == null || data == JSONObject.NULL ? "" : data.toString());
    }

    public ApiError getStatus() {
        return status;
    }

    public ApiError getState() {
        return status;
    }

    public ApiError getError() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getBody() {
        return data;
    }

    @Override
    public String toString() {
        return raw;
    }
}
