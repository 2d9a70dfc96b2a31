package com.obmero.abtest;

/**
 * Why online params could not be had: 1000 a server or data error, 1001 a timeout with no cache.
 */
public class DomiABTestError {
    private final int errorCode;
    private final String errorMessage;

    public DomiABTestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "DomiABTestError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
