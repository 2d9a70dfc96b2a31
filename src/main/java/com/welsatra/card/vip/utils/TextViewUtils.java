/*
 * Small text helpers: read a view's text, parse numbers with zero for empty input, and build
 * SpannableStrings that carry a size span or a colour span over a character range.
 */
package com.welsatra.card.vip.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Returns "" for null and for views that are not text views.
     */
    public static String getViewText(View view) {
        String result = "";
        if (view == null) {
            return result;
        }

        if (view instanceof TextView) {
            result = ((TextView) view).getText().toString();
        } else if (view instanceof EditText) {
            result = ((EditText) view).getText().toString();
        }

        return result;
    }

    /**
     * Null or empty text gives 0; other non-numeric text throws NumberFormatException.
     */
    public static int parseIntOrZero(String val) {
        int result = 0;
        if (!TextUtils.isEmpty(val)) {
            result = Integer.parseInt(val);
        }
        return result;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static double parseDoubleOrZero(String val) {
        double result = 0L;
        // Besides null and empty, the text "false" also gives 0. "true" or "abc" still throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(val) && !val.equals("false")) {
            result = Double.parseDouble(val);
        }

        return result;
    }

    /**
     * The true flag makes sizeInDp density-independent. The span covers startIndex up to but not
     * including endIndex, so 0 and 3 on "12.50" enlarge "12.". Text inserted later at the start
     * edge joins the span, and text at the end edge does not.
     */
    public static SpannableString createSizedText(String text, int startIndex, int endIndex, int sizeInDp) {
        SpannableString builder = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sizeInDp, true);
        builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Changes the SpannableString passed in and returns that same object. INCLUSIVE_INCLUSIVE lets
     * text inserted later at either edge take the colour.
     */
    public static SpannableString applyTextColor(SpannableString builder, int startIndex, int endIndex, int color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }
}
