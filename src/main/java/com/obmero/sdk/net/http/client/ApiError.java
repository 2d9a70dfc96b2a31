package com.obmero.sdk.net.http.client;

import org.json.JSONObject;

/**
 * The status of a server answer: {"code": 0, "message": "..."}; code 0 is success.
 */
public class ApiError {
    int code = -1;
    String message = "";

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    static ApiError parse(JSONObject status) {
        if (status == null) {
            return new ApiError(-1, "no status");
        }
        return new ApiError(status.optInt("code", -1), status.optString("message", status.optString("msg")));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}";
    }
}
