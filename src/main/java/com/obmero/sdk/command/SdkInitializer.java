package com.obmero.sdk.command;

/**
 * Whether the app init (AppInitCommand, run by SDKInitProvider at process start) has run; the
 * commands that need it fail with 10009 before.
 */
final class SdkInitializer {
    private static volatile boolean initialized = false;

    private SdkInitializer() {
    }

    static boolean isInitialized() {
        return initialized;
    }

    static void setInitialized(boolean value) {
        initialized = value;
    }
}
