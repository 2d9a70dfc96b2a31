package com.welsatra.card.vip.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {


    /**
     * 格式化时间戳
     * @param timestamp 时间戳
     * @param patternStr 格式
     * @return String
     */
    public static String formatTimestamp(long timestamp, String patternStr) {

        SimpleDateFormat formatter = new SimpleDateFormat(patternStr, Locale.getDefault());
        // Input is in seconds. Example: 1 becomes 1000 ms. The default locale and time zone apply.
        return formatter.format(new Date(timestamp * 1000));
    }

    /**
     * 格式化时间戳
     * @param seconds 时间戳
     * @param patternStr 格式
     * @return String
     */
    public static String formatSecondsString(String seconds, String patternStr) {

        SimpleDateFormat formatter = new SimpleDateFormat(patternStr, Locale.getDefault());
        // Same as formatTimestamp, but the seconds arrive as text. Non-numeric text throws
        // NumberFormatException.
        return formatter.format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 格式化毫秒时间
     * @param seconds 毫秒
     * @param patternStr 格式
     * @return String
     */
    public static String formatMillisString(String seconds, String patternStr) {

        SimpleDateFormat formatter = new SimpleDateFormat(patternStr, Locale.getDefault());
        // The value is used as milliseconds directly, with no scaling.
        return formatter.format(new Date(Long.parseLong(seconds)));
    }
}
