package com.obmero.sdk.command.model;

/**
 * Finish message of the exit-game command.
 */
public class ExitResult {
    private final String message;

    public ExitResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
