package com.tencent.android.tpush;

/**
 * Stand-in for Tencent TPNS (not served): a local notification, shown on its date (yyyyMMdd,
 * today when blank) at its hour and minute.
 */
public class XGLocalMessage {
    private int type = 1;
    private String title = "";
    private String content = "";
    private String date = "";
    private String hour = "00";
    private String min = "00";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
