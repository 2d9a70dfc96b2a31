package com.obmero.sdk.command.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证信息查询结果，data 为服务器返回的 JSON 文本
 */
public class IdCardResponse {
    private final String data;

    public IdCardResponse(String data) {
        this.data = data;
    }

    public JSONObject getJson() throws JSONException {
        return new JSONObject(data);
    }
}
