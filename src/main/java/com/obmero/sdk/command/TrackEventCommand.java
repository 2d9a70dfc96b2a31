/*
 * Forwards the event name and params to JMData.onEvent. onStart never delivers or fails, so the
 * completion is left unsettled.
 */
package com.obmero.sdk.command;

import com.base.log.JMData;
import com.obmero.sdk.model.TrackEventParams;
import com.obmero.sdk.task.SdkTask;

public class TrackEventCommand extends SdkTask<TrackEventParams, Object> {
    @Override
    protected void onStart(TrackEventParams in, SdkTask<TrackEventParams, Object>.TaskCompletion taskCompletion) {
        JMData.onEvent(in.getEventName(), in.getEventParams());
    }

    @Override
    public String getTaskName() {
        return null;
    }
}
