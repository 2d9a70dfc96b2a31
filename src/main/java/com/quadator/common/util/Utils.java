package com.quadator.common.util;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class Utils {
    private final static AtomicLong idCounter = new AtomicLong(1);

    /**
     * Hands out 1 through Long.MAX_VALUE - 1, then wraps to 1. The compare-and-set loop retries
     * when another thread moved the counter first.
     */
    public static long generateUniqueId() {
        long result;
        long nextId;
        do {
            result = idCounter.get();
            nextId = result + 1;
            // If we figure we'll wrap around soon (at more than Long.MAX-VALUE-1)
            if (nextId > Long.MAX_VALUE - 1) {
                nextId = 1;
            }
        } while (!idCounter.compareAndSet(result, nextId));
        return result;
    }

    public static String sha1(String string) {
        StringBuilder s = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] d;
            d = string.getBytes("UTF-8");
            md.update(d, 0, d.length);
            byte[] sha1hash = md.digest();
            for (byte aSha1hash : sha1hash) {
                s.append(String.format("%02X", aSha1hash));
            }
            // Two hex digits per byte give 40 lowercase characters. Any exception is swallowed
            // instead of thrown.
            return s.toString().toLowerCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean bitMaskContainsFlag(int bitMask, int flag) {
        return (bitMask & flag) != 0;
    }
}
