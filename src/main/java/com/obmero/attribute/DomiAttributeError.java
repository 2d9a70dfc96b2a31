package com.obmero.attribute;

/**
 * Why the domestic attribution request failed: the HTTP or server code and its message.
 */
public class DomiAttributeError {
    private final int code;
    private final String message;

    public DomiAttributeError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DomiAttributeError{code=" + code + ", message=" + message + "}";
    }
}
