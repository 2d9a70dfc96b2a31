package com.obmero.sdk.model;

/**
 * Finish message of the app init.
 */
public class AppInitResult {
    private final String result;

    public AppInitResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
