/*
 * Checked exception holding either a message or a wrapped cause, and nothing more.
 */
package com.quadator.exceptions;

public class UrlParseException extends Exception {
    public UrlParseException(String message) {
        super(message);
    }

    public UrlParseException(Throwable cause) {
        super(cause);
    }
}
