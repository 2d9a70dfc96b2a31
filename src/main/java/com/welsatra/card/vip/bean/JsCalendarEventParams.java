package com.welsatra.card.vip.bean;

/**
 * A calendar reminder a web page asks for (addCalendarEvent): times in milliseconds, previousTime
 * how long before the start to remind, repeatMode a recurrence frequency (DAILY, WEEKLY ...) or
 * empty.
 */
public class JsCalendarEventParams {
    private String title;
    private String desc;
    private long startTime;
    private long endTime;
    private long previousTime;
    private boolean hasAlarm;
    private String repeatMode;
    private long repeatCount;
    private long repeatInterval;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPreviousTime() {
        return previousTime;
    }

    public boolean getHasAlarm() {
        return hasAlarm;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public long getRepeatCount() {
        return repeatCount;
    }

    public long getRepeatInterval() {
        return repeatInterval;
    }
}
