package com.welsatra.card.vip.webbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    private int code;
    private String domain;
    private String message;

    /**
     * constructor
     * @param code      error code
     * @param domain    domain
     * @param message   message
     */
    public ErrorInfo(ResultCode code, String domain, String message) {
        // Only the numeric code is kept, not the enum.
        this.code = code.code;
        this.domain = domain;
        this.message = message;
    }

    /**
     * Convert the error to JSON data
     * @return The JSON data corresponding to the error
     */
    @Override
    public String toString() {

        // Each put is guarded on its own, so one failing key doesn't drop the others.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // put with a null value removes the key, so a null domain or message is absent from
            // the JSON.
            jsonObject.put("domain", domain);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
