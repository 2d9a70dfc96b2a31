package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for Xiaomi push (not served): a message the push service delivers (a notification or
 * a pass-through message).
 */
public class MiPushMessage implements Serializable {
    private String title;
    private String description;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content + "}";
    }
}
