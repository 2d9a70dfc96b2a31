package com.obmero.sdk.model;

/**
 * Finish message of the SDK init.
 */
public class SdkInitResult {
    private final String result;

    public SdkInitResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
