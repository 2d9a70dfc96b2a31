/*
 * Receives whether A/B test initialization succeeded; it is passed to DomiABTestClient.init and
 * retryInit.
 */
package com.obmero.abtest;

public interface DomiABTestInitCallback {
    void onInitResult(boolean isSuccess);
}
