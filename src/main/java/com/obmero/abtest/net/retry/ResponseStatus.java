/*
 * Carries a reply's numeric code and message and renders both as a JSON object with keys code and
 * msg. The default code of -1 counts as failure under RetryExecutor.isSuccess, which accepts only
 * code 0.
 */
package com.obmero.abtest.net.retry;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStatus {
    int code = -1;
    String msg = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
