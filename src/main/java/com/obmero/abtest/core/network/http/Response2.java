package com.obmero.abtest.core.network.http;

/** An HTTP answer; body is the converted 2xx body, null for other codes. */
public class Response2<T> {
    private final int code;
    private final String message;
    private final T body;
    private final String errorText;

    public Response2(int code, String message, T body, String errorText) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.errorText = errorText;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public String errorMessage() {
        return "HTTP " + code + " " + message + (errorText == null ? "" : ": " + errorText);
    }

    public Exception error() {
        return isSuccessful() ? null : new Exception(errorMessage());
    }
}
