package com.quadator.nativeads;

import com.quadator.mobileads.ImodError;

public enum NativeErrorCode implements ImodError {
    EMPTY_AD_RESPONSE(1, "Server returned empty response."),
    NATIVE_ADAPTER_CONFIGURATION_ERROR(2, "Native adapter configuration error.");

    private final int code;
    private final String message;

    NativeErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getIntCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
