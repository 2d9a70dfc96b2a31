package com.quadator.common.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    private enum TimerState {
        STARTED,
        STOPPED
    }
    private long stopTime;
    private long startTime;
    private TimerState state = TimerState.STOPPED;

    public Timer() {
    }

    /**
     * A stopped timer measures up to stopTime and a running one up to now. Nanoseconds truncate,
     * so 1,999,999 ns reads as 1 ms.
     */
    public long getTime() {
        long endTime = state == TimerState.STARTED ? System.nanoTime() : stopTime;

        return TimeUnit.MILLISECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS);
    }

    public void start() {
        startTime = System.nanoTime();
        state = TimerState.STARTED;
    }

    public void stop() {
        if (state != TimerState.STARTED) {
            throw new IllegalStateException("EventTimer was not started.");
        }
        state = TimerState.STOPPED;
        stopTime = System.nanoTime();
    }
}
