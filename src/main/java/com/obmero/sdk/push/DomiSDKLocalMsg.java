package com.obmero.sdk.push;

import com.base.IPublic;

import org.json.JSONObject;

/**
 * 本地推送消息。title 为标题，message 为内容；jsonData 带发送时间：
 * date（yyyyMMdd），hour（00-23），min（00-59）
 */
public class DomiSDKLocalMsg implements IPublic {
    private String id;
    private String title;
    private String subtitle;
    private String content;
    private String date;
    private String hour;
    private String min;

    public DomiSDKLocalMsg(String id, String title, String subtitle, String message, String jsonData) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.content = message;
        try {
            JSONObject json = new JSONObject(jsonData);
            date = json.optString("date", null);
            hour = json.optString("hour", null);
            min = json.optString("min", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
