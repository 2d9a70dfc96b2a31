package com.welsatra.card.vip.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Prices with at most two decimals and no trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
 */
public class PriceFormatter {

    public static String format(double price) {
        return toDecimalFormat(price);
    }

    public static String format(String price) {
        return formatPrice(price);
    }

    /**
     * A text price; text that is no number comes back as it is ("" for null).
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return toDecimalFormat(new BigDecimal(price.trim()).doubleValue());
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        return toDecimalFormat(price);
    }

    public static String toDecimalFormat(double price) {
        return new DecimalFormat("0.##").format(price);
    }
}
