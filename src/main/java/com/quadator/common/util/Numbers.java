/*
 * Static helpers that round milliseconds up to whole seconds and turn a Number or numeric String
 * into a Double, throwing ClassCastException for anything else.
 */
package com.quadator.common.util;

public class Numbers {
    private Numbers() {
    }

    /**
     * 毫秒转秒
     */
    public static long convertMillisecondsToSecondsRoundedUp(long milliseconds) {
        // Any positive remainder adds one second: 1500 gives 1 + 1 = 2 and 2000 gives 2, while
        // -1500 gives -1.
        return milliseconds / 1000 + (milliseconds % 1000 > 0 ? 1 : 0);
    }

    /**
     * object转Double
     */
    public static Double parseDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                throw new ClassCastException("Unable to parse " + value + " as double.");
            }
        }
        // Null and non-numeric types reach this line.
        throw new ClassCastException("Unable to parse " + value + " as double.");
    }
}
