package com.obmero.push.core;

/**
 * 推送消息，payload 为消息的跳转地址
 */
public class DomiPushMessage {
    private String platform;
    private String title;
    private String description;
    private String payload;
    private boolean passThrough;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    @Override
    public String toString() {
        return "DomiPushMessage{platform='" + platform + "', title='" + title + "', payload='" + payload
                + "', passThrough=" + passThrough + '}';
    }
}
