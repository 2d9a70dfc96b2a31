/*
 * Holds one online-parameters reply: a ResponseStatus plus the data payload as a string, which
 * defaults to empty rather than null.
 */
package com.obmero.abtest.net.retry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：拉取实验参数接口bean
 */
public class ParamsResponse {
    ResponseStatus status;
    String data = "";

    public String getData() {
        return data;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    /**
     * Serializes as a JSON object with the status under state and the payload under data. Each put
     * has its own try, so a failure on one key still keeps the other.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", status.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
