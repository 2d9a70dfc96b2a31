/*
 * Small time and locale helpers: a GMT offset string for the default time zone, the start of the
 * current local day in epoch milliseconds, and the locale as language_country.
 */
package com.ralradex.base.common.runtime;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    //获取当前时区的GMT偏移时间, 比如GMT+08:00
    public static String getTimeZoneOffsetString() {
        // Uses the raw offset, which leaves out daylight saving, so during summer time the string
        // shows the standard offset.
        TimeZone timeZone = TimeZone.getDefault();
        return formatGmtOffset(true, true, timeZone.getRawOffset());
    }

    //获取当日开始的毫秒数
    public static long getTodayStartMillis() {
        // Calendar uses the default zone, so this is local midnight of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Worked example: -19800000 ms gives -330 minutes; the sign is switched and 330 becomes 5
     * hours and 30 minutes, so the result is "GMT", the sign, then "05:30".
     */
    private static String formatGmtOffset(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        int sign = 43;
        if (offsetMinutes < 0) {
            sign = 45;
            offsetMinutes = -offsetMinutes;
        }

        int offsetHours = offsetMinutes / 60;
        offsetMinutes %= 60;
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }

        builder.append((char)sign);
        appendPadded(builder, 2, offsetHours);
        if (includeMinuteSeparator) {
            builder.append(':');
        }

        appendPadded(builder, 2, offsetMinutes);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to desiredLength: 5 becomes "05". A longer value such as 123 is
     * appended unchanged.
     */
    private static void appendPadded(StringBuilder builder, int desiredLength, int value) {
        String damnValue = Integer.toString(value);

        for(int i = 0; i < desiredLength - damnValue.length(); ++i) {
            builder.append('0');
        }

        builder.append(damnValue);
    }

    public static String getLocaleString(Context context) {
        // A locale with no country yields a trailing underscore, such as "en_".
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
