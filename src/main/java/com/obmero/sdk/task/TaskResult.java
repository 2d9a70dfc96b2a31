/*
 * Outcome of one task run, built from either data or an error.
 */
package com.obmero.sdk.task;

import com.obmero.core.info.DomiSDKError;

public class TaskResult<FinishMessage> {
    FinishMessage data = null;
    DomiSDKError error = null;

    public TaskResult(DomiSDKError error) {
        this.error = error;
    }

    public TaskResult(FinishMessage data) {
        this.data = data;
    }

    public DomiSDKError getError() {
        return this.error;
    }

    public FinishMessage getData() {
        return this.data;
    }

    /**
     * Success means only that error is null, so a result built from null data still counts as a
     * success.
     */
    public boolean hasError() {
        return this.error != null;
    }

    public boolean isSuccess() {
        return !this.hasError();
    }
}
