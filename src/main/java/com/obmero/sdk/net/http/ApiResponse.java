package com.obmero.sdk.net.http;

import com.obmero.sdk.net.http.client.ApiResult;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * An HTTP answer: its code and, for a 2xx answer, the parsed body (body, getBody and getResult
 * are the same). For other codes the body is null and getException describes the failure.
 */
public class ApiResponse<T> {
    final int code;
    final String message;
    final T body;
    final String errorText;

    ApiResponse(int code, String message, T body, String errorText) {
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

    public int getFailure() {
        return code;
    }

    public String message() {
        return message;
    }

    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public T getResult() {
        return body;
    }

    /** The raw text of the answer. */
    public String bodyText() {
        return body != null ? body.toString() : errorText;
    }

    /** The data part of the server's answer, as JSON text. */
    public String getData() {
        return body instanceof ApiResult ? ((ApiResult) body).getData() : null;
    }

    public String getFinishMessage() {
        return getData();
    }

    public ResponseBody errorBody() {
        return errorText == null ? null : ResponseBody.create(errorText, MediaType.parse("application/json"));
    }

    public Throwable getThrowable() {
        return isSuccessful() ? null : new Exception("HTTP " + code + " " + message);
    }

    public Throwable getException() {
        return getThrowable();
    }
}
