/*
 * Small helpers for strings, numbers and dates. They parse a string to a boolean or a number, with
 * a fallback when the string is null or empty. They also split strings, copy a list into an array,
 * format and parse dates with SimpleDateFormat patterns, and pad money amounts to two decimals.
 * The instance methods format the current moment, and each call overwrites the calendar field with
 * a fresh Calendar. The static methods keep no state.
 */
package com.welsatra.card.vip.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Pattern strings for formatCalendar, formatDate and parseDate; HH is the 24-hour clock.
     */
    public static final String FORMAT_DATE_TIME_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_HOURS = "yyyy-MM-dd HH";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME_SECONDS = "HH:mm:ss";
    public static final String FORMAT_TIME_MINUTES = "HH:mm";

    private Calendar calendar;

    /**
     * Only null or empty text falls back to defVal. Any other text that is not "true" (case
     * ignored) gives false, never defVal.
     */
    public static boolean parseBooleanOr(String val, boolean defVal) {
        boolean result = defVal;
        if (!TextUtils.isEmpty(val)) {
            result = Boolean.parseBoolean(val);
        }

        return result;
    }

    /**
     * A new Calendar is taken on every call, so the result shows the moment of the call. For
     * example, FORMAT_TIME_SECONDS gives text such as "14:05:09".
     */
    public String formatCalendar(String pattern) {
        this.calendar = Calendar.getInstance();
        SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance();
        formatter.applyPattern(pattern);
        return formatter.format(this.calendar.getTime());
    }

    public String formatCurrentTime() {
        return formatCalendar(FORMAT_TIME_SECONDS);
    }

    /**
     * Null or empty text gives defVal. Other non-numeric text, such as "12a", throws
     * NumberFormatException and does not fall back. parseIntegerOr, parseLongOr, parseDoubleOr and
     * parseFloatOr follow the same rule.
     */
    public static int parseIntOr(String val, int defVal) {
        int result = defVal;
        if (!TextUtils.isEmpty(val)) {
            result = Integer.parseInt(val);
        }

        return result;
    }

    /**
     * Null input gives null, not an empty array. The delimiter is a regular expression, so a
     * literal dot must be passed as "\\.".
     */
    public static String[] splitString(String val, String delimiter) {
        String[] result = null;
        if (val != null) {
            result = val.split(delimiter);
        }

        return result;
    }

    /**
     * Returns defVal only for null or ""; text made only of whitespace is returned unchanged.
     */
    public static String firstNonEmpty(String val, String defVal) {
        return TextUtils.isEmpty(val) ? defVal : val;
    }

    public static Integer parseIntegerOr(String s, Integer defVal) {
        Integer result = defVal;
        if (!TextUtils.isEmpty(s)) {
            result = Integer.valueOf(s);
        }

        return result;
    }

    /**
     * Throws ParseException when the start of val does not match format; text left over after a
     * match is ignored by parse(String).
     */
    public static Date parseDate(String val, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.parse(val);
    }

    public static long parseLongOr(String val, long defVal) {
        long result = defVal;
        if (!TextUtils.isEmpty(val)) {
            result = Long.parseLong(val);
        }

        return result;
    }

    public static double parseDoubleOr(String val, double defVal) {
        double result = defVal;
        if (!TextUtils.isEmpty(val)) {
            result = Double.parseDouble(val);
        }

        return result;
    }

    public String formatNowDateTime() {
        return formatCalendar(FORMAT_DATE_TIME_SECONDS);
    }

    public static float parseFloatOr(String val, float defVal) {
        float result = defVal;
        if (!TextUtils.isEmpty(val)) {
            result = Float.parseFloat(val);
        }

        return result;
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    public String formatToday() {
        return formatCalendar(FORMAT_DATE);
    }

    /**
     * Copies the elements one by one in list order; null gives null, and an empty list gives an
     * empty array.
     */
    public static String[] toStringArray(List<String> rows) {
        if (rows == null) {
            return null;
        }

        String[] result = new String[rows.size()];

        for(int i = 0; i < rows.size(); ++i) {
            result[i] = rows.get(i);
        }

        return result;
    }

    /**
     * Pads an amount to two decimals, choosing the rule by the shape of the text. "5.5" becomes
     * "5.50". "5.567" is rounded by DecimalFormat to "5.57". "5." splits into one part and becomes
     * "5.00". A whole number "12" becomes "12.00", and "0" becomes "0.00".
     */
    public static String formatMoney(String value) {
        // 若传入的金额为空，按0处理
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        if (value.contains(".")) {
            String[] arr = value.split("\\.");
            if (arr != null && arr.length > 1 && arr[1].length() == 1) {
                value = value + "0";
            } else if (arr != null && arr.length > 1 && arr[1].length() > 1) {
                // Locale.US symbols keep the decimal separator a dot whatever the device locale
                // is.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                value = df.format(Double.parseDouble(value));
            } else if (arr != null && arr.length == 1) {
                value = value + "00";
            } else {
                // Reached when the text is only dots, for example ".", which split turns into an
                // empty array.
                value = "0.00";
            }

            return value;
        } else {
            // Whole numbers that parse to zero, such as "0" or "000", return "0.00" rather than
            // "000.00".
            if (0.0D == Double.parseDouble(value)) {
                return "0.00";
            } else {
                value = value + ".00";
                return value;
            }
        }
    }
}
