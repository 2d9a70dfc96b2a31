/*
 * Receives a parameter lookup result from DomiABTestClient.asyncGetABTest, typed by the default
 * value given.
 */
package com.obmero.abtest;

public interface DomiABTestReceivedDataCallback<T> {

    void onResult(DomiABTestOnlineParam<T> messageEvent);

}
