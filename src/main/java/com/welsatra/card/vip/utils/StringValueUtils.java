package com.welsatra.card.vip.utils;

public class StringValueUtils {

    /**
     * The first value that is neither null nor empty, or the last one.
     */
    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return values.length == 0 ? null : values[values.length - 1];
    }
}
