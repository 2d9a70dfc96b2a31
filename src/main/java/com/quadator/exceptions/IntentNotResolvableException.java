/*
 * Checked exception carrying either a wrapped cause or a message, with no extra state.
 */
package com.quadator.exceptions;

public class IntentNotResolvableException extends Exception {

    public IntentNotResolvableException(Throwable cause) {
        super(cause);
    }

    public IntentNotResolvableException(String message) {
        super(message);
    }
}
