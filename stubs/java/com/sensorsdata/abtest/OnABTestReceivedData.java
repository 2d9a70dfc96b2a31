package com.sensorsdata.abtest;

/**
 * Stand-in for Sensors Data's A/B testing SDK (not served by any registry): receives a fetched
 * variable, or the default, on the main thread.
 */
public interface OnABTestReceivedData<T> {
    void onResult(T result);
}
