package com.obmero.sdk.model;

import com.obmero.sdk.task.TaskStartInfo;

import java.util.Map;

/**
 * An event to record: its name and parameters.
 */
public class TrackEventParams extends TaskStartInfo {
    private final String eventName;
    private final Map eventParams;

    public TrackEventParams(String eventName, Map eventParams) {
        super(null);
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public String getEventName() {
        return eventName;
    }

    public Map getEventParams() {
        return eventParams;
    }
}
