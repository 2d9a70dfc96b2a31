package com.quadator.mobileads;

public enum ImodErrorCode implements ImodError {
    ADAPTER_INITIALIZATION_SUCCESS(0, "Adapter initialization succeeded."),
    NO_FILL(1, "No ads found."),
    NETWORK_NO_FILL(2, "Third-party network failed to provide an ad."),
    NETWORK_TIMEOUT(3, "Third-party network failed to respond in a timely manner."),
    NO_CONNECTION(4, "No internet connection detected."),
    ADAPTER_CONFIGURATION_ERROR(5, "Adapter configuration error."),
    MISSING_AD_UNIT_ID(6, "Unable to fetch an ad for this ad unit ID."),
    VIDEO_NOT_AVAILABLE(7, "No video loaded for ad unit."),
    INTERNAL_ERROR(8, "Unable to serve ad due to invalid internal state."),
    EXPIRED(9, "Ad expired since it was not shown in time."),
    UNSPECIFIED(10, "Unspecified error.");

    private final int code;
    private final String message;

    ImodErrorCode(int code, String message) {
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
