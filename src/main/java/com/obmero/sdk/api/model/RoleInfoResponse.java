package com.obmero.sdk.api.model;

/**
 * Finish message of the role report.
 */
public class RoleInfoResponse {
    private final String message;

    public RoleInfoResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
